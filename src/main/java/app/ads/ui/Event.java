/*
 * Immutable message for EventBus. The one-argument constructor leaves data null, so receivers must
 * handle a null getData().
 */
package app.ads.ui;

/** EventBus 消息：code 区分用途，data 为内容 */
public class Event<T> {
    private final int code;
    private final T data;

    public Event(int code) {
        this(code, null);
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
