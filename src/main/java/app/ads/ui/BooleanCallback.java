/*
 * Callback that hands its caller a single Boolean success result.
 */
package app.ads.ui;

public interface BooleanCallback {
    public void CallBack(Boolean isSuccess);
}
