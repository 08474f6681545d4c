/*
 * Observer whose four callbacks do nothing: subscribing with it runs a stream of messages and
 * drops every item, error and completion.
 */
package message.util;

import com.yy.imm.bean.LMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessageSubscriber implements Observer<LMessage> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(LMessage message) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
