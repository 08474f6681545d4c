/*
 * Adapts one protobuf request into an RxJava Observable for NettyClient.sendObservable.
 */
package net.braretro;

import com.google.protobuf.Message;

import app.callback.ResultCallback;
import app.message.fetch.RpcResponse;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProtoSubscriber implements ObservableOnSubscribe {

  public final NettyClient client;
  public final Message message;

  public ProtoSubscriber(NettyClient client, Message message) {
    this.client = client;
    this.message = message;
  }

  @Override
  public void subscribe(final ObservableEmitter emitter) {
    // Each subscription sends the message again through sendAsync, and the response is emitted
    // with onNext when the listener fires.
    client.sendAsync(message, new ResultCallback() {
      @Override
      public void onResult(RpcResponse response) {
        emitter.onNext(response);
      }
    });
  }
}
