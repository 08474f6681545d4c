/*
 * Groups plain data holders used locally by the chat code as static nested classes. The group
 * dialog detail rebuilds its members map from RPC member lists through SGRPC.convert, stamping
 * each member with the group's ownerId. It can serialise that map to JSON with fastjson and fill
 * an empty title from the members through LocalRPCHelper. The notification classes each carry a
 * static constructor value that getConstructor returns.
 */
package com.yy.imm.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.telegram.xlnet.XLGroupChatRpc;

public class LocalRPC
{

    private static final String TAG = "LocalRPC";

    /**
     * Adds no fields to the base detail; it only gives private dialogs a type of their own.
     */
    public static class LPrivateChatDialogDetail extends LBaseChatDialogDetail
    {

    }

    public static class LGroupChatDialogDetail extends LBaseChatDialogDetail
    {

        public List<Long> adminIdList = new ArrayList<>();
        /**
         * Keyed by memberUid. The LinkedHashMap keeps the order in which the parse methods
         * inserted members, and createGroupTitle relies on that order to pick the first names.
         */
        public LinkedHashMap<Long, GroupMember> members = new LinkedHashMap<Long, GroupMember>();
        public int groupMemberLimit;
        public long ownerId;
        public long noticePostUin;
        public long noticePostTime;
        public String noticePostUserAvatar;
        public String notice;
        public long qrCodeExpireTime;
        public int totalMemberNumber;
        public boolean newComplaintFlag;
        public boolean groupAuthFlag;

        public boolean isUntitled;

        //是否可以加好友
        public boolean groupContactFlag;
        //是否显示成员
        public boolean memberFlag=true;
        //创建群时间
        public long createTime;


        public String robotJson;//群机器人

        public String xlGroupId;
        public long updateRobotTime;
        public boolean groupMemberMutualAddFriendFromGroupFlag;  //入群邀请是否需要好友验证


        /**
         * 解析member信息,到列表
         */
        public void parseMemberInfoToList(List<XLGroupChatRpc.GroupMember> l)
        {
            // Clears the map and refills it from the RPC list in list order. ownerId must be set
            // beforehand, because it is stamped onto each member. Members sharing a memberUid
            // collapse into one entry that holds the later data at the earlier position. Any
            // exception, for example from a null list, is logged and leaves the map holding
            // whatever was added before it.
            try
            {
                if (members != null)
                {
                    members.clear();
                }

                GroupMember member;
                int count = l.size();
                XLGroupChatRpc.GroupMember mb;

                for (int i = 0; i < count; i++)
                {
                    mb = l.get(i);
                    member = SGRPC.convert(mb);
                    // Each converted member gets the group's current ownerId.
                    member.ownerId =ownerId;
                    members.put(member.memberUid, member);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToList error=", e);
            }
        }
        /**
         * Does the same as parseMemberInfoToList but for the brief member records of the group
         * detail response, with the same ordering, duplicate and exception behaviour.
         */
        public void parseMemberBriefInfoToList(List<XLGroupChatRpc.GetGroupDetailResp.GroupMemberBriefInfo> l)
        {
            try
            {
                if (members != null)
                {
                    members.clear();
                }

                GroupMember member;
                int count = l.size();
                XLGroupChatRpc.GetGroupDetailResp.GroupMemberBriefInfo mb;

                for (int i = 0; i < count; i++)
                {
                    mb = l.get(i);
                    member = SGRPC.convert(mb);
                    member.ownerId =ownerId;
                    members.put(member.memberUid, member);
                }
            }
            catch (Exception e)
            {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToList error=", e);
            }
        }

        /**
         * Serialises the whole members map with fastjson for storage, and returns an empty string
         * if serialisation throws.
         */
        public String parseMemberInfoToDBJson()
        {
            try
            {
                return JSON.toJSONString(members);
            }
            catch (Exception e)
            {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToDBJson error=", e);
            }
            return "";
        }

        /**
         * 创建结构化的群聊名字：Aaaa、Bbb等等
         */
        public void createGroupTitle()
        {
            // Only fills a missing title, leaving a non-empty dialogTitle alone. With no members,
            // a null or empty title ends up as an empty string.
            if (TextUtils.isEmpty(dialogTitle))
            {
                String str = "";
                if (members != null && !members.isEmpty())
                {
                    // Copies the values in insertion order so the helper sees members in the order
                    // they were parsed.
                    List<GroupMember> memberList = new ArrayList<GroupMember>(members.values());
                    str = LocalRPCHelper.getFormatDialogTitle(memberList);
                }
                dialogTitle = str;
            }
        }
    }

    /**
     * Fields shared by the private and group dialog details.
     */
    public static class LBaseChatDialogDetail
    {

        public long dialogId;
        public String dialogTitle;
        public String qrcodeString;
        public String smallAvatarUrl;
        public String originalAvatarUrl;
        public boolean blockFlag;
        public boolean stickFlag;
        public boolean muteFlag;
        public boolean takeScreenshotFlag;


        public boolean burnAfterReadingFlag;
    }

    public static class LGroupbillParticipator implements Serializable
    {
        public long userId;
        public String amount = "";
        public byte participateType;           //参与账单类型
    }


    public static class LUser implements Serializable
    {
        public long uin;
        public String name;
        public String smallAvatarUrl;
        public String alias;
    }

    public static class LAudio
    {
        public SGMediaObject.Audio audio;
        public long dialogId;
        public long msgLocalId;
        public float progress;
    }

    /**
     * Has no fields. getConstructor returns the class-wide static value, so every instance reports
     * the same number.
     */
    public static class EncryptNotification{
        //加密通知消息
        static public int constructor = 268500993;

        @Override
        public String toString() {
            return "EncryptNotification{}";
        }

        public int getConstructor() {
            return constructor;
        }
    }

    public static class BurnAfterReadingToggleNotification{
        //阅后即焚开关通知消息
        static public int constructor = 268500994;

        @Override
        public String toString() {
            return "BurnAfterReadingToggleNotification{}";
        }

        public int getConstructor() {
            return constructor;
        }
    }
    public static class StrangerTipsNotification{
        //非好友通知提示消息
        static public int constructor = 268500995;

        @Override
        public String toString() {
            return "BurnAfterReadingToggleNotification{}";
        }

        public int getConstructor() {
            return constructor;
        }
    }
    public static class SendFailTipsNotification{
        //黑白名单，屏蔽自己后的发送失败提示消息
        static public int constructor = 268500996;

        @Override
        public String toString() {
            return "SendFailTipsNotification{}";
        }

        public int getConstructor() {
            return constructor;
        }
    }
    public static class NewFriendTips{
        //新好友加入
        static public int constructor = 268500997;

        @Override
        public String toString() {
            return "NewFriendTips{}";
        }

        public int getConstructor() {
            return constructor;
        }
    }

    public static class UnreadMsgNotification{
        //未读消息提醒
        static public int constructor = 268500998;

        public int count;

        @Override
        public String toString() {
            return "EncryptNotification{}";
        }

        public int getConstructor() {
            return constructor;
        }

    }

    /**
     * Carries a constructor value like the notification classes, plus local paths and keys for an
     * original and a small image.
     */
    public static class AlbumPhoto{
        static public int constructor = 268500999;
        public int getConstructor() {
            return constructor;
        }
        public String originalPath;
        public String smallPath;
        public String originalKey;
        public String smallKey;

        @Override
        public String toString() {
            return "Album{}";
        }
    }
}
