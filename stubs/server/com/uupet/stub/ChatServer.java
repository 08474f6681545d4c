/*
 * Each decoded frame reaches RequestHandler, which reads the command id, parses the request
 * envelope and body through CmdParserRegistry, records the channel as online for the envelope's
 * uid, and passes the body to answer(); the reply goes back through write() under the request's
 * messageSeq, or as an error of code 2 when answer() returns null. Every store map is guarded by
 * this object's monitor, and allUsers() also takes PetBackend's monitor while it merges that
 * backend's accounts, which fill only uids not added here. Private sends, media sends, friend
 * applications and friend approvals all end in deliver(), which builds one DialogMessage and has
 * append() give it the next seqno of each feed it enters, then push that seqno to the feed owner's
 * online channels with messageSeq 0. GetNewMessage returns the feed entries past the client's
 * offset, at most rows of them, grouped by dialog id, with the offset moved to the last entry
 * returned.
 */
package com.uupet.stub;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import app.rpc.registry.CmdParserRegistry;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;
import net.braretro.FrameCodec;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.xlnet.XLBaseRpc;
import org.telegram.xlnet.XLContactRpc;
import org.telegram.xlnet.XLGroupChatRpc;
import org.telegram.xlnet.XLNetworkMessage.XLNetworkRequest;
import org.telegram.xlnet.XLNetworkMessage.XLNetworkResponse;
import org.telegram.xlnet.XLPrivateChatRpc;
import org.telegram.xlnet.XLRpcStructure;
import org.telegram.xlnet.XLUserRpc;

/**
 * Stand-in for the chat socket server (the maker's IM server, which can't be had): listens on
 * 127.0.0.1, speaks the app's framing (net.braretro.FrameCodec) and messages (src/main/proto), and
 * keeps its own store: users, friends and friend applications, and each user's feed of
 * messages numbered by seqno, which GetNewMessage reads from the client's offset. A new message in a
 * feed is pushed to that user's open connections as NewMessageNotificationResp. The envelope's uid
 * names the user; there is no login on the socket.
 */
public class ChatServer {

    /** Senders of system notices, as the app's ContactManager.isSystemUin knows it. */
    public static final long SYSTEM_UIN = 10000L;
    public static final int PAGE_SIZE = 20;
    /** NotificationObject.AddFriendNotification.constructor */
    public static final int ADD_FRIEND_NOTICE = 1879179268;

    private static final AttributeKey<Long> UID = AttributeKey.valueOf("uid");

    private final Map<Long, XLRpcStructure.User> users = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> friends = new HashMap<>();
    /** Friend applications by the uid they are made to. */
    private final Map<Long, List<XLContactRpc.GetFriendApplyListResp.FriendApply.Builder>> applies = new HashMap<>();
    private long nextApplyId = 1;
    private final Map<Long, List<XLRpcStructure.DialogMessage>> feeds = new HashMap<>();
    private final Map<Long, Set<Channel>> online = new HashMap<>();
    /** Past 1 to 5, the app's local ids of its own notices (ChatUtil.isSystemMsgId). */
    private long nextMsgId = 100;

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the port. */
    public int start(int port) throws InterruptedException {
        EventLoopGroup group = new NioEventLoopGroup(1);
        Channel serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        FrameCodec.install(ch.pipeline());
                        ch.pipeline().addLast(new RequestHandler());
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    static ChatServer shared;

    /**
     * The one server of this process, started on a free port, with the app's setting (the Java
     * property uupet.chat that net.braretro.NetConfig reads) pointed at it. Call it before the app
     * first connects.
     */
    public static synchronized ChatServer shared() throws InterruptedException {
        if (shared == null) {
            shared = new ChatServer();
            System.setProperty("uupet.chat", "127.0.0.1:" + shared.start(0));
        }
        return shared;
    }

    // ---- the store, also what a run or test sets up ----

    public synchronized void addUser(long uid, String nickName, String phone) {
        users.put(uid, XLRpcStructure.User.newBuilder().setUid(uid).setNickName(nickName).setPhone(phone).build());
    }

    /**
     * The users: those added here and the accounts of the backend stand-in, the same account
     * system (PetBackend, when it runs in this process).
     */
    private Map<Long, XLRpcStructure.User> allUsers() {
        Map<Long, XLRpcStructure.User> all = new LinkedHashMap<>(users);
        PetBackend backend = PetBackend.shared;
        if (backend != null) {
            synchronized (backend) {
                for (PetBackend.Account account : backend.accounts.values()) {
                    all.putIfAbsent(account.userId, XLRpcStructure.User.newBuilder().setUid(account.userId)
                            .setNickName(account.nickName == null ? "" : account.nickName).setPhone(account.mobile)
                            .setSmallAvatarUrl(account.avatarUrl).build());
                }
            }
        }
        return all;
    }

    /** The uid of the user with that phone number. */
    public synchronized long uid(String phone) {
        return allUsers().values().stream().filter(u -> u.getPhone().equals(phone)).findFirst().orElseThrow().getUid();
    }

    /** A friend application from one user to another, announced to the receiver by a system notice. */
    public synchronized void applyFriend(long fromUid, long toUid, String comment) {
        XLRpcStructure.User from = allUsers().get(fromUid);
        List<XLContactRpc.GetFriendApplyListResp.FriendApply.Builder> list = applies.computeIfAbsent(toUid, k -> new ArrayList<>());
        list.add(XLContactRpc.GetFriendApplyListResp.FriendApply.newBuilder().setRowId(nextApplyId++)
                .setUserId(fromUid).setNickName(from.getNickName()).setSmallAvatarUrl(from.getSmallAvatarUrl())
                .setLeaveComments(comment).setNewFlag(true).setAddMeType(1));
        long newApplies = list.stream().filter(a -> a.getNewFlag()).count();
        notice(toUid, from, 1, newApplies, comment);
    }

    /**
     * The app's add-friend notice (NotificationObject.AddFriendNotification): a system message whose
     * msgPreContent is the notice's JSON; contactStatus 1 asks, 5 tells that the user is a friend now.
     */
    private void notice(long toUid, XLRpcStructure.User about, int contactStatus, long newApplyNum, String comment) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("userId", about.getUid());
        payload.put("newApplyNum", newApplyNum);
        payload.put("params", Collections.singletonList(about.getNickName()));
        payload.put("contactStatus", contactStatus);
        payload.put("leaveComments", comment);
        payload.put("smallAvatarUrl", about.getSmallAvatarUrl());
        deliver(SYSTEM_UIN, toUid, XLPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(toUid)
                .setMediaConstructor(ADD_FRIEND_NOTICE).setMsgPreContent(JSON.toJSONString(payload)).build(), 1);
    }

