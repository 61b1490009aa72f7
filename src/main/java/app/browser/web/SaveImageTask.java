/*
 * Runnable that decodes a base64 data URL and writes the bytes to a randomly named file in the
 * public Downloads directory. It then shows a toast with the saved path, or with the I/O error
 * message.
 */
package app.browser.web;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.ui.AppUtil;

class SaveImageTask implements Runnable {
    final Context context;
    final String base64Data;
    final String prefix;
    SaveImageTask(Context context, String base64Data, String prefix) {
        this.context = context;
        this.base64Data = base64Data;
        this.prefix = prefix;
    }

    @Override
    public void run() {
        // Everything up to and including the first comma is dropped, so
        // "data:image/png;base64,QUJD" keeps "QUJD". With no comma, indexOf gives -1 and the whole
        // string is decoded.
        String data = base64Data.substring(base64Data.indexOf(',') + 1);
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, WebPageManager.getRandomString(10) + prefix);
        // The directory is created before the stream opens; without it, opening the file fails
        // when Downloads does not exist yet.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            AppUtil.showToast(context, file.getAbsolutePath());
        } catch (IOException e) {
            AppUtil.showToast(context, e.getMessage());
        }
    }
}
