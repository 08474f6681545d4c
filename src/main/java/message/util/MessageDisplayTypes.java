/*
 * Maps a message to an int view type for the chat list. displayTypeOf turns a media constructor id
 * into a base type, giving 100 for 0 and Integer.MAX_VALUE for unknown ids. resolveDisplayType
 * picks which constructor to use, turns registered notification constructors into the
 * notification's own type, adds a small offset for text messages, and stores the result in
 * message.displayType. Integer.MAX_VALUE marks messages that match no type.
 */
package message.util;

import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.LocalRPC;
import com.yy.imm.bean.SGMediaObject;
import com.yy.imui.message.notification.NotificationObject;

import notification.store.NotificationStore;

public class MessageDisplayTypes {
    public static int resolveDisplayType(LMessage message) {
        int displayType;

        // Local tips (senderCategory 1) and any message whose constructor is registered in
        // NotificationStore take this branch, whatever their mediaFlag.
        if (message.senderCategory == 1
                || (message.mediaConstructor != 0 && NotificationStore.getInstance().hasType(message.mediaConstructor))) {
            displayType = displayTypeOf(message.mediaConstructor);
            // displayTypeOf returns 10000 only for NotificationStore constructors; the parsed
            // notification then supplies the real type and is kept as mediaObject. If the message
            // cannot be converted, the method returns Integer.MAX_VALUE and leaves
            // message.displayType unchanged.
            if (displayType == 10000) {
                NotificationObject item = NotificationObject.convertMessageToNotification(message);
                if (item != null) {
                    displayType = item.getDisplayType();
                    message.mediaObject = item;
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        } else if (message.decryptFailFlag) {
            return Integer.MAX_VALUE;
        } else if (message.mediaFlag) {
            // An unknown constructor gives Integer.MAX_VALUE here, and that value is stored.
            displayType = displayTypeOf(message.mediaConstructor);
        } else {
            // A text reply takes its type from the quoted message's constructor, so quoting an
            // image starts from 200.
            if (message.referenceMsg != null) {
                displayType = displayTypeOf(message.referenceMsg.mediaConstructor);
            } else {
                displayType = 100;
            }

            // Returning here keeps Integer.MAX_VALUE from overflowing to a negative number when
            // the offset is added.
            if (displayType == Integer.MAX_VALUE) {
                return displayType;
            }

            int displayTypeOffset = 0;
            // msgCategory 1 adds 0, 3 adds 1, 2 adds 2, and any other value adds 0. Plain text
            // with msgCategory 2 gives 100 + 2 = 102; a reply quoting an image with msgCategory 3
            // gives 200 + 1 = 201.
            if (message.msgCategory == 1) {
                displayTypeOffset = 0;
            } else if (message.msgCategory == 3) {
                displayTypeOffset = 1;
            } else if (message.msgCategory == 2) {
                displayTypeOffset = 2;
            }

            displayType = displayType + displayTypeOffset;
        }

        message.displayType = displayType;
        return displayType;
    }

    /**
     * Checks run in order and the first match wins, so a constructor registered in
     * NotificationStore gets 10000 even if it also equals one of the later goods or moment
     * constructors. Image, GifImage and ShareImage share 200, and anything unmatched stays
     * Integer.MAX_VALUE.
     */
    public static int displayTypeOf(int constructor) {
        int displayType = Integer.MAX_VALUE;
        if (constructor == 0) {
            displayType = 100;
        } else if (constructor == SGMediaObject.ShareText.constructor) {
            displayType = 103;
        } else if (constructor == SGMediaObject.Image.constructor || constructor == SGMediaObject.GifImage.constructor
              || constructor == SGMediaObject.ShareImage.constructor) {
            displayType = 200;
        } else if (constructor == SGMediaObject.Location.constructor) {
            displayType = 500;
        } else if (constructor == SGMediaObject.Video.constructor) {
            displayType = 400;
        } else if (constructor == SGMediaObject.Audio.constructor) {
            displayType = 300;
        }
        else if (constructor == SGMediaObject.Contact.constructor) {
            displayType = 700;
        } else if (constructor == SGMediaObject.Link.constructor) {
            displayType = 1000;
        } else if (constructor == SGMediaObject.GroupInvitation.constructor) {
            displayType = 900;
        } else if (constructor == SGMediaObject.RedPacket.constructor) {
            displayType = 1100;
        } else if (constructor == SGMediaObject.DemandGoldenBean.constructor) {
            displayType = 1160;
        } else if (constructor == SGMediaObject.DonateGoldenBean.constructor) {
            displayType = 1170;
        } else if (constructor == SGMediaObject.RewardGoldenBean.constructor) {
            displayType = 1180;
        } else if (constructor == SGMediaObject.Transfer.constructor) {
            displayType = 1800;
        } else if (constructor == SGMediaObject.Groupbill.constructor) {
            displayType = 1400;
        } else if (constructor == SGMediaObject.VoiceChat.constructor) {
            displayType = 1500;
        } else if (constructor == SGMediaObject.VideoChat.constructor) {
            displayType = 1600;
        } else if (constructor == SGMediaObject.ShareLink.constructor) {
            displayType = 1200;
        } else if (constructor == SGMediaObject.GameInvitation.constructor) {
            displayType = 1300;
        } else if (constructor == SGMediaObject.RobotReplyCard.constructor) {
            displayType = 1350;
        } else if (constructor == SGMediaObject.RobotShareCard.constructor) {
            displayType = 1370;
        } else if (constructor == SGMediaObject.RobotShareCardWithH5.constructor) {
            displayType = 1375;
        } else if (constructor == SGMediaObject.RobotShareCombatCard.constructor) {
            displayType = 1380;
        } else if (constructor == SGMediaObject.RobotShareImage.constructor) {
            displayType = 1360;
        } else if (constructor == SGMediaObject.File.constructor) {
            displayType = 600;
        } else if (constructor == SGMediaObject.ChatRecord.constructor) {
            displayType = 1950;
        } else if (constructor == LocalRPC.EncryptNotification.constructor) {
            displayType = 10901;
        } else if (constructor == LocalRPC.SendFailTipsNotification.constructor) {
            displayType = 10701;
        } else if (constructor == LocalRPC.NewFriendTips.constructor) {
            displayType = 10801;
        } else if (constructor == LocalRPC.UnreadMsgNotification.constructor) {
            displayType = 11000;
        } else if (constructor == SGMediaObject.ThirdImg.constructor) {
            displayType = 206;
        } else if (constructor == SGMediaObject.Sticker.constructor) {
            displayType = 220;
        } else if (NotificationStore.getInstance().hasType(constructor)) {
            displayType = 10000;
        } else if (constructor == SGMediaObject.GroupGoods.constructor) {
            displayType = 11211;
        } else if (constructor == SGMediaObject.GroupBuyGoods.constructor) {
            displayType = 11220;
        } else if (constructor == SGMediaObject.CoinGoods.constructor) {
            displayType = 11221;
        } else if (constructor == SGMediaObject.ShareMoment.constructor) {
            displayType = 2000;
        } else if (constructor == SGMediaObject.OKShareRunModel.constructor) {
            displayType = 11217;
        }
        return displayType;
    }
}
