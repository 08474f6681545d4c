/*
 * Event pairing an LMessage with a boolean isShow flag; the constructor sets both, and they are
 * read as public fields.
 */
package app.chat.event;

import com.yy.imm.bean.LMessage;

import app.util.BaseEvent;

public class MessageShowEvent extends BaseEvent {
    public boolean isShow;
    public LMessage message;

    public MessageShowEvent(boolean isShow, LMessage message) {
        this.isShow = isShow;
        this.message = message;
    }
}
