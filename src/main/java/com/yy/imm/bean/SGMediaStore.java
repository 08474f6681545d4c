/*
 * Turns a media payload, given as a numeric constructor id plus JSON text, into the matching
 * SGMediaObject subclass. The constructor fills a HashMap that maps each subclass's static
 * constructor id to its class. SGdeserialize looks the id up and hands the JSON to fastjson for
 * that class. Instance creates one shared store on the first call and returns it afterwards. An
 * unknown id or a failed parse yields null rather than an exception, so callers must check the
 * result.
 */
package com.yy.imm.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.log.LogManager;

import java.util.HashMap;
import java.util.Map;

public class SGMediaStore {
    /**
     * Registry keyed by the int constructor id; it is filled once in the constructor and
     * afterwards only read by SGdeserialize.
     */
    private Map<Integer, Class<? extends SGMediaObject>> mediaStore;

    public static SGMediaStore store = null;

    /**
     * Creates the shared store on the first call and returns that same object on later calls; the
     * store field is public, so other code can also read or replace it directly.
     */
    public static SGMediaStore Instance() {
        if (store==null) {
            store = new SGMediaStore();
        }
        return store;
    }
    public SGMediaStore() {
        // Order matters only for clashes: if two subclasses declared the same constructor id, the
        // later put would replace the earlier class, and that id would then decode to the later
        // one.
        mediaStore = new HashMap<Integer, Class<? extends SGMediaObject>>();
        mediaStore.put(SGMediaObject.Image.constructor, SGMediaObject.Image.class);
        mediaStore.put(SGMediaObject.Audio.constructor, SGMediaObject.Audio.class);
        mediaStore.put(SGMediaObject.Video.constructor, SGMediaObject.Video.class);
        mediaStore.put(SGMediaObject.Contact.constructor, SGMediaObject.Contact.class);
        mediaStore.put(SGMediaObject.GroupInvitation.constructor, SGMediaObject.GroupInvitation.class);
        mediaStore.put(SGMediaObject.Link.constructor, SGMediaObject.Link.class);
        mediaStore.put(SGMediaObject.Location.constructor, SGMediaObject.Location.class);
        mediaStore.put(SGMediaObject.RedPacket.constructor, SGMediaObject.RedPacket.class);
        mediaStore.put(SGMediaObject.ShareLink.constructor, SGMediaObject.ShareLink.class);
        mediaStore.put(SGMediaObject.GameInvitation.constructor, SGMediaObject.GameInvitation.class);
        mediaStore.put(SGMediaObject.GifImage.constructor, SGMediaObject.GifImage.class);
        mediaStore.put(SGMediaObject.Groupbill.constructor, SGMediaObject.Groupbill.class);
        mediaStore.put(SGMediaObject.VoiceChat.constructor, SGMediaObject.VoiceChat.class);
        mediaStore.put(SGMediaObject.VideoChat.constructor, SGMediaObject.VideoChat.class);
        mediaStore.put(SGMediaObject.ShareText.constructor, SGMediaObject.ShareText.class);
        mediaStore.put(SGMediaObject.ShareImage.constructor, SGMediaObject.ShareImage.class);
        mediaStore.put(SGMediaObject.Transfer.constructor, SGMediaObject.Transfer.class);
        mediaStore.put(SGMediaObject.File.constructor, SGMediaObject.File.class);
        mediaStore.put(SGMediaObject.ThirdImg.constructor, SGMediaObject.ThirdImg.class);

        mediaStore.put(SGMediaObject.RobotReplyCard.constructor, SGMediaObject.RobotReplyCard.class);
        mediaStore.put(SGMediaObject.RobotShareImage.constructor, SGMediaObject.RobotShareImage.class);
        mediaStore.put(SGMediaObject.RobotShareCard.constructor, SGMediaObject.RobotShareCard.class);
        mediaStore.put(SGMediaObject.RobotShareCombatCard.constructor, SGMediaObject.RobotShareCombatCard.class);
        mediaStore.put(SGMediaObject.RobotShareCardWithH5.constructor, SGMediaObject.RobotShareCardWithH5.class);

        mediaStore.put(SGMediaObject.ChatRecord.constructor, SGMediaObject.ChatRecord.class);
        mediaStore.put(SGMediaObject.ShareMoment.constructor, SGMediaObject.ShareMoment.class);

        mediaStore.put(SGMediaObject.Sticker.constructor, SGMediaObject.Sticker.class);
        mediaStore.put(SGMediaObject.RewardGoldenBean.constructor, SGMediaObject.RewardGoldenBean.class);
        mediaStore.put(SGMediaObject.DemandGoldenBean.constructor, SGMediaObject.DemandGoldenBean.class);
        mediaStore.put(SGMediaObject.DonateGoldenBean.constructor, SGMediaObject.DonateGoldenBean.class);
        mediaStore.put(SGMediaObject.GroupGoods.constructor, SGMediaObject.GroupGoods.class);
        mediaStore.put(SGMediaObject.GroupBuyGoods.constructor, SGMediaObject.GroupBuyGoods.class);
        mediaStore.put(SGMediaObject.CoinGoods.constructor, SGMediaObject.CoinGoods.class);
        mediaStore.put(SGMediaObject.OKShareRunModel.constructor, SGMediaObject.OKShareRunModel.class);
    }

    /**
     * Returns null in two cases: the id has no registered class, or the logging, lookup or parsing
     * throws. In the second case the error, the id and the raw JSON go to printStackTrace and to
     * LogManager under the msgDeserialize tag.
     */
    public SGMediaObject SGdeserialize(final int constructor, final String jsonData, boolean exception) {
        try {
            Log.i("SGMediaStore", jsonData);
            Class<? extends SGMediaObject> objClass = mediaStore.get(constructor);
            if (objClass != null) {
                // fastjson creates a new instance of the registered class and fills its fields
                // from the JSON text.
                return JSON.parseObject(jsonData, objClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getInstance().log("msgDeserialize", "constructor: " + constructor + " jsonData " + jsonData + "  exception: " + e.getMessage() + " err: "+Log.getStackTraceString(e));

        }
        return null;
    }
}
