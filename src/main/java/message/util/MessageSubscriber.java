package message.util;

import com.yy.imm.bean.LMessage;

import g.a.g_2;
import g.a.h_2;

/**
 * Observer of LMessage whose callbacks all ignore their input, errors included.
 */
public class MessageSubscriber implements h_2<LMessage> {
    @Override
    public void onSubscribe(g_2 d) {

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
