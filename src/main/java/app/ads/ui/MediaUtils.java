/*
 * Requests storage and camera permissions and saves images from the web view. saveBitmap installs
 * a long-press listener: a long press on an image shows its URL in a dialog, and OK starts an
 * ImageSaveTask on a new thread. getBitmap downloads on the calling thread and returns null on any
 * failure. saveToSystemGallery writes a JPEG into the app's external pictures directory, also
 * inserts it into MediaStore, then toasts the path or the error.
 */
package app.ads.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** 权限申请与图片保存 */
public class MediaUtils {

    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, true);
    }

    /** 申请存储权限，withCamera 时连同相机权限 */
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        // Storage read and write are always requested; the camera permission is added only when
        // withCamera is true.
        if (withCamera)
            PermissionHelper.requestPermissions(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        else
            PermissionHelper.requestPermissions(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** 长按网页上的图片时提示保存 */
    public static void saveBitmap(final Activity activity, final X5WebView webView) {
        webView.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Any hit type other than an image or an image link returns false, so the web
                // view's normal long-press handling continues.
                WebView.HitTestResult result = webView.getHitTestResult();
                int type = result.getType();
                if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                    return false;
                final String url = result.getExtra();
                new AlertDialog.Builder(activity)
                        .setMessage(url)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download runs off the UI thread. which is the positive
                                // button's id, DialogInterface.BUTTON_POSITIVE.
                                new Thread(new ImageSaveTask(url, activity, which)).start();
                            }
                        }).show();
                return true;
            }
        });
    }

    /**
     * Invalid Base64 throws IllegalArgumentException; bytes that aren't an image give a null
     * bitmap.
     */
    public static Bitmap Base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** 下载图片；失败时返回 null */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /** 把图片存进相册目录并提示路径 */
    public static void saveToSystemGallery(Context context, Bitmap bitmap, int which) {
        if (bitmap == null)
            return;
        // If external storage is unavailable, dir is null and mkdirs throws. The catch then toasts
        // the message, with a null message shown as "null".
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Named by the current time in milliseconds, so only saves within the same millisecond
        // collide.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the JPEG encoder's highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // Adds a second copy to the shared image collection, separate from the file written
            // above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
            AppUtil.showToast(context, file.getPath());
        } catch (Exception e) {
            AppUtil.showToast(context, String.valueOf(e.getMessage()));
        }
    }
}
