/*
 * Static helpers and process-wide state for the browser: screen metrics, storage paths, a
 * URL-to-local-file-name table, toasts, main-thread dispatch, activity launching and app startup.
 * initApp stores the context, measures the screen and status bar, reads the preferences, starts
 * the X5 web engine and, when AppConfig turns ads on, initializes AdHelper and TTAdSdk. Storage
 * paths are built in two steps: UpdateExternCard sets SDCardDir once external storage is
 * available, then setDecorPath copies it into CurrentAppPath. permissionSuccessByExternalStorage
 * runs them in that order. getLocalName checks names registered through putEndLocalName before it
 * derives a name from the URL itself.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import app.browser.R;
import app.browser.MainActivity;
import app.browser.AppConfig;
import app.browser.BrowserApp;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import decoder.StringDecoder;

public class AppUtil {

	/**
	 * "/" marks the directory as not yet chosen; UpdateExternCard replaces it only while it still
	 * equals "/".
	 */
	public static String SDCardDir = "/";

	/**
	 * Filled by setDecorPath from SDCardDir and always ends in "/" once set.
	 */
	public static String CurrentAppPath = ""; // 存储所在的位置，可以为外部存储路径
	/**
	 * screenWidth, screenHeight and sStatusBarHight are filled by initScreen during initApp and
	 * stay 0 before that.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static int sStatusBarHight;
	/**
	 * Set by initApp and returned by getInstance; null until initApp has run.
	 */
	private static Context instance;

	public static boolean isSurportMSC = true;
	public static final int NORMAL = 100; // 网页文字缩放的默认百分比
	public static int TEXTSIZE = NORMAL;
	/**
	 * Searched in array order by getLocalName; the first suffix found in the URL wins.
	 */
	public static String[] image_end_files = {StringDecoder.decodePayload(""),StringDecoder.decodePayload("")
			,StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload("")};

	/**
	 * Checked only when no image suffix matched.
	 */
	public static String[] vedio_end_files = {StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),StringDecoder.decodePayload(""),
			StringDecoder.decodePayload("")};

	public static String getLocalName(String b) {		
		String suffix = StringDecoder.decodePayload("");
		try {
			if (urlFileNameMap != null&&urlFileNameMap.containsKey(b)) {
				return urlFileNameMap.get(b);
			}
			// With no "/" in b, lastIndexOf gives -1 and substring throws, so the catch returns b
			// as given. A null b also ends in the catch and returns null.
			String m = b.substring(b.lastIndexOf("/"));
			// Computed up front so every branch can fall back to the digest plus suffix.
			String md5 = md5(b);
			boolean matched = false;
			if (b.toLowerCase().contains(suffix)) {
				String mm = b.toLowerCase();
				// Matching and cutting use the lowercased URL, so a derived name is lowercase.
				m = mm.substring(0, mm.indexOf(suffix)) + suffix;
				m =m.substring(m.lastIndexOf("/"));

				// 防止网址后面有=,&
				if (m.contains("=")||m.contains("&")) {
					// A segment carrying query characters is replaced by the uppercase hex digest
					// of the whole URL followed by the suffix.
					m = md5	+suffix;
				}
				matched = true;
			}
			//  遍历图片后缀
			if (!matched) {
				for (int i = 0; i < image_end_files.length; i++) {
					if (b.toLowerCase().contains(image_end_files[i])) {
						m = b.toLowerCase();
						m = m.substring(0, m.indexOf(image_end_files[i]))	+image_end_files[i];
						m =m.substring(m.lastIndexOf("/"));
						// 防止网址后面有=,&
						if (m.contains("=")||m.contains("&")) {
							m = md5	+image_end_files[i];
						}
						matched = true;
						break;
					}

				}
			}
			//  遍历视频视频后缀
			if (!matched) {
				for (int i = 0; i < vedio_end_files.length; i++) {
					if (b.toLowerCase().indexOf(vedio_end_files[i]) > -1) {
						m = b.toLowerCase();
						m = m.substring(0, m.indexOf(vedio_end_files[i]))	+vedio_end_files[i];
						m =m.substring(m.lastIndexOf("/"));
						// 防止网址后面有=,&
						if (m.contains("=")||m.contains("&")) {
							m = md5	+vedio_end_files[i];
						}
						matched = true;
						break;
					}

				}
			}

			// Keeps only the last 30 characters, so the suffix at the end survives; a 40-character
			// segment loses its first 10.
			if (m.length() > 30) {
				m = m.substring(m.length() - 30, m.length()); // 取地址后（后缀）30个字符
			}			
			// Removes the leading "/" left by the lastIndexOf cut, unless trimming has already
			// dropped it.
			b = m.replace("/", "");

		} catch (Exception e) {}
		return b;
	}

	/**
	 * Created lazily by putEndLocalName and null until its first call; getLocalName checks for
	 * null.
	 */
	private static Map<String, String> urlFileNameMap;

	/**
	 * The first name registered for a URL wins, and later calls for the same b are ignored. If m
	 * holds "=", the text after the first "=" is kept without quotes or "]". For example,
	 * filename="a.mp4" splits into filename and "a.mp4", which is stored as a.mp4. If m is "abc=",
	 * split drops the trailing empty part, so nothing is stored. A null m is stored as null.
	 */
	public static void putEndLocalName(String b, String m) {
		if (urlFileNameMap == null) {
			urlFileNameMap = new HashMap<String, String>();
		}
		if(urlFileNameMap.containsKey(b)) {
			return ;
		}

		if (m != null && m.contains("=")) {
			String[] ms = m.split("=");
			if (ms != null && ms.length >= 2) {
				m = ms[1];
				m = m.replace("\"", "").replace("]", "");
				urlFileNameMap.put(b, m);
			}
		} else {
			urlFileNameMap.put(b, m);
		}
	}

	public static void openUrl(Context context, String url) {
	}
	
	/**
	 * @param context
	 * method describe :下载
	 * return type :void
	 */
	public static void startDownload(String url, Context context) {
			((MainActivity) context).down(url);
	}
	
	/**
	 * Does nothing when the view is null or has no layout params yet, as happens before it is
	 * added to a parent.
	 */
	public static void setLayoutParams(View v, int width, int height) {
		if (v != null) {
			ViewGroup.LayoutParams l = v.getLayoutParams();
			if (l != null) {
				l.height = height;
				l.width = width;
				v.setLayoutParams(l);	
			}
		}		
	}

	/**
	 * Takes effect only once. It points SDCardDir at a hidden directory in the external storage
	 * root: a root of /sdcard gives /sdcard/. + package name + /.
	 */
	protected static void UpdateExternCard(Context context) {
		if (SDCardDir.equals("/") && StorageInfo.externalMemoryAvailable()) {
			String packageName = context.getPackageName();
			SDCardDir = GetFilePath(Environment.getExternalStorageDirectory()) + "." + packageName + "/";
		}
	}

	/**
	 * Adds a trailing "/" so that callers can append names directly.
	 */
	private static String GetFilePath(File file) {
		String filepath = file.getPath();
		if (!filepath.endsWith("/")) {
			filepath += "/";
		}
		return filepath;
	}

	/**
	 * method name :setDecorPath method describe :初始化应用程序默认的应用程序路径.
	 * return type :void
	 */
	public static void setDecorPath(Context context,boolean autoReset) {
		// Leaves CurrentAppPath unchanged when there is no storage root or no context.
		if (Environment.getExternalStorageDirectory() == null || context == null) {
			return;
		}
		// Copies SDCardDir, which is still "/" if UpdateExternCard has not chosen a directory.
		CurrentAppPath = SDCardDir;
		if (CurrentAppPath == null) {
			return;
		}
		if (!CurrentAppPath.endsWith("/"))
			CurrentAppPath += "/";
	}	
	
	/**
	 * The order matters: SDCardDir must be set before setDecorPath copies it.
	 */
	static public void permissionSuccessByExternalStorage(Context context) {
		UpdateExternCard(context);
		setDecorPath(context,true);
	}

	/**
	 * Uses the default display's size. The status bar height is 0 when the platform dimension
	 * can't be found.
	 */
	private static void initScreen(Context context) {
		screenWidth = context.getSystemService(WindowManager.class)
				.getDefaultDisplay()
				.getWidth();
		screenHeight = context.getSystemService(WindowManager.class)
				.getDefaultDisplay()
				.getHeight();
		sStatusBarHight = StatusBarUtil.getStatusHeight(context);
	}
	
	/**
	 * From an Activity, the toast goes through runOnUiThread so worker threads such as
	 * ImageSaveTask can call this. Other contexts show it directly on the calling thread.
	 */
	public static void showToast(Context context,String msg)
	{
		if(context instanceof Activity){
			((Activity)context).runOnUiThread(new ToastRunnable(context, msg));
		}else
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	
	public static Handler getHandler() {
		return BrowserApp.getHandler();
	}

	public static Context getContext() {
		return BrowserApp.getContext();
	}

	/**
	 * Runs r synchronously when already on the main thread. Otherwise it is posted to the app
	 * handler and runs later.
	 */
	public static void runInMainThread(Runnable r) {
		if (android.os.Process.myTid() == BrowserApp.getMainThreadId())
			r.run();
		else
			getHandler().post(r);
	}

	public static void setStatusBarColor(Activity activity, int color) {
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(color);
	}

	public static Context getInstance() {
		return instance;
	}

	/**
	 * The context and screen metrics are stored first so later steps can read them. GetAllConfig's
	 * result is discarded.
	 */
	public static void initApp(Context context) {
		instance = context;
		initScreen(context);
		ConfigUtil.GetAllConfig(context);
		QbSdk.initX5Environment(context, new WebInitCallback());
		// The flag is false until AppConfig.init runs, so that must happen first or the ad SDKs
		// stay uninitialized.
		if(AppConfig.replaceflag_IS_SHOW_AD) {
			AdHelper.init(context);
        	// appId comes from AppConfig.replaceflag_CSJ_APP_KEY, and the app name from a string
        	// resource.
        	TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                    .useTextureView(false) //使用TextureView控件播放视频
                    .appName(context.getString(R.string.hbdecafeees))
                    .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)  //落地页主题
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .directDownloadNetworkType(new int[]{TTAdConstant.NETWORK_STATE_WIFI}) //允许直接下载的网络状态集合
                    .supportMultiProcess(true) //是否支持多进程
                    .build(),null);
		}
	}
	
	/**
	 * Returns "" when the key is absent, when the app has no meta-data (the null bundle throws
	 * inside the try) or when the lookup fails.
	 */
	public static String getMetaData(Context context,String key){
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			return bundle.getString(key, "");
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Returns "" for null or empty input and when the digest algorithm is unavailable. Otherwise
	 * it returns the digest of in's default-charset bytes as uppercase hex, two characters per
	 * byte.
	 */
	public static String md5(String in) {
		if (TextUtils.isEmpty(in))
			return "";
		try {
			MessageDigest algorithm = MessageDigest.getInstance("");
			byte[] messageDigest = algorithm.digest(in.getBytes());

			int length = messageDigest.length;
			String md5Str = "";
			for (int i = 0; i < length; i++) {
				// Masking with 0xFF turns a signed byte into 0..255, so byte -1 gives "ff" rather
				// than a negative value.
				String md = Integer.toHexString(messageDigest[i] & 0xFF);
				// Pads single digits, so 0x0A becomes "0a" and later "0A", keeping the string two
				// characters per byte.
				if (md.length() == 1) {
					md = "0" + md;
				}
				md5Str += md;
			}
			return md5Str.toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Recycles the bitmap behind the view's background. The view must not be drawn again with that
	 * background, because drawing a recycled bitmap throws.
	 */
	public static void releaseImageViewResouce(View imageView) {
		if (imageView == null)
			return;
		Drawable drawable = imageView.getBackground();
		if (drawable != null && drawable instanceof BitmapDrawable) {
			Bitmap bmp =((BitmapDrawable) drawable).getBitmap();
			if(bmp != null && !bmp.isRecycled())
				bmp.recycle();
		}
	}
	
	public static void goActivity(Activity context, Class<?> newActivity){
		// This overload always starts a new task and clears the existing one.
		goActivity(context, newActivity, true);
	}

	/**
	 * With newTask, the current task is cleared so the new activity is its only one; non-Activity
	 * contexts need FLAG_ACTIVITY_NEW_TASK to start activities. Failures such as an undeclared
	 * activity are printed and swallowed.
	 */
	public static void goActivity(Context context, Class<?> newActivity, boolean newTask){
		if (context == null)
			return;
		try{
			Intent intent = new Intent(context, newActivity);
			if(newTask) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			context.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