    /** A private message from one user to another, as a SendPrivateChatMessageReq of the sender. */
    public synchronized long sendPrivate(long fromUid, long toUid, String text) {
        return deliver(fromUid, toUid, XLPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(toUid)
                .setMsgPostContent(text).build(), 0);
    }

    /**
     * A private media message (an image or voice clip the sender stored with the backend), as a
     * SendPrivateChatMessageReq of the sender.
     */
    public synchronized long sendMedia(long fromUid, long toUid, int mediaConstructor, String mediaAttribute) {
        return deliver(fromUid, toUid, XLPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(toUid)
                .setMediaFlag(true).setMediaConstructor(mediaConstructor).setMediaAttribute(mediaAttribute).build(), 0);
    }

    /** The message goes into the sender's feed (isOut) and the receiver's, each under the other's uid. */
    private long deliver(long fromUid, long toUid, XLPrivateChatRpc.SendPrivateChatMessageReq req, int senderCategory) {
        XLRpcStructure.DialogMessage msg = XLRpcStructure.DialogMessage.newBuilder().setMsgId(nextMsgId++)
                .setLocalId(req.getLocalId()).setSrcId(fromUid).setDestId(toUid).setSenderCategory(senderCategory)
                .setMsgPreContent(req.getMsgPreContent()).setMsgPostContent(req.getMsgPostContent())
                .setMediaFlag(req.getMediaFlag()).setMediaConstructor(req.getMediaConstructor())
                .setMediaAttribute(req.getMediaAttribute()).setMsgSendTime(System.currentTimeMillis()).build();
        if (fromUid != SYSTEM_UIN) {
            append(fromUid, msg.toBuilder().setIsOut(true).setDestId(toUid));
        }
        append(toUid, msg.toBuilder().setLocalId(0));
        return msg.getMsgId();
    }

    /** Numbers the message in the user's feed and tells the user's connections. */
    private void append(long uid, XLRpcStructure.DialogMessage.Builder msg) {
        List<XLRpcStructure.DialogMessage> feed = feeds.computeIfAbsent(uid, k -> new ArrayList<>());
        long seqno = latestSeqno(uid) + 1;
        feed.add(msg.setSeqno(seqno).build());
        for (Channel channel : online.getOrDefault(uid, new HashSet<>())) {
            write(channel, 0, XLPrivateChatRpc.NewMessageNotificationResp.newBuilder().setSeqno(seqno).build());
        }
    }

    private long latestSeqno(long uid) {
        List<XLRpcStructure.DialogMessage> feed = feeds.get(uid);
        return feed == null || feed.isEmpty() ? 0 : feed.get(feed.size() - 1).getSeqno();
    }

