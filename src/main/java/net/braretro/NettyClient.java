/*
 * Keeps the single chat socket to the server with Netty and carries protobuf requests and
 * responses over it. The constructor hooks connect, checkLogin and close to SocketDispatcher
 * events. connect tries AddressProvider's candidates in order, then resends every request in
 * pendingMessages and sends a handshake whose answer sets ready. Each send goes through doSend,
 * which files a PendingMessage under its sequence number before write puts it in an envelope on
 * the channel. Inbound frames reach ResponseHandler on the Netty thread, and onResponse matches
 * them to pending requests by sequence or treats new-message notifications as pushes.
 */
package net.braretro;

import android.util.Log;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.address.SmartAddress;

import app.callback.ResultCallback;
import app.controller.AccountInfo;
import app.controller.SessionManager;
import app.dispatch.ArgsTask;
import app.dispatch.SocketDispatcher;
import app.dispatch.SocketEventCode;
import app.dispatch.SocketState;
import app.im.core.thread.ThreadFactories;
import app.intercept.RequestFactory;
import app.intercept.RequestInterceptor;
import app.log.LogManager;
import app.message.fetch.MessageHandler;
import app.message.fetch.MessageStore;
import app.message.fetch.MsgExecutor;
import app.message.fetch.RpcResponse;
import app.rpc.registry.CmdParserRegistry;
import app.dialog3.ActionStats;
import app.socket.task.PendingMessage;
import app.socket.task.SocketTaskScheduler;
import app.util2.CommonUtil;
import app.util2.LimitedQueue;
import app.util2.Logger;

import com.yy.eco.model.http.bean.ErrorCode;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.elrara.AddressManager;
import net.elrara.AddressProvider;
import net.elrara.Prioritized;

import org.reactivestreams.Subscription;
import org.telegram.xlnet.XLBaseRpc;
import org.telegram.xlnet.XLNetworkMessage;
import org.telegram.xlnet.XLPrivateChatRpc;

public class NettyClient {

  /**
   * Set once under the class lock in getInstance; volatile so other threads never see a half-built
   * client.
   */
  public static volatile NettyClient instance;
  /**
   * Latest connection state posted by postConnectState, read back through getMsgStore.
   */
  public ActionStats msgStore;
  /**
   * True between a successful connect and close or channelInactive; write refuses to send while it
   * is false.
   */
  public volatile boolean connected;

  protected SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

  public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  /**
   * Taken by compareAndSet at the start of connect and released after the address loop, so a
   * second connect while one runs returns at once.
   */
  public AtomicBoolean connecting = new AtomicBoolean(false);

  /**
   * 监听的主题:value 上行时的millis
   */
  public LimitedQueue<Long> pingSubject = new LimitedQueue<>(6);

  /**
   * Set by close so channelInactive skips the automatic reconnect; connect clears it.
   */
  public volatile boolean closed = false;
  /**
   * True once the handshake answered with error code 0; cleared together with connected.
   */
  public volatile boolean ready = false;

  /**
   * Version of this client's framing and messages (FrameCodec, src/main/proto), sent in every
   * envelope.
   */
  public static final int PROTOCOL_VERSION = 1;

  /**
   * Single-thread event loop created on the first connect and reused by every later connection;
   * close leaves it running.
   */
  public EventLoopGroup group;
  /**
   * Replaced on each connect and set to null by close and channelInactive, so readers copy it to a
   * local before use.
   */
  public volatile Channel channel;

  /**
   * Requests waiting for their response, by messageSeq. Those not yet written go out once the
   * socket is connected, and again after a reconnect.
   */
  public Map<Long, PendingMessage> pendingMessages = new ConcurrentHashMap<>();

  /**
   * Hands the received messages to the message store.
   */
  public MessageHandler endpoint = new MessageStore();

  /**
   * Each ArgsTask ignores its arguments: start and reconnect events both run connect, stop runs
   * close, and the login check chooses between them.
   */
  public NettyClient() {
    // The session manager schedules these events; they run one at a time on the dispatcher's thread.
    ArgsTask reconnect = args -> connect();
    ArgsTask loginCheck = args -> checkLogin();
    SocketDispatcher.getInstance().listeners.put(SocketEventCode.SocketStartConnectServer.code, Arrays.asList(reconnect));
    SocketDispatcher.getInstance().listeners.put(SocketEventCode.SocketReconnectServer.code, Arrays.asList(reconnect));
    SocketDispatcher.getInstance().listeners.put(SocketEventCode.LoginCheck.code, Arrays.asList(loginCheck));
    SocketDispatcher.getInstance().listeners.put(SocketEventCode.SocketStopConnectServer.code, Arrays.<ArgsTask>asList(args -> close()));
  }

