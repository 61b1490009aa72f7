/*
 * getStringContent performs a blocking GET with 5-second connect and read timeouts and decodes the
 * whole body as UTF-8. Any failure, including an HTTP error status that makes getInputStream
 * throw, returns "". getAppVersionCode returns 0 if the package lookup fails.
 */
package app.ads.ui;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtil {
    /** GET 请求的正文；失败时返回 "" */
    public static String getStringContent(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4 KB chunks until read reports end of stream with -1.
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            in.close();
            conn.disconnect();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
