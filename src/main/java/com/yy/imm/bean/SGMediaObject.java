/*
 * Each nested class is one kind of message media, known by the static constructor id it declares.
 * The ids run one by one from 0x20000001 to 0x20000022 in declaration order. Most kinds declare no
 * fields here and differ only by type and id. Image, Audio, Transfer and Sticker declare the
 * fields their JSON may set. GifImage and ShareImage extend Image, so they take its fields but
 * declare ids of their own.
 */
package com.yy.imm.bean;

/**
 * Media payload of a chat message: the JSON in LMessage.mediaAttribute, parsed by SGMediaStore into
 * the subclass whose constructor id equals LMessage.mediaConstructor (ids 0x20000001 on, one per type).
 */
public class SGMediaObject {

    /**
     * The ids are static, so they belong to the class and not to a parsed object. They are read
     * through the class name, for example SGMediaObject.Image.constructor.
     */
    public static class ShareText extends SGMediaObject {
        public static int constructor = 0x20000001;
    }

    /**
     * GifImage and ShareImage inherit these fields, so a field added here appears in all three
     * kinds.
     */
    public static class Image extends SGMediaObject {
        public static int constructor = 0x20000002;
        public String thumbnailObjectKey;
        public String originalObjectKey;
        public String extension;
        public String encryptKey;
    }

    /**
     * This static constructor hides Image.constructor rather than overriding it. Code that holds
     * an Image reference and reads constructor gets 0x20000002 even for a GifImage, so the id has
     * to be read through the class name.
     */
    public static class GifImage extends Image {
        public static int constructor = 0x20000003;
    }

    public static class ShareImage extends Image {
        public static int constructor = 0x20000004;
    }

    public static class Location extends SGMediaObject {
        public static int constructor = 0x20000005;
    }

    public static class Video extends SGMediaObject {
        public static int constructor = 0x20000006;
    }

    /**
     * These extension and encryptKey fields are separate from Image's fields of the same names,
     * because Audio does not extend Image.
     */
    public static class Audio extends SGMediaObject {
        public static int constructor = 0x20000007;
        public String audioObjectKey;
        public String extension;
        public long length;
        public String encryptKey;
    }

    public static class Contact extends SGMediaObject {
        public static int constructor = 0x20000008;
    }

    public static class Link extends SGMediaObject {
        public static int constructor = 0x20000009;
    }

    public static class GroupInvitation extends SGMediaObject {
        public static int constructor = 0x2000000a;
    }

    public static class RedPacket extends SGMediaObject {
        public static int constructor = 0x2000000b;
    }

    public static class DemandGoldenBean extends SGMediaObject {
        public static int constructor = 0x2000000c;
    }

    public static class DonateGoldenBean extends SGMediaObject {
        public static int constructor = 0x2000000d;
    }

    public static class RewardGoldenBean extends SGMediaObject {
        public static int constructor = 0x2000000e;
    }

    public static class Transfer extends SGMediaObject {
        public static int constructor = 0x2000000f;
        public byte category;
        public String tradeId;
        public int tradeType;
    }

    public static class Groupbill extends SGMediaObject {
        public static int constructor = 0x20000010;
    }

    public static class VoiceChat extends SGMediaObject {
        public static int constructor = 0x20000011;
    }

    public static class VideoChat extends SGMediaObject {
        public static int constructor = 0x20000012;
    }

    public static class ShareLink extends SGMediaObject {
        public static int constructor = 0x20000013;
    }

    public static class GameInvitation extends SGMediaObject {
        public static int constructor = 0x20000014;
    }

    public static class RobotReplyCard extends SGMediaObject {
        public static int constructor = 0x20000015;
    }

    public static class RobotShareCard extends SGMediaObject {
        public static int constructor = 0x20000016;
    }

    public static class RobotShareCardWithH5 extends SGMediaObject {
        public static int constructor = 0x20000017;
    }

    public static class RobotShareCombatCard extends SGMediaObject {
        public static int constructor = 0x20000018;
    }

    public static class RobotShareImage extends SGMediaObject {
        public static int constructor = 0x20000019;
    }

    /**
     * This nested File shadows java.io.File inside SGMediaObject and its nested classes, so code
     * there that needs the JDK class must name it with its package.
     */
    public static class File extends SGMediaObject {
        public static int constructor = 0x2000001a;
    }

    public static class ChatRecord extends SGMediaObject {
        public static int constructor = 0x2000001b;
    }

    public static class ThirdImg extends SGMediaObject {
        public static int constructor = 0x2000001c;
    }

    public static class Sticker extends SGMediaObject {
        public static int constructor = 0x2000001d;
        public String postfix;
    }

    public static class GroupGoods extends SGMediaObject {
        public static int constructor = 0x2000001e;
    }

    public static class GroupBuyGoods extends SGMediaObject {
        public static int constructor = 0x2000001f;
    }

    public static class CoinGoods extends SGMediaObject {
        public static int constructor = 0x20000020;
    }

    public static class ShareMoment extends SGMediaObject {
        public static int constructor = 0x20000021;
    }

    /**
     * This is the highest id. Ids are unique across the classes, so a new kind needs an unused
     * one, the next being 0x20000023.
     */
    public static class OKShareRunModel extends SGMediaObject {
        public static int constructor = 0x20000022;
    }
}