  /**
   * The unsynchronized null test keeps later calls lock-free, and the second test inside the lock
   * stops two threads from each creating a client.
   */
  public static NettyClient getInstance() {
    if (instance == null) {
      synchronized (NettyClient.class) {
        if (instance == null) {
          instance = new NettyClient();
        }
      }
    }
    return instance;
  }

  public MessageHandler getEndpoint() {
    return endpoint;
  }

  public Channel getChannel() {
    return channel;
  }

  /**
   * Connects to the first address of AddressManager's candidates that answers, once a user is
   * signed in, then sends what waits and shakes hands. Runs on the dispatcher's thread.
   */
  public void connect() {
    AccountInfo account = SessionManager.getInstance().getAccount();
    // compareAndSet comes last, so the connecting flag is only taken when there is a ready account
    // and no live connection.
    if (account == null || !account.isReady() || isConnected() || !connecting.compareAndSet(false, true)) {
      return;
    }
    // Cleared so that a drop on the new channel triggers a reconnect again.
    closed = false;
    // State 0 tells the chat title a connection attempt is running.
    postConnectState(0);
    if (group == null) {
      group = new NioEventLoopGroup(1, ThreadFactories.create("NettyEndpoint", true));
    }
    // Cast to AddressProvider; both providers AddressManager can create extend it.
    AddressProvider provider = (AddressProvider) AddressManager.getInstance(CommonUtil.getContext()).provider;
    // Candidates are sorted by priority with one of the first three moved to the front when
    // AddressManager loads them.
    for (Prioritized candidate : provider.candidates) {
      SmartAddress address = (SmartAddress) candidate;
      try {
        // sync blocks the dispatcher's thread until this address connects or fails, so addresses
        // are tried one after another.
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                  @Override
                  protected void initChannel(SocketChannel ch) {
                    // Netty runs inbound handlers in the order added, so ResponseHandler receives
                    // what FrameCodec's handlers pass on.
                    FrameCodec.install(ch.pipeline());
                    ch.pipeline().addLast(new ResponseHandler());
                  }
                }).connect(address.getHost(), address.getPort()).sync().channel();
        // The first address that connects becomes current and ends the loop; later candidates are
        // not tried.
        provider.currentAddress = candidate;
        connected = true;
        break;
      } catch (Exception e) {
        Logger.logAndGet("NettyEndpoint", " connect " + address + " failed: " + e);
      }
    }
    // Released before the outcome is handled, so a scheduled reconnect can start a fresh attempt.
    connecting.set(false);
    if (!connected) {
      // Every candidate failed, or there were none: state 2 is posted and another attempt is
      // scheduled with delay 5.
      postConnectState(2);
      SocketTaskScheduler.scheduleReconnect(SocketDispatcher.getInstance(), 5, false, SocketState.SocketTimeout, "connectFailed");
      return;
    }
    Logger.logAndGet("NettyEndpoint", " connected to " + provider.currentAddress);
    // Every request still waiting for a response is written, including ones already sent on a
    // channel that dropped.
    for (PendingMessage pending : pendingMessages.values()) {
      write(pending);
    }
    // Messages that came while the socket was down are fetched once the server knows this client.
    send(XLBaseRpc.HandshakeReq.newBuilder().build(), response -> {
      // Only error code 0 marks the client ready; state 1 or 2 is posted either way.
      ready = response.errorCode == 0;
      postConnectState(ready ? 1 : 2);
      MsgExecutor.getInstance().onNewMessage(null);
    });
  }

  /**
   * A signed-in user gets a connection; after sign-out the socket closes.
   */
  public void checkLogin() {
    AccountInfo account = SessionManager.getInstance().getAccount();
    if (account != null && account.isReady()) {
      connect();
    } else {
      close();
    }
  }

  public void close() {
    // closed is set and channel nulled before ch.close(), so channelInactive for this channel
    // fails its identity check and neither posts state 2 nor schedules a reconnect.
    closed = true;
    connected = false;
    ready = false;
    Channel ch = channel;
    channel = null;
    if (ch != null) {
      ch.close();
    }
  }

  /**
   * Connection state for the chat title: code 1, count 0 connecting, 1 connected, 2 failed.
   */
  public void postConnectState(int count) {
    // A fresh ActionStats per call; postConnectState(2) posts code 1 with count 2 and also keeps
    // it in msgStore.
    ActionStats stats = new ActionStats();
    stats.actionCode = 1;
    stats.actionCount = count;
    msgStore = stats;
    LiveEventBus.get(ActionStats.class).post(stats);
  }

  /**
   * Writes the request in its envelope when the socket is up; otherwise it stays pending.
   */
  public boolean write(PendingMessage pending) {
    // channel is read once so close or channelInactive nulling it on another thread cannot affect
    // the write below.
    Channel ch = channel;
    // Returning false leaves the request in pendingMessages, and connect writes it after the next
    // connection.
    if (!connected || ch == null) {
      return false;
    }
    // uid is 0 when no account is signed in.
    AccountInfo account = SessionManager.getInstance().getAccount();
    XLNetworkMessage.XLNetworkRequest envelope = XLNetworkMessage.XLNetworkRequest.newBuilder()
            .setMessageSeq(pending.seq)
            .setUid(account != null ? account.getUserId() : 0)
            .setProtocolVersion(PROTOCOL_VERSION)
            .setDestId(pending.request.destId)
            .setBody(pending.request.message.toByteString())
            .setAcceptedBodyFormat(pending.acceptedBodyFormat)
            .build();
    // parserId becomes the frame's command id. true means the write was queued, not that the
    // server got it; the request stays pending until its response arrives.
    ch.writeAndFlush(FrameCodec.encode(ch.alloc(), pending.request.parserId, envelope));
    return true;
  }

  /**
   * A response goes to the listener of its request, on the message executor; a message without a
   * request is a push.
   */
  public void onResponse(int cmdId, XLNetworkMessage.XLNetworkResponse envelope) throws Exception {
    // Unknown command ids are logged and the frame is dropped before the body is parsed.
    Parser parser = CmdParserRegistry.getInstance().parsers.get(cmdId);
    if (parser == null) {
      Logger.logAndGet("NettyEndpoint", " unknown cmdId " + cmdId);
      return;
    }
    final Message body = (Message) parser.parseFrom(envelope.getBody());
    // Removed before dispatch, so a second response with the same sequence finds no pending
    // request.
    final PendingMessage pending = pendingMessages.remove(envelope.getMessageSeq());
    if (pending != null) {
      if (pending.listener != null) {
        // The listener runs on the message executor, not the Netty thread, and errorCode is always
        // 0 on this path.
        MsgExecutor.getInstance().postProcessTask(() -> pending.listener.onResult(new RpcResponse(0, body)));
      }
    } else if (body instanceof XLPrivateChatRpc.NewMessageNotificationResp) {
      MsgExecutor.getInstance().onNewMessage((XLPrivateChatRpc.NewMessageNotificationResp) body);
    }
  }

  public class ResponseHandler extends SimpleChannelInboundHandler<ByteBuf> {
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
      // The frame starts with a 4-byte command id and the remaining bytes are the envelope. Netty
      // passes an exception thrown here to exceptionCaught and releases the frame after this
      // returns.
      int cmdId = frame.readInt();
      onResponse(cmdId, XLNetworkMessage.XLNetworkResponse.parseFrom(ByteBufUtil.getBytes(frame)));
    }

    /**
     * A lost connection is tried again after 5 s, unless it was closed on purpose (or replaced).
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
      // close() nulls channel before closing, so its own channel returns here without touching the
      // state of a newer connection.
      if (ctx.channel() != channel) {
        return;
      }
      connected = false;
      ready = false;
      channel = null;
      postConnectState(2);
      if (!closed) {
        SocketTaskScheduler.scheduleReconnect(SocketDispatcher.getInstance(), 5, false, SocketState.ServerExcept, "channelInactive");
      }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
      Logger.logAndGet("NettyEndpoint", " socket error: " + cause);
      // Closing fires channelInactive, which resets the flags and schedules the reconnect.
      ctx.close();
    }
  }

  public long getTimeout() {
    throw null;
  }

  /**
   * Sends up to five heartbeats with pingId 1 to 5, the first after 1 second and then every 2
   * seconds, and stops the rest once one answers with error code 0.
   */
  public void testNetwork() {
    Flowable.intervalRange(1L, 5L, 1L, 2L, TimeUnit.SECONDS)
            .observeOn(Schedulers.trampoline())
            .subscribe(new FlowableSubscriber<Long>() {
              public Subscription subscription;

              @Override
              public void onSubscribe(Subscription s) {
                this.subscription = s;
                // Items are requested one at a time; onNext asks for the next one after sending
                // its heartbeat.
                s.request(1);
                Logger.logAndGet("NettyEndpoint", " ------------------- start testNetwork ----------------");
              }

              @Override
              public void onNext(Long aLong) {
                Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork : " + aLong);
                XLBaseRpc.HeartbeatReq.Builder heartBeatBuilder = XLBaseRpc.HeartbeatReq.newBuilder();
                heartBeatBuilder.setPingId(aLong);
                heartBeatBuilder.setDisconnectDelay(60);
                send(heartBeatBuilder.build(), new ResultCallback() {
                  @Override
                  public void onResult(RpcResponse response) {
                    if (response != null && response.errorCode == 0) {
                      Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork : test ok");
                      // Cancelling stops the remaining ticks; answers to heartbeats already sent
                      // still reach this callback.
                      subscription.cancel();
                    }
                  }
                });
                subscription.request(1);
              }

              @Override
              public void onError(Throwable t) {
                Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork error: " + Log.getStackTraceString(t));
              }

              @Override
              public void onComplete() {
                Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork finish");
              }
            });
  }

  public ActionStats getMsgStore() {
    return msgStore;
  }

  public boolean isConnected() {
    return connected;
  }

  public <T extends Message> boolean send(Message req,
                                          ResultCallback<T> listener) {
    RequestFactory.Request reqMsg = RequestFactory.create(req);
    // send fails fast with NullPointerException when RequestFactory returns null; sendAsync has no
    // such check.
    Objects.requireNonNull(reqMsg);
    return doSend(reqMsg, listener);
  }

  public <T extends Message> boolean sendAsync(Message req,
                                               ResultCallback<T> listener) {
    RequestFactory.Request reqMsg = RequestFactory.create(req);
    return doSend(reqMsg, listener);
  }

  /**
   * 将请求发请异步转成rx Observable的形式
   *
   * @param req Protobuf message
   * @return Observable
   */
  public Observable sendObservable(Message req) {
    // The request is sent on an io thread and the response is delivered on the Android main
    // thread.
    return Observable.create(new ProtoSubscriber(this, req)).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 所有上行请求统一走这个方法
   *
   * @param req      请求
   * @param listener 对应的回调监听
   * @return 是否发送成功
   */
  public <T extends Message> boolean doSend(RequestFactory.Request req,
                                            ResultCallback<T> listener) {
    int msgType = req.parserId;
    // -1 from RequestFactory marks an unsupported message type; the caller gets false and the
    // listener is never called.
    if (msgType == -1) {
      String tips = "不支持的消息类型！！！！！！\n" +
              " req: " + req.message.toString();
      tips = Logger.logAndGet(req.logTag, tips);

      LogManager.getInstance().appendLog("NettyEndpoint", tips);

      return false;
    }

    // Requests the interceptor judges too frequent fail at once: the listener gets
    // SEND_TOO_OFTEN_ERR through MsgExecutor.postCallback and nothing is queued.
    if (RequestInterceptor.getInstance().shouldIntercept(msgType, req.message)) {
      Logger.logTagged(req.logTag, " 发送太频繁: cmdId: " + CmdParserRegistry.getInstance().describeCmd(msgType) +
              " req: " + req + "  " + CommonUtil.getDebugInfo());

      MsgExecutor.getInstance().postCallback(listener, ErrorCode.SEND_TOO_OFTEN_ERR);
      return false;
    }

    PendingMessage<T> pending = new PendingMessage<>(req);
    pending.retryTimes = req.parserId;
    pending.listener = listener;
    pending.encrypted = true;
    MsgOffsetTracker.getInstance().getDefaultOffset();

    // Registered before the write so a fast response finds it, and so a failed write leaves it to
    // be sent after connect.
    pendingMessages.put(pending.seq, pending);
    if (write(pending)) {
      return true;
    }
    // Not connected, so a reconnect is requested with delay 0. false here does not drop the
    // request: it stays pending and its listener can still be called.
    SocketTaskScheduler.scheduleReconnect(SocketDispatcher.getInstance(), 0, false, SocketState.SendMsg, "send");
    return false;
  }
}
