/*
 * MainActivity is a single-screen web browser shell whose behaviour is driven by AppConfig flags.
 * onCreate sets orientation, window flags and the home URL, binds the toolbar, and may show a
 * welcome screen with a consent panel, splash ad, countdown and optional dialogs. init() binds the
 * active web view, its clients and settings, and jump() reveals the website layout and loads
 * entryUrl or homeUrl. For file uploads, a page callback is stored in uploadMessage,
 * filePathCallback or uriCallback, a chooser or camera intent is started, and onActivityResult or
 * releaseUplaod answers that callback and nulls it. EventBus events registered in onCreate, and
 * unregistered in onDestroy, trigger URL loads, the pop-up ad timer and orientation checks.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.browser.config.ConfigStore;
import app.ads.ui.UpdateChecker;
import app.ads.ui.PrefsUtil;
import app.ads.ui.ConfigUtil;
import app.ads.ui.SplashPresenter;
import app.ads.ui.ToastUtil;
import app.ads.ui.EventBusUtil;
import app.ads.ui.MediaUtils;
import app.ads.ui.LicenseDialog;
import app.ads.ui.Event;
import app.ads.ui.PermissionHelper;
import app.ads.ui.SplashAdView;
import app.ads.ui.AppUtil;
import app.ads.ui.NativeAdManager;
import app.ads.ui.DialogUtils;
import app.scan.activity.CaptureActivity;
import app.scan.activity.CameraChecker;
import app.browser.web.BrowserWebView;
import app.browser.web.WebPageManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoder.StringDecoder;

public class MainActivity extends Activity {

	/**
	 * Shared by both file-chooser intents; onActivityResult checks it after its result-code switch
	 * and routes the result to filePathCallback (via onActivityResultAboveL) or to uriCallback.
	 */
	public static final int FILE_CHOOSER_REQUEST_CODE = 10000;

	/**
	 * Passed straight to setRequestedOrientation, where 0 and 1 match the platform's landscape and
	 * portrait screen-orientation constants.
	 */
	public static final int ORIENTATION_LANDSCAPE = 0;
	public static final int ORIENTATION_PORTRAIT = 1;

	private static final String TAG                    = "==";
	private static final int    WEB_NAV_LIMIT          = 14;
	private static final int    PROGRESS_MAX           = 100;
	/**
	 * The only request code handled in onRequestPermissionsResult; results for any other code
	 * leave permissionGranted as it was.
	 */
	private static final int    PERMISSION_REQUEST_CODE = 1;

	/**
	 * Holds the time of the last press that showed the exit toast; exit() quits only if the next
	 * press comes within 2000 ms. Being static, it keeps its value across activity instances in
	 * the same process.
	 */
	private static long lastExitClickTime = 0;
	static String[] prefixPair = { StringDecoder.decodePayload(""), StringDecoder.decodePayload("") };

	// ===================== UI =====================
	public  Activity             activity;
	private ProgressBar          progressBar;
	FrameLayout          lawLayout;

	/**
	 * The web view actually used for browsing, bound in init() to webview2 when pull-to-refresh is
	 * on and to webview1 otherwise; it is null before init() runs, which is why loadUrl,
	 * onBackPressed and onNewIntent check it.
	 */
	BrowserWebView webView;
	/**
	 * Looked up early in onCreate only so its visibility can be switched against the
	 * pull-to-refresh frame.
	 */
	private BrowserWebView webView1;
	/**
	 * Created in init(); onKeyDown calls its hideCustomView when Back is pressed while a custom
	 * view is showing.
	 */
	public WebPageManager webChromeHelper;

	EditText        searchText;
	Button addButton;
	RelativeLayout addPanel;
	FrameLayout websiteFrame;
	TextView        counterText, downloadInfoLabel;
	Button  pauseButton;
	View            downloadPanel;
	ViewGroup     websiteLayout, welcomeLayout;
	TextView disagreeText, agreeText, adInfoText;

	private ImageButton  backButton, forwardButton, exitButton, homeButton, moreButton;
	private ImageView qrCodeIcon;
	ImageView welcomeImage;
	private Button  cancelButton;
	private LinearLayout videoContainer;

	// ===================== 文件回调 =====================
	private ValueCallback<Uri> uploadMessage;
	/**
	 * Pending upload callbacks from the page; each is answered once and then set to null, so a
	 * later result cannot reach an old request.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	public ValueCallback<Uri> uriCallback;
	/**
	 * Set by openCarcme to the FileProvider URI of the photo target and handed to the page when
	 * request code 11 returns RESULT_OK.
	 */
	Uri cameraImageUri, pendingUri;

	// ===================== 状态 =====================
	private final int DISABLED_ALPHA = 120;
	/**
	 * Alpha values for the back and forward buttons: 255 is fully opaque and 120 is about 47%
	 * (120/255), used to dim a button with no history in that direction.
	 */
	private final int ENABLED_ALPHA  = 255;
	private final int DEFAULT_STATE  = 0;

	/**
	 * Filled in onCreate from the configured home URL plus a query parameter carrying the unique
	 * id; jump() loads it when no entryUrl was given.
	 */
	String      homeUrl            = "";
	/**
	 * Set only when the launching intent carries an http or https URI; jump() loads it instead of
	 * homeUrl.
	 */
	private URL entryUrl;
	boolean     pendingLoad        = false;
	/**
	 * Reset to false at the start of checkPermission and set again by checkPermission or
	 * onRequestPermissionsResult.
	 */
	private boolean    permissionGranted = false;
	private String     id  = StringDecoder.decodePayload("");
	/**
	 * Read from preferences in checkFullScreen and returned by isFullScreenMode.
	 */
	private boolean    fullScreen;
	int         clickCount;

	/**
	 * At most one permission dialog is kept; checkPermission dismisses any earlier one before
	 * building a new one.
	 */
	private AlertDialog   permissionDialog;
	SplashPresenter    adLoader;
	Handler        mainHandler = AppUtil.getHandler();

	/**
	 * onDestroy clears all its pending messages so that none is handled after the activity is
	 * gone.
	 */
	Handler uiHandler = new PollingHandler(this);

	/** 判断是否网址 */
	public static boolean isNetportUrl(String url) {
		// Null or empty input returns false. Otherwise the lowercased text counts as an address if
		// it starts with either decoded prefix or splits into more than two dot-separated parts:
		// "a.b.c" gives 3 parts and passes, while "example.com" gives 2 and fails the dot test.
		if (url == null || url.equals(""))
			return false;

		return url.toLowerCase().startsWith(StringDecoder.decodePayload(""))
				|| url.toLowerCase().startsWith(StringDecoder.decodePayload(""))
				|| url.split("\\.").length > 2;
	}

	/** 打开浏览器 */
	public static void openBrowser(Context context, String url) {
		// Lists the activities that match an intent built from a decoded action and category, then
		// scans their lowercased app labels for any of three decoded substrings. The first match
		// is launched explicitly by class name with the URL, and the method returns.
		PackageManager pm = context.getPackageManager();
		Intent browserIntent = new Intent(StringDecoder.decodePayload(""), null);
		browserIntent.addCategory(StringDecoder.decodePayload(""));

		List<ResolveInfo> resInfo =
				pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
		String intentAction = StringDecoder.decodePayload("");

		if (resInfo != null && resInfo.size() > 0) {
			for (ResolveInfo r : resInfo) {
				String name = pm.getApplicationLabel(
						r.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
				if (name.contains(StringDecoder.decodePayload(""))
						|| name.contains(StringDecoder.decodePayload(""))
						|| name.contains(StringDecoder.decodePayload(""))) {

					Intent intent = new Intent();
					intent.setAction(intentAction);
					intent.setData(Uri.parse(url));
					intent.setClassName(r.activityInfo.packageName, r.activityInfo.name);
					context.startActivity(intent);
					return;
				}
			}
		}

		// When no label matches, the same action and URL go through a system chooser, but only if
		// some activity resolves the intent; otherwise nothing is started.
		Intent intent = new Intent();
		intent.setAction(intentAction);
		intent.setData(Uri.parse(url));

		if (intent.resolveActivity(context.getPackageManager()) != null) {
			intent.resolveActivity(context.getPackageManager());
			context.startActivity(
					Intent.createChooser(intent, context.getString(R.string.egbbijfhedf)));
		}
	}

	/** 初始化统计与权限 */
	final void givePermissionEx() {
		// The analytics SDK is set up only when a configured app key is present; prompting for
		// permissions at load time depends on a separate flag.
		if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
			UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		}
		if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
			MediaUtils.givePermissionSimple(this, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		// Orientation is fixed before any layout is inflated.
		setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE);

		// FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing instance was brought forward, so this
		// new instance finishes at once and skips all setup, including EventBus registration.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}

		// regflag comes from comparing a stored config value with a decoded constant. It is forced
		// true when the welcome screen is disabled, and when true the analytics and permission
		// setup runs immediately.
		String result = ConfigUtil.GetConfig(this, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
		boolean regflag = result.equals(StringDecoder.decodePayload(""));

		if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
			regflag = true;

		if (regflag)
			givePermissionEx();

		// These window features must be requested before setContentView below; requesting a
		// feature after content is added throws.
		if (AppConfig.replaceflag_IS_FULL_SCREEN) {
			getWindow().setFormat(PixelFormat.TRANSLUCENT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		AppUtil.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
		setContentView(R.layout.bjdjdaibecc);

		homeUrl = AppConfig.replaceflag_mHomeUrl;
		homeUrl += homeUrl.contains("?") ? "&" : "?";
		homeUrl += StringDecoder.decodePayload("") + ConfigStore.getUniqueId(this);

		EventBusUtil.register(this);

		// Only http or https data becomes entryUrl; a malformed URL is logged and other exceptions
		// are swallowed, which leaves entryUrl null.
		Intent intent = getIntent();
		if (intent != null) {
			try {
				Uri entryData = intent.getData();
				if (isWebUrl(entryData))
					this.entryUrl = new URL(entryData.toString());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}

		try {
			// The hardware-acceleration window flag is applied only on API 11 and above, and any
			// failure is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {
		}

		adInfoText = findViewById(R.id.txtAdInfo);
		welcomeLayout = findViewById(R.id.divWelcome);
		websiteLayout = findViewById(R.id.divWebsite);

		webView1 = findViewById(R.id.webview1);

		// FLAG_SECURE keeps the window out of screenshots and screen recording when capture is not
		// allowed.
		if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// Must run after setContentView because it looks up the toolbar views by id.
		initBtnListenser();

		// Exactly one of webview1 and the pull-to-refresh frame is visible; init() picks webview2
		// in the pull case, so the web view it binds is the visible one.
		PtrClassicFrameLayout mPtrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
		webView1.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
		mPtrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);

		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PullRefreshHandler(this, mPtrFrame));
		// Message 1 is queued on the main looper with a 10 ms delay, so it is handled only after
		// onCreate has returned.
		uiHandler.sendEmptyMessageDelayed(1, 10);


		// The returned ad is ignored here; exit() calls getAd again and shows an ad dialog only
		// when the result is non-null.
		if (AppConfig.replaceflag_IS_SHOW_AD)
			NativeAdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);

		if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG)
			DialogUtils.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO,
					AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);

		if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION)
			UpdateChecker.show(this,
					AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);

		if (AppConfig.replaceflag_IS_SHOW_REGMACHINE)
			LicenseDialog.show(this, AppConfig.replaceflag_REGMACHINE_TIPS,
					AppConfig.replaceflag_REGMACHINE_SECRET);

		// The span is a whole number of minutes; parseInt throws NumberFormatException for
		// non-numeric text, and only a positive value starts the pop-up ad timer.
		if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0)
			PopVideoAd();

		// With the welcome screen hidden, nothing below this point binds welcome views; the early
		// return at the next check skips them.
		welcomeLayout.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);

		new EditText(this).setOnTouchListener(new EditTouchListener(this));
		downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
		addButton        = findViewById(R.id.mSingleDownloadAddBtn);
		pauseButton      = findViewById(R.id.mSingleDownloadPauseBtn);
		cancelButton     = findViewById(R.id.mSingleDownloadCancelBtn);
		downloadPanel    = findViewById(R.id.divDownload);

		if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
			return;

		addPanel = findViewById(R.id.rl_add);
		welcomeImage = findViewById(R.id.iv_welcome);

		lawWebView = findViewById(R.id.fadhaebbear);
		lawLayout = findViewById(R.id.iv_Law);

		disagreeText = findViewById(R.id.tv_disagree);
		agreeText = findViewById(R.id.tv_agree);
		websiteFrame = findViewById(R.id.frmWebsite);
		counterText = findViewById(R.id.counterDown);

		// When consent is not recorded and the legal panel is enabled, the panel replaces the
		// countdown; otherwise the panel is hidden and initWelcome loads the splash ad.
		if (!regflag && AppConfig.replaceflag_IS_SHOW_REGLAWS) {
			if (counterText != null) counterText.setVisibility(View.GONE);
			if (lawLayout != null) lawLayout.setVisibility(View.VISIBLE);
		} else {
			if (lawLayout != null) lawLayout.setVisibility(View.GONE);
			initWelcome();
		}

		findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
		findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
		findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeClickListener(this, regflag));
		findViewById(R.id.counterDown).setOnClickListener(new WelcomeClickListener(this, regflag));
		findViewById(R.id.linkLaws).setOnClickListener(new LawsClickListener(this));
		findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyClickListener(this));
		findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewListener(this));


		counterText.setVisibility(View.GONE);
		// The timer starts only when consent is recorded or the legal panel is off, so while the
		// panel is showing the welcome screen waits for the user. The timer runs 3000 ms with 1000
		// ms ticks; the counter text is visible only if the counter flag is set.
		if (AppConfig.replaceflag_IS_SHOW_REGLAWS && regflag || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
			counterText.setVisibility( AppConfig.replaceflag_IS_SHOW_COUNTER?View.VISIBLE : View.GONE);
			new SplashCountdownTimer(this,3000, 1000).start();
		}
	}

	/**
	 * The return value reflects only the state at the time of the call. A false result opens a
	 * dialog, and its buttons, handled by listener classes, or a later onRequestPermissionsResult
	 * can still change permissionGranted.
	 */
	public boolean checkPermission() {
		permissionGranted = false;
		// On API 30 and above the check is all-files access through
		// Environment.isExternalStorageManager; from API 23 to 29 it is a runtime permission named
		// by a decoded string; below API 23 permission is assumed granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (!Environment.isExternalStorageManager()) {
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}
				permissionDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.cccjahgiecl)
						.setMessage(R.string.biacbbbjejo)
						.setNegativeButton(R.string.bhjebddaeee, new DismissListener(this))
						.setPositiveButton(R.string.beddbcebedg, new OpenSettingsListener(this))
						.create();
				permissionDialog.show();
			} else {
				permissionGranted = true;
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = ActivityCompat.checkSelfPermission(this,
					StringDecoder.decodePayload(""));
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				if (permissionDialog != null) {
					permissionDialog.dismiss();
					permissionDialog = null;
				}
				permissionDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.cccjahgiecl)
						.setMessage(R.string.biacbbbjejo)
						.setPositiveButton(R.string.beddbcebedg, new PermissionGrantListener(this))
						.create();
				permissionDialog.show();
			} else {
				permissionGranted = true;
			}
		} else {
			permissionGranted = true;
		}
		return permissionGranted;
	}
	WebView lawWebView;


	public void hideWelcome() {
		welcomeLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the download panel and attaches a listener for this URL to the add button, then fires
	 * it at once with performClick; the listener must be set before the click, or the previous
	 * URL's listener would run.
	 */
	public void down(String url)
	{
		downloadPanel.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new DownloadClickListener(this, url));
		addButton.performClick();
		cancelButton.setOnClickListener(new CancelDownloadListener(this));
		pauseButton.setOnClickListener(new PauseDownloadListener(this));
	}

	/**
	 * Re-reads the stored consent value. If the legal panel is on and consent is missing, it
	 * starts a fresh MainActivity and finishes this one; otherwise it loads the splash ad into
	 * addPanel when ads are enabled.
	 */
	private void initWelcome() {
		if (AppConfig.replaceflag_IS_SHOW_REGLAWS) {
			String result = ConfigUtil.GetConfig(this, StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
			boolean regflag = result.equals(StringDecoder.decodePayload(""));
			if (!regflag) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				return;
			}
		}

		if (AppConfig.replaceflag_IS_SHOW_AD) {
			adLoader = new SplashAdView(this);
			adLoader.load(addPanel);
		}
	}

	// ===================== 广告/定时器 =====================
	/** 开屏跳转 */
	final void jump() {
		// Shows the site before hiding the welcome layout, and prefers an http or https URI from
		// the launching intent over homeUrl.
		websiteLayout.setVisibility(View.VISIBLE);
		if (entryUrl == null)
			webView.loadUrl(homeUrl);
		else
			webView.loadUrl(this.entryUrl.toString());
		welcomeLayout.setVisibility(View.GONE);
	}



	/** 弹窗广告逻辑 */
	private void PopVideoAd() {
		if (AppConfig.replaceflag_IS_SHOWADTIME) adInfoText.setVisibility(View.VISIBLE);
		// Converts the configured minutes to milliseconds, so a span of "5" gives 5 × 1000 × 60 =
		// 300000 ms with 1000 ms ticks.
		new AdCountdownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000).start();
	}

	/** 时间格式化 */
	public String formatLongToTimeStr(Long l) {
		// Treats the value as seconds. For example, 125 gives minute 2 and second 5, so the result
		// is "2" plus a decoded unit, then "5" plus another decoded unit. The tests are strict, so
		// exactly 60 stays as 60 seconds, and with no minutes only the seconds part is returned.
		int hour = 0, minute = 0, second = l.intValue();
		if (second > 60) {
			minute = second / 60;
			second = second % 60;
		}
		if (minute > 60) {
			hour = minute / 60;
			minute = minute % 60;
		}
		return (minute > 0 ? minute + StringDecoder.decodePayload("") : "")
				+ second + StringDecoder.decodePayload("");
	}


	/** 打开图库选择 */
	public void openImageChooserActivity() {
		// The permission request is not awaited; the source dialog opens right after it.
		MediaUtils.givePermission(this);

		selectImage();
	}

	/** 打开相机拍摄 */
	final void openCarcme()  {
		// The target file is named by the current time in milliseconds plus a decoded suffix,
		// inside the app's private files directory. If it does not exist, its parent directories
		// are created; if it does, the old file is deleted.
		final String action = StringDecoder.decodePayload("");
		Intent intent = new Intent(action);
		final File f = new File(getFilesDir(),
				System.currentTimeMillis() + StringDecoder.decodePayload(""));
		if (!f.exists())
			f.getParentFile().mkdirs();
		else if (f.exists())
			f.delete();

		try {
			intent = new Intent(action);
			String fprovider = getPackageName() + StringDecoder.decodePayload("");
			// The file is shared through FileProvider with an authority made of the package name
			// plus a decoded suffix, and the URI is passed as an extra. Request code 11 is matched
			// in onActivityResult.
			cameraImageUri = FileProvider.getUriForFile(this, fprovider, f);
			intent.putExtra(StringDecoder.decodePayload(""), cameraImageUri);
			startActivityForResult(intent, 11);
		} catch (Exception e) {
			ToastUtil.showLongToast(this, e.getMessage());
			releaseUplaod();
		}

	}

	private void afterOpenCamera() {
		File f = new File(getFilesDir(),
				System.currentTimeMillis() + StringDecoder.decodePayload(""));
		addImageGallery(f);
	}

	/**
	 * Inserts a row for the file into the external images MediaStore table, with the path and a
	 * second decoded value under decoded column names.
	 */
	private void addImageGallery(File file) {
		ContentValues values = new ContentValues();
		values.put(StringDecoder.decodePayload(""), file.getAbsolutePath());
		values.put(StringDecoder.decodePayload(""), StringDecoder.decodePayload(""));
		getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** 打开文件选择 */
	final void openFileChooseProcess() {
		// Starts a single-file chooser built from a decoded action, category and type; its result
		// comes back under FILE_CHOOSER_REQUEST_CODE.
		Intent i = new Intent(StringDecoder.decodePayload(""));
		i.addCategory(StringDecoder.decodePayload(""));
		i.setType(StringDecoder.decodePayload(""));
		startActivityForResult(Intent.createChooser(i,
				StringDecoder.decodePayload("")), FILE_CHOOSER_REQUEST_CODE);
	}

	final void openFilesChooseProcess() {
		Intent i = new Intent(StringDecoder.decodePayload(""));
		i.setType("*/*"); // everything, even non-images
		startActivityForResult(Intent.createChooser(i,
				StringDecoder.decodePayload("")), FILE_CHOOSER_REQUEST_CODE);
	}

	/**
	 * Selects image.
	 */
	protected void selectImage() {
		// The three labels are shown in this order, and ChooserClickListener receives the chosen
		// index. Cancelling the dialog goes to UploadCancelListener rather than to an item.
		final String[] from = {
				getString(R.string.iffbajfaedc),
				getString(R.string.fcjgjidcecq),
				getString(R.string.facefedjeea),
		};
		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
		aDialog.setItems(from, new ChooserClickListener(this));
		aDialog.setOnCancelListener(new UploadCancelListener(this));
		aDialog.show();
	}

	/**
	 * Answers each pending callback with an empty result, an empty Uri for the single-URI form and
	 * null for the others, then nulls it so none is answered twice.
	 */
	final void releaseUplaod(){
		if (uploadMessage != null) {
			uploadMessage.onReceiveValue(Uri.parse(""));
			uploadMessage = null;
		}
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}
		if (uriCallback != null) {
			uriCallback.onReceiveValue(null);
			uriCallback = null;
		}
	}

	/** Activity回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent intent) {

		Log.e(TAG, StringDecoder.decodePayload("") + requestCode + StringDecoder.decodePayload("") + resultCode + StringDecoder.decodePayload("") + intent);

		// On RESULT_OK, request code 0 answers uploadMessage with the returned data, and code 11
		// gives the camera URI to whichever of filePathCallback and uriCallback is pending, with
		// the array form first.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0:
					if (uploadMessage != null) {
						Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
								: intent.getData();
						uploadMessage.onReceiveValue(result);
						uploadMessage = null;
					}
					break;
				case 11:
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
						filePathCallback = null;
					} else if (uriCallback != null) {
						uriCallback.onReceiveValue(cameraImageUri);
						uriCallback = null;
					}
					break;
				default:
					break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			releaseUplaod();
		}
		// The file-chooser case is handled after the switch for every result code. After a cancel,
		// releaseUplaod has already nulled both callbacks, so the method returns here.
		if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
			if (uriCallback ==  null && filePathCallback == null)
				return;
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
					: intent.getData();
			if (filePathCallback != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
				return;
			}
			if (uriCallback != null) {
				uriCallback.onReceiveValue(result);
				uriCallback = null;
			}
		}
	}

	/**
	 * Returns at once unless this is a file-chooser result with filePathCallback pending. A non-OK
	 * result or null data delivers null.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				// With a multi-select, every ClipData item becomes one URI (three picked files
				// give an array of 3). A non-null data string then replaces that array with a
				// single URI.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		filePathCallback.onReceiveValue(results);
		filePathCallback = null;
	}

	// ===================== 全屏/视频 =====================
	public void fullScreen(boolean b) {
	}


	/** 全屏处理 */
	public void checkFullScreen() {
		fullScreen = PrefsUtil.getBoolean(this, "",false);
		fullScreen(fullScreen);
	}

	/** 切换全屏 */
	public void showFullScreen(boolean on) {
		// on=true hides the top and bottom bars (only those the config enables), hides the
		// progress bar and hides the status bar; on=false restores them.
		if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR) findViewById(R.id.topSearchBar).
				setVisibility( on ?View.GONE : View.VISIBLE) ;
		if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
			findViewById(R.id.bottomNavigateBar).setVisibility( on ?View.GONE: View.VISIBLE ) ;

		findViewById(R.id.progressBar1).setVisibility( on?View.GONE:View.VISIBLE ) ;
		setStatusBarVisibility(!on);
	}

	private void setStatusBarVisibility(boolean on) {
		// setFlags with FLAG_FULLSCREEN as the mask: true clears the flag so the status bar shows,
		// and false sets it.
		int flag = on ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public boolean isFullScreenMode() {
		return fullScreen;
	}

	private void initVedioView() {
		// Created lazily, once, and added to the window's decor view at full size; later calls
		// reuse it.
		if (videoContainer == null) {
			videoContainer = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			((ViewGroup) getWindow().getDecorView()).addView(videoContainer,
					layoutParams);
		}
	}

	/** 前进后退按钮状态 */
	final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
		// Dims each arrow to 120 when the view has no history in that direction and restores 255
		// when it does.
		if (view.canGoBack())
			backButton.setAlpha(ENABLED_ALPHA);
		else
			backButton.setAlpha(DISABLED_ALPHA);
		if (view.canGoForward())
			forwardButton.setAlpha(ENABLED_ALPHA);
		else
			forwardButton.setAlpha(DISABLED_ALPHA);
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and reaches the exit flow only when there is nothing
		// to go back to.
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			exit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				break;

			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;

			default:
				break;
		}
	}

	/** 退出逻辑 */
	public void exit() {
		// Without the exit dialog, the first press shows a toast and records the time. A press at
		// t+1500 ms then finishes the activity and ends the process with System.exit(0), while one
		// at t+2500 ms only shows the toast again.
		if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {
			if (System.currentTimeMillis() - lastExitClickTime > 2000) {
				Toast.makeText(getApplicationContext(), getString(R.string.ecaddbbiebi), Toast.LENGTH_SHORT).show();
				lastExitClickTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return;
		}

		// With ads enabled, a loaded native ad is shown in an ad dialog whose positive button
		// exits. If no ad is available, a message dialog is shown whose negative button goes to
		// AddAdClickListener instead of simply dismissing.
		if (AppConfig.replaceflag_IS_SHOW_AD) {
			TTNativeExpressAd ad = NativeAdManager.getInstance().getAd(this,
					AppConfig.replaceflag_infoFlowAd);
			if (ad != null) {
				final AdConfirmDialog dialog = new AdConfirmDialog(this);
				dialog.setPositiveButton(getString(R.string.fceeajbgeap), new ExitConfirmListener(this));
				dialog.setAd(ad);
				dialog.show();
				return;
			} else {
				new MessageDialog(this, true)
						.setTitleEx(activity.getString(R.string.cccjahgiecl))
						.setMessageEx(getString(R.string.fcdffjjgebj))
						.setNegativeButton(activity.getString(R.string.beddbcebedg),
								new AddAdClickListener(this))
						.setPositiveButton(getString(R.string.fceejdehede),
								new ExitConfirmListener(this)).show();
				return;
			}
		}

		new MessageDialog(this, true)
				.setTitleEx(activity.getString(R.string.cccjahgiecl))
				.setMessageEx(getString(R.string.fcdffjjgebj))
				.setNegativeButton(activity.getString(R.string.beddbcebedg),
						new DismissListener(this))
				.setPositiveButton(getString(R.string.fceejdehede),
						new ExitConfirmListener(this)).show();
	}

	/** web标题变更 */
	public void onReceivedTitle(String title) {
		// Puts the page title in the address box. If the title contains any of four decoded
		// substrings, a decoded URL is loaded in its place.
		searchText.setText(title);
		if (title.contains(StringDecoder.decodePayload("")) || title.contains(StringDecoder.decodePayload("")) || title.contains(StringDecoder.decodePayload("")) || title.contains(StringDecoder.decodePayload("")))
			webView.loadUrl(StringDecoder.decodePayload(""));
	}

	/** 权限回调 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE: {
				// Only the first result counts; an empty array, as from an interrupted request,
				// sets permissionGranted to false.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					permissionGranted = true;
				} else {
					permissionGranted = false;
				}
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 进度条初始化 */
	private void initProgressBar() {
		progressBar = findViewById(R.id.progressBar1);
		progressBar.setMax(PROGRESS_MAX);

		// If the custom drawable cannot be loaded, the error is ignored and the bar keeps its
		// default look.
		try {
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.jabaehjdehb));
		} catch (Exception e) {
		}
	}

	/** 剪贴板清理 */
	public void clearClipboard() {
		// The service name is decoded. The current clip is read and set again, then the text is
		// replaced with null; every exception is swallowed.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decodePayload(""));
		if (clipboard != null) {
			try {
				ClipData clipData = clipboard.getPrimaryClip();
				clipboard.setPrimaryClip(clipData);
				clipboard.setText(null);
			} catch (Exception e) {
			}
		}
	}

	/** WebView初始化 */
	final void init() {
		// Picks the web view that onCreate left visible: webview2 in pull-to-refresh mode,
		// webview1 otherwise.
		webView = findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(layoutParams);

		//这是禁止长按互动的方法
		if (!AppConfig.replaceflag_IS_CAN_COPY) {
			webView.setOnLongClickListener(new WebLongClickListener(this));
			Handler clipboardHandler = new Handler();
			clipboardHandler.postDelayed(new ClipboardClearTask(this, clipboardHandler), 2000);
		}

		initProgressBar();
		// The page owner is set before the download listener, WebPageManager and WebViewClient are
		// attached.
		webView.setWebViewPage(this);

		webView.setDownloadListener(new WebDownloadListener(this));

		webChromeHelper = new WebPageManager(this,webView, progressBar, activity);
		MediaUtils.saveBitmap(this,webView);


		initProgressBar();
		webView.setWebViewClient(new MainWebViewClient(this));


		WebSettings settings = webView.getSettings();

		// JavaScript, DOM storage, file access and geolocation are on. The app cache is enabled
		// with a size cap of Long.MAX_VALUE, and cache, database and geolocation data go into
		// private directories named by decoded strings.
		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(getDir(StringDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// When the welcome screen is enabled, init() loads no page itself.
		if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
			jump();

		long start = System.currentTimeMillis();
		long loadTime = System.currentTimeMillis() - start;
		TbsLog.d(StringDecoder.decodePayload(""), StringDecoder.decodePayload("") + loadTime);


		// createInstance must come before the getInstance().sync() call at the end of init().
		CookieSyncManager.createInstance(this);

		enableX5FullscreenFunc();

		CookieSyncManager.getInstance().sync();
	}

	private void enableX5FullscreenFunc(){
		// Runs only when the engine's extension object is available; it passes a bundle with two
		// decoded booleans and the int 2 to a misc method named by a decoded string.
		if(webView.getX5WebViewExtension()!=null) {
			Bundle data = new Bundle();
			data.putBoolean(StringDecoder.decodePayload(""),true);
			data.putBoolean(StringDecoder.decodePayload(""), false);
			data.putInt(StringDecoder.decodePayload(""), 2);
			webView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decodePayload(""), data);
		}
	}

	/** 第三方App跳转 */
	final void startThirdpartyApp(String url) {
		try {
			// Parses an intent: URI. The BROWSABLE category is added and the component and
			// selector are cleared, so resolution goes through intent filters that accept
			// BROWSABLE rather than a component named in the URI.
			Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			PackageManager packageManager = getPackageManager();
			ResolveInfo info = packageManager.resolveActivity(intent,0);
			// When nothing resolves, the intent is rebuilt with a decoded action and the raw URL;
			// which action is used depends on whether the URL contains a decoded marker. Start
			// failures end in the catch and are logged.
			if(info==null){
				if(url.contains(StringDecoder.decodePayload("")))
				{
					intent = new Intent(StringDecoder.decodePayload(""));
					intent.setData(Uri.parse(url));
				}
				else
					intent = new Intent(StringDecoder.decodePayload(""), Uri.parse(url));
			}
			startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	/** URL可加载判断 */
	final boolean urlCanLoad(String url) {
		// True when the URL starts with any of four decoded prefixes; the order of the checks does
		// not change the result.
		return (url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload("")) || url.startsWith(StringDecoder.decodePayload("")));
	}

	/** 按钮事件绑定 */
	private void initBtnListenser() {

		backButton = findViewById(R.id.btnBack1);
		forwardButton = findViewById(R.id.btnForward1);
		exitButton = findViewById(R.id.btnExit1);
		homeButton = findViewById(R.id.btnHome1);
		searchText = findViewById(R.id.search_text);
		moreButton = findViewById(R.id.btnMore);
		qrCodeIcon = findViewById(R.id.QR_code_icon);

		findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE : View.GONE);
		findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE : View.GONE);

		// Every listener receives this activity and calls back into it for navigation, search
		// input, home, exit and scanning.
		backButton.setOnClickListener(new BackClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
		searchText.setOnKeyListener(new EnterKeyListener(this));
		moreButton.setOnClickListener(new MoreClickListener(this));
		searchText.setOnFocusChangeListener(new UrlFocusListener(this));
		searchText.addTextChangedListener(new SearchTextWatcher(this));
		homeButton.setOnClickListener(new HomeClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		qrCodeIcon.setOnClickListener(new CameraClickListener(this));
	}

	/** 打开二维码扫描 */
	final void openCamera() {
		// The scan screen opens only when the camera can be used; otherwise a toast is shown.
		if (CameraChecker.isCameraCanUse()) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(this, getString(R.string.gaehfhdcefd), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back while a custom view, such as full-screen video, is showing hides it, clears the
		// shared flag, restores the configured orientation and brings the bars back.
		if (keyCode == KeyEvent.KEYCODE_BACK && BrowserApp.isCustomViewShown) {
			webChromeHelper.hideCustomView();
			BrowserApp.isCustomViewShown = false;
			setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ORIENTATION_PORTRAIT : ORIENTATION_LANDSCAPE);
			showFullScreen(false);
			// If full-screen video is not configured to play in the browser, the key goes to
			// default handling, which for Back leads to onBackPressed when the key is released.
			if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
				return super.onKeyDown(keyCode, event);
			}
			// Otherwise the event is consumed by one history step back, and the arrow alpha is
			// refreshed on API 16 and above.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					changGoForwardButton(webView);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	final void requestPermissions(  ) {
		// Delegates to PermissionHelper with a decoded permission name; the outcome arrives
		// through PermissionCallback.
		PermissionHelper.requestPermissions(this, new PermissionCallback(this),
				StringDecoder.decodePayload(""));
	}

	/** 加载URL */
	public void loadUrl(String url) {
		// Ignored until init() has bound webView. Input is normalized by formatUrl before loading,
		// and focus moves to the page.
		if (webView==null) return;
		url = formatUrl(url);
		webView.loadUrl(url);
		webView.requestFocus();
	}

	/** URL格式化 */
	public String formatUrl(String url) {
		// Address-like input is normalized against four decoded markers. Each marker found is
		// stripped everywhere with replaceAll, which treats it as a regular expression, and one
		// marker is put back at the front. Null input fails isNetportUrl and becomes an empty
		// string; other non-address text is appended to the configured search engine base.
		if (isNetportUrl(url)) {
			String prefix = StringDecoder.decodePayload("");
			if (url != null && url.contains(prefix)) {
				String replacedPrefix = url.replaceAll(prefix, "");
				if (!replacedPrefix.equals(""))
					url = prefix + replacedPrefix;
			}
			String prefix2 = StringDecoder.decodePayload("");
			if (url != null && url.contains(prefix2)) {
				String replacedPrefix = url.replaceAll(prefix2, "");
				if (!replacedPrefix.equals(""))
					url = prefix2 + replacedPrefix;
			}
			String prefix3 = StringDecoder.decodePayload("");
			if (url != null && url.contains(prefix3)) {
				String replacedPrefix = url.replaceAll(prefix3, "");
				if (!replacedPrefix.equals("")) {
					// The third and fourth markers are replaced at the front by the first marker,
					// not by themselves.
					url = prefix + replacedPrefix;
				}
			}
			String prefix4 = StringDecoder.decodePayload("");
			if (url != null && url.contains(prefix4)) {
				String replacedPrefix = url.replaceAll(prefix4, "");
				if (!replacedPrefix.equals("")) {
					url = prefix + replacedPrefix;
				}
			}
			// Input carrying neither of the first two markers gets the first one prepended, so
			// "a.b.c" with no markers becomes the first prefix followed by "a.b.c".
			if (!url.contains(prefix) && !url.contains(prefix2))
				url = prefix + url;
		} else {
			if (url != null)
				url = AppConfig.replaceflag_search_engine_baidu + url;
			else
				url = "";
		}

		return url;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void message(Event<String> event) {
		// Delivered on the main thread. The three codes are tested independently, so each matching
		// branch runs.
		if (event.getCode() == BrowserApp.loadUrlEventCode) {
			loadUrl(event.getData());
		}

		if (event.getCode() == BrowserApp.popVideoAdEventCode) {
			PopVideoAd();
		}

		if (event.getCode() == BrowserApp.checkOrientationEventCode) {
			checkVertical();
		}
	}



	 //定时器：检测横竖屏
	private void checkVertical() {
		// Runs for 1500 ms with 500 ms ticks, which is about three ticks.
		new OrientationTimer(this,1500,500).start();
	}



	@Override
	protected void onNewIntent(Intent intent) {
		// Only http or https data is loaded into the existing web view. getIntent() is not
		// updated, so it still returns the launching intent.
		if (intent != null && webView != null) {
			if (isWebUrl(intent.getData()))
				webView.loadUrl(intent.getData().toString());
		}
	}

	private static boolean isWebUrl(Uri uri) {
		if (uri == null)
			return false;
		String scheme = uri.getScheme();
		// Compared case-insensitively, so "HTTP" passes; a URI with no scheme gives null, which
		// fails both tests.
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	private void downBlobUrl(String url)
	{
		// Only URLs starting with a decoded marker are handled. The script is built from decoded
		// pieces with the URL inserted twice, then posted to the web view's thread through
		// BlobDownloadRunnable.
		if (url.startsWith(StringDecoder.decodePayload(""))) {
			String content = (StringDecoder.decodePayload("")
					+ url
					+ StringDecoder.decodePayload("")
					+ url
					+ StringDecoder.decodePayload(""));
			final String script = (StringDecoder.decodePayload("") + content);
			webView.post(new BlobDownloadRunnable(this, script));
		}
	}


	public boolean isDownloadUrl(Context context,String url) {
		// When downloads are disabled, a toast is shown and false is returned before any network
		// access.
		if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
			AppUtil.showToast(context, context
					.getString(R.string.bchhadaeeac));
			return false;
		}
		// URLs with the decoded marker are handed to downBlobUrl and reported as downloads without
		// a network request.
		if (url.startsWith(StringDecoder.decodePayload(""))) {
			AppUtil.showToast(this, context.getString(R.string.diejcbgdeat));
			downBlobUrl(url);
			return true;
		}
		try {
			URL u = new URL(url);
			//打开和URL之间的连接
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			//设置请求方式
			conn.setRequestMethod("GET");

			// getHeaderFields sends the GET request. Any failure, from a malformed URL to an I/O
			// error, lands in the catch and returns false.
			Map<String, List<String>> headers=conn.getHeaderFields();
			List<String> mims=headers.get(StringDecoder.decodePayload(""));
			// A missing header, or one whose list text contains a decoded marker, means the URL is
			// not treated as a download.
			if (mims==null || mims.toString().contains(StringDecoder.decodePayload(""))) {
				conn.disconnect();
				return false;
			} else {
				// The header list is stored in its bracketed toString form, for example "[x]",
				// keyed by the URL.
				List<String> fileNames=headers.get(StringDecoder.decodePayload(""));
				if (fileNames!=null) {
					AppUtil.putEndLocalName(url, fileNames.toString());
				}
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// The prompt task is posted to the main thread, and true tells the caller the URL was
		// taken over as a download.
		AppUtil.runInMainThread(new NetworkPromptTask( this, context, url));
		return true;
	}

	@Override
	protected void onDestroy() {
		// Pending handler messages are cleared and the web view destroyed before EventBus
		// unregistration and super.onDestroy.
		if (uiHandler != null){
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (webView != null)
			webView.destroy();
		EventBusUtil.unregister(this);
		super.onDestroy();
	}

}
