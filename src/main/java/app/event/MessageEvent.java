package app.event;

/**
 * An EventBus message: a code saying what happened (10001: an image was shared to WeChat) and its data.
 */
public class MessageEvent {

    public final int code;

    public final Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
