/*
 * Single-method callback that receives a result object; PermissionHelper passes it a Boolean
 * telling whether every permission is granted.
 */
package app.ads.ui;

public interface PermissionCallback {
    void CallBack(Object result);
}
