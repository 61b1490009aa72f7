/*
 * Single-method callback that receives a tag string from its caller.
 */
package app.ads.ui;

public interface JsFunctionListener {
    void onJsFunctionCalled(String tag);
}
