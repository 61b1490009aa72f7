/*
 * Builds and holds a browser overlay view. The constructor inflates a layout, inserts a new
 * BrowserWebView as the container's first child, and wires click listeners for the search area and
 * the icon. It then sizes the web view according to the host's full-screen mode. Callers fetch the
 * inflated root through getView and the web view through getWebView. As a touch listener, it drags
 * whichever view it is attached to by rewriting that view's FrameLayout margins, keeping
 * drag-start state in fields shared across events.
 */
package app.browser.web;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.browser.R;
import app.browser.MainActivity;

/**
 * 浏览器浮层对象
 */
public class WebViewOverlay extends Activity implements View.OnTouchListener {
    public Activity activity;               // 父对象
    BrowserWebView webView;                 // 网页容器
    /**
     * Set only when the constructing context is a MainActivity; otherwise it stays null, which
     * turns off the full-screen layout adjustment.
     */
    public MainActivity host;               // mainactivity
    public String url;                      // 地址

    private ImageView mikeIcon;
    private ProgressBar progressBar;
    private FrameLayout rootLayout;
    private RelativeLayout webViewRoot;
    private View searchBg;

    /**
     * Offsets from the pointer to the view's margins, captured on ACTION_DOWN so the view keeps
     * the same grab point while dragging.
     */
    private int downOffsetX, downOffsetY; // 记录拖动时的偏移量
    /**
     * Raw press position, used to decide whether movement has passed the drag threshold.
     */
    private int downRawX, downRawY;
    /**
     * Becomes true once a drag moves more than 10 px from the press point, and is the value
     * onTouch returns.
     */
    boolean moved;


    /**
     * 构造函数
     * @param context
     */
    public WebViewOverlay(Context context) {
        // The cast throws for any context that is not an Activity.
        this.activity = (Activity) context;
        if(context instanceof MainActivity){
            host = (MainActivity) context;
        }
        initView();
    }

    /**
     * 获取网页容器（FrameLayout）
     * @return FrameLayout
     */
    public View getView() {
        // Tagging the root with this overlay lets code that holds only the view recover the owning
        // overlay.
        rootLayout.setTag(this);
        return rootLayout;
    }

    /**
     * 初始化网页容器
     * @return View
     */
    public View initView() {
        // Inflated with no parent, so the root is attached nowhere until a caller adds the view
        // returned by getView.
        rootLayout = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.igffcijiede, null);
        mikeIcon = rootLayout.findViewById(R.id.mike_icon);
        searchBg = rootLayout.findViewById(R.id.rl_searchbg);
        progressBar = rootLayout.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        webViewRoot = rootLayout.findViewById(R.id.rl_webview_root);
        webView = new BrowserWebView(this.activity);
        RelativeLayout.LayoutParams webviewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webviewLayoutParams);
        // Index 0 places the web view first in the container, so later siblings draw on top of it.
        webViewRoot.addView(webView, 0);
        // Replaces the plain match-parent params just set whenever a host is known.
        setFullScreenWebViewLayoutParam();
        searchBg.setOnClickListener(new SearchClickListener(this));
        mikeIcon.setOnClickListener(new ReloadClickListener(this));
        // Context-menu long presses are registered on the container rather than on the web view
        // itself.
        activity.registerForContextMenu(webViewRoot);
        return rootLayout;
    }

    public void setFullScreenWebViewLayoutParam() {
        int topMarginPx = activity.getResources().getDimensionPixelSize(R.dimen.dejfhgcjegf);
        // The dimension is read before this check; without a host, the web view keeps the params
        // from initView.
        if(host == null)return;
        // Full-screen mode sets the top margin to 0; otherwise the web view starts below a margin
        // equal to the dimension resource's pixel size.
        if (host.isFullScreenMode()) {
            /* 全屏模式 */
            RelativeLayout.LayoutParams webviewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webviewLayoutParams.topMargin = 0;
            webView.setLayoutParams(webviewLayoutParams);
        } else {
            /* 非全屏模式 */
            RelativeLayout.LayoutParams webviewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webviewLayoutParams.topMargin = topMarginPx;
            webView.setLayoutParams(webviewLayoutParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        final int action = ev.getAction();
        // Masking strips the pointer-index bits so multi-touch actions match their base constants;
        // pointer and up events change nothing.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams laypa = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Example: pressing at raw (300, 500) on a view with margins (100, 200) stores
                // offsets (200, 300).
                downOffsetX = rawX - laypa.leftMargin;
                downOffsetY = rawY - laypa.topMargin;
                downRawX = rawX;
                downRawY = rawY;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing the example, moving to (320, 540) yields margins (120, 240), which
                // keeps the grab point under the finger.
                int leftMargin = rawX - downOffsetX;
                int topMargin = rawY - downOffsetY;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                v.setLayoutParams(layoutParams);
                // In that example the 20 px and 40 px shifts exceed the 10 px threshold, marking a
                // drag; the flag stays set until the next press.
                if (Math.abs(rawX - downRawX) > 10 || Math.abs(rawY - downRawY) > 10) {
                    moved = true;
                }
                rootLayout.invalidate();
                break;
        }
        // Returning false until a drag starts leaves the view's own handling, such as clicks, free
        // to act on short taps.
        return moved;
    }

    public BrowserWebView getWebView() {
        return webView;
    }

    final void showSearch(String string) {
    }
}