    private XLRpcStructure.User userAs(long viewer, long uid) {
        boolean friend = friends.getOrDefault(viewer, new HashSet<>()).contains(uid);
        return allUsers().get(uid).toBuilder().setContactStatus(friend ? 5 : 0).build();
    }

    // ---- requests ----

    /** Answers one request; null for a command this stand-in doesn't serve. */
    private synchronized Message answer(long uid, Message req) {
        if (req instanceof XLBaseRpc.HeartbeatReq) {
            return XLBaseRpc.HeartbeatResp.getDefaultInstance();
        } else if (req instanceof XLBaseRpc.HandshakeReq) {
            return XLBaseRpc.HandshakeResp.getDefaultInstance();
        } else if (req instanceof XLPrivateChatRpc.GetNewMessageReq) {
            XLPrivateChatRpc.GetNewMessageReq r = (XLPrivateChatRpc.GetNewMessageReq) req;
            XLPrivateChatRpc.GetNewMessageResp.Builder resp = XLPrivateChatRpc.GetNewMessageResp.newBuilder()
                    .setOffset(r.getOffset()).setSeqno(latestSeqno(uid));
            Map<String, XLRpcStructure.DialogMessageList.Builder> byDialog = new LinkedHashMap<>();
            int count = 0;
            for (XLRpcStructure.DialogMessage msg : feeds.getOrDefault(uid, new ArrayList<>())) {
                if (msg.getSeqno() <= r.getOffset() || count == r.getRows()) {
                    continue;
                }
                long dialogId = msg.getDestId() > 10000000000L ? msg.getDestId() : msg.getIsOut() ? msg.getDestId() : msg.getSrcId();
                byDialog.computeIfAbsent(String.valueOf(dialogId), k -> XLRpcStructure.DialogMessageList.newBuilder()).addDialogMessage(msg);
                resp.setOffset(msg.getSeqno());
                count++;
            }
            byDialog.forEach((key, list) -> resp.putMsg(key, list.build()));
            return resp.build();
        } else if (req instanceof XLPrivateChatRpc.SendPrivateChatMessageReq) {
            XLPrivateChatRpc.SendPrivateChatMessageReq r = (XLPrivateChatRpc.SendPrivateChatMessageReq) req;
            if (!allUsers().containsKey(r.getDestId())) {
                return error(XLPrivateChatRpc.SendPrivateChatMessageResp.newBuilder(), 8, "Invalid UID");
            }
            long msgId = deliver(uid, r.getDestId(), r, 0);
            return XLPrivateChatRpc.SendPrivateChatMessageResp.newBuilder().setMsgId(msgId).setMsgSendTime(System.currentTimeMillis()).build();
        } else if (req instanceof XLGroupChatRpc.SendGroupChatMessageReq) {
            // The app makes no groups, so no user is a member of one.
            return error(XLGroupChatRpc.SendGroupChatMessageResp.newBuilder(), 7, "Permission Deny");
        } else if (req instanceof XLGroupChatRpc.EnterGroupChatReq) {
            return XLGroupChatRpc.EnterGroupChatResp.newBuilder().setMemberFlag(false).build();
        } else if (req instanceof XLPrivateChatRpc.DeletePrivateChatMessageReq) {
            XLPrivateChatRpc.DeletePrivateChatMessageReq r = (XLPrivateChatRpc.DeletePrivateChatMessageReq) req;
            feeds.getOrDefault(uid, new ArrayList<>()).removeIf(m -> m.getMsgId() == r.getMsgId());
            return XLPrivateChatRpc.DeletePrivateChatMessageResp.getDefaultInstance();
        } else if (req instanceof XLGroupChatRpc.DeleteGroupChatMessageReq) {
            XLGroupChatRpc.DeleteGroupChatMessageReq r = (XLGroupChatRpc.DeleteGroupChatMessageReq) req;
            feeds.getOrDefault(uid, new ArrayList<>()).removeIf(m -> m.getMsgId() == r.getMsgId());
            return XLGroupChatRpc.DeleteGroupChatMessageResp.getDefaultInstance();
        } else if (req instanceof XLContactRpc.GetFriendApplyListReq) {
            int page = Math.max(((XLContactRpc.GetFriendApplyListReq) req).getPageNo(), 1);
            XLContactRpc.GetFriendApplyListResp.Builder resp = XLContactRpc.GetFriendApplyListResp.newBuilder();
            applies.getOrDefault(uid, new ArrayList<>()).stream().skip((page - 1) * (long) PAGE_SIZE).limit(PAGE_SIZE)
                    .forEach(a -> resp.addFriendApplyList(a.build()));
            return resp.build();
        } else if (req instanceof XLContactRpc.AgreeAddFriendReq) {
            long fromUid = ((XLContactRpc.AgreeAddFriendReq) req).getUid();
            for (XLContactRpc.GetFriendApplyListResp.FriendApply.Builder apply : applies.getOrDefault(uid, new ArrayList<>())) {
                if (apply.getUserId() == fromUid) {
                    apply.setAgreeFlag(true).setNewFlag(false);
                    friends.computeIfAbsent(uid, k -> new HashSet<>()).add(fromUid);
                    friends.computeIfAbsent(fromUid, k -> new HashSet<>()).add(uid);
                    notice(fromUid, allUsers().get(uid), 5, 0, "");
                    return XLContactRpc.AgreeAddFriendResp.newBuilder().setUser(userAs(uid, fromUid)).build();
                }
            }
            return error(XLContactRpc.AgreeAddFriendResp.newBuilder(), 10, "No Such Application");
        } else if (req instanceof XLContactRpc.GetConfirmedContactsReq) {
            XLContactRpc.GetConfirmedContactsResp.Builder resp = XLContactRpc.GetConfirmedContactsResp.newBuilder();
            for (long friend : friends.getOrDefault(uid, new HashSet<>())) {
                resp.addUsers(userAs(uid, friend));
            }
            return resp.build();
        } else if (req instanceof XLUserRpc.SearchUserReq) {
            XLUserRpc.SearchUserReq r = (XLUserRpc.SearchUserReq) req;
            XLUserRpc.SearchUserResp.Builder resp = XLUserRpc.SearchUserResp.newBuilder();
            allUsers().values().stream().filter(u -> u.getUid() != uid && !r.getQuery().isEmpty()
                            && (u.getNickName().contains(r.getQuery()) || u.getPhone().equals(r.getQuery())))
                    .skip((Math.max(r.getPageNo(), 1) - 1) * (long) r.getPageSize()).limit(r.getPageSize())
                    .forEach(u -> resp.addUsers(userAs(uid, u.getUid())));
            return resp.build();
        } else if (req instanceof XLUserRpc.GetUserProfilesByUidsReq) {
            XLUserRpc.GetUserProfilesByUidsResp.Builder resp = XLUserRpc.GetUserProfilesByUidsResp.newBuilder();
            for (long id : ((XLUserRpc.GetUserProfilesByUidsReq) req).getUidList()) {
                if (allUsers().containsKey(id)) {
                    resp.addUser(userAs(uid, id));
                }
            }
            return resp.build();
        } else if (req instanceof XLPrivateChatRpc.EnterPrivateChatReq || req instanceof XLPrivateChatRpc.LeavePrivateChatReq
                || req instanceof XLGroupChatRpc.LeaveGroupChatReq) {
            return defaultResponseOf(req);
        }
        return null;
    }

