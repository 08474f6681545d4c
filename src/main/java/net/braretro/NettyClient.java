package net.braretro;

import android.util.Log;

import com.google.protobuf.Message;

import app.callback.ResultCallback;
import app.intercept.RequestFactory;
import app.intercept.RequestInterceptor;
import app.log.LogManager;
import app.message.fetch.MessageHandler;
import app.message.fetch.MsgExecutor;
import app.message.fetch.RpcResponse;
import app.rpc.registry.CmdParserRegistry;
import app.dialog3.ActionStats;
import app.socket.task.PendingMessage;
import app.util2.CommonUtil;
import app.util2.LimitedQueue;
import app.util2.Logger;

import g.a.i_2;
import g.a.n_2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.xlnet.XLBaseRpc;

public class NettyClient {

  /**
   * Volatile so the double-checked lock in getInstance never hands out a partly built client.
   */
  public static volatile NettyClient instance;
  public ActionStats msgStore;
  public volatile boolean connected;

  /**
   * SimpleDateFormat is not thread-safe; keep its use on one thread.
   */
  protected SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

  public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  public AtomicBoolean connecting = new AtomicBoolean(false);

  /**
   * 监听的主题:value 上行时的millis
   */
  public LimitedQueue<Long> pingSubject = new LimitedQueue<>(6);

  public volatile boolean closed = false;
  public volatile boolean ready = false;

  public NettyClient() {

  }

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
    return null;
  }

  public long getTimeout() {
    throw null;
  }

  public void testNetwork() {
    g.a.f_2.h(1L, 5L, 1L, 2L, TimeUnit.SECONDS)
            .v(g.a.h0.a.c())
            .t(new i_2<Long>() {
              public l.c.c subscription;

              @Override
              public void a(l.c.c s) {
                // Pings are pulled one at a time, so each tick waits for this subscriber to ask
                // for the next.
                this.subscription = s;
                s.request(1);
                Logger.logAndGet("NettyEndpoint", " ------------------- start testNetwork ----------------");
              }

              @Override
              public void onNext(Long aLong) {
                Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork : " + aLong);
                XLBaseRpc.HeartbeatReq.Builder heartBeatBuilder = XLBaseRpc.HeartbeatReq.newBuilder();
                // The tick value doubles as the ping id, so replies can be matched to ticks.
                heartBeatBuilder.setPingId(aLong);
                heartBeatBuilder.setDisconnectDelay(60);
                send(heartBeatBuilder.build(), new ResultCallback() {
                  @Override
                  public void onResult(RpcResponse response) {
                    if (response != null && response.errorCode == 0) {
                      Logger.logAndGet("NettyEndpoint", " -------------------  testNetwork : test ok");
                      // The first successful reply stops further pings; failed or null replies
                      // leave the test running.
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
    // Unlike sendAsync, a null request is rejected here before anything is sent.
    Objects.requireNonNull(reqMsg);
    doSend(reqMsg, listener);
    return false;
  }

  public <T extends Message> boolean sendAsync(Message req,
                                               ResultCallback<T> listener) {
    RequestFactory.Request reqMsg = RequestFactory.create(req);
    doSend(reqMsg, listener);
    return false;
  }

  /**
   * 将请求发请异步转成rx Observable的形式
   *
   * @param req Protobuf message
   * @return Observable
   */
  public n_2 sendObservable(Message req) {
    return n_2.create(new ProtoSubscriber(this, req)).
            subscribeOn(g.a.h0.a.b()).
            observeOn(g.a.z.c.a.a());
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
    // -1 marks a message type with no parser; the listener is not called on this path, only the
    // return value reports it.
    if (msgType == -1) {
      String tips = "不支持的消息类型！！！！！！\n" +
              " req: " + req.message.toString();
      tips = Logger.logAndGet(req.logTag, tips);

      LogManager.getInstance().appendLog("NettyEndpoint", tips);

      return false;
    }

    // Throttled requests still reach the listener, with SEND_TOO_OFTEN_ERR, so callers waiting on
    // it are released.
    if (RequestInterceptor.getInstance().shouldIntercept(msgType, req.message)) {
      Logger.logTagged(req.logTag, " 发送太频繁: cmdId: " + CmdParserRegistry.getInstance().describeCmd(msgType) +
              " req: " + req + "  " + CommonUtil.getDebugInfo());

      MsgExecutor.getInstance().postCallback(listener, ERROR_CODE.SEND_TOO_OFTEN_ERR);
      return false;
    }

    PendingMessage<T> pending = new PendingMessage<>(req);
    pending.retryTimes = req.parserId;
    pending.listener = listener;
    pending.encrypted = true;
    MsgOffsetTracker.getInstance().getDefaultOffset();

    throw null;
  }
}
