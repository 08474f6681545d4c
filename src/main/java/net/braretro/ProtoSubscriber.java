package net.braretro;

import com.google.protobuf.Message;

import app.callback.ResultCallback;
import app.message.fetch.RpcResponse;

import g.a.p;
import g.a.q_2;

public class ProtoSubscriber implements q_2 {

  public final NettyClient client;
  public final Message message;

  public ProtoSubscriber(NettyClient client, Message message) {
    this.client = client;
    this.message = message;
  }

  @Override
  public void subscribe(final p emitter) {
    // Each response becomes one onNext; this subscriber never signals completion or error itself.
    client.sendAsync(message, new ResultCallback() {
      @Override
      public void onResult(RpcResponse response) {
        emitter.onNext(response);
      }
    });
  }
}