    private static Message error(Message.Builder resp, int code, String message) {
        Descriptors.Descriptor type = resp.getDescriptorForType();
        return resp.setField(type.findFieldByName("errorCode"), code).setField(type.findFieldByName("errorMessage"), message).build();
    }

    /** The XxxResp paired with an XxxReq, by name. */
    private static Message defaultResponseOf(Message req) {
        try {
            Class<?> respClass = Class.forName(req.getClass().getName().replaceAll("Req$", "Resp"));
            return (Message) respClass.getMethod("getDefaultInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void write(Channel channel, long messageSeq, Message body) {
        int cmdId = CmdParserRegistry.getInstance().getCmdIdByParser(body.getParserForType());
        XLNetworkResponse envelope = XLNetworkResponse.newBuilder().setMessageSeq(messageSeq)
                .setUid(channel.attr(UID).get()).setProtocolVersion(1).setBody(body.toByteString()).build();
        channel.writeAndFlush(FrameCodec.encode(channel.alloc(), cmdId, envelope));
    }

    private class RequestHandler extends SimpleChannelInboundHandler<ByteBuf> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
            int cmdId = frame.readInt();
            XLNetworkRequest envelope = XLNetworkRequest.parseFrom(ByteBufUtil.getBytes(frame));
            Message req = (Message) CmdParserRegistry.getInstance().parsers.get(cmdId).parseFrom(envelope.getBody());
            Channel channel = ctx.channel();
            synchronized (ChatServer.this) {
                channel.attr(UID).set(envelope.getUid());
                online.computeIfAbsent(envelope.getUid(), k -> new HashSet<>()).add(channel);
            }
            Message resp = answer(envelope.getUid(), req);
            if (resp == null) {
                resp = error(defaultResponseOf(req).newBuilderForType(), 2, "Invalid CmdId");
            }
            write(channel, envelope.getMessageSeq(), resp);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            synchronized (ChatServer.this) {
                Long uid = ctx.channel().attr(UID).get();
                if (uid != null) {
                    online.getOrDefault(uid, new HashSet<>()).remove(ctx.channel());
                }
            }
        }
    }
}
