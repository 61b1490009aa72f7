/*
 * Pull-to-refresh handler for the main web view. A pull is allowed only when the library's default
 * check finds that the content can be pulled down, and starting a refresh reloads the page.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final MainActivity mainActivity;
    final PtrFrameLayout frame;

    PullRefreshHandler(MainActivity m_MainActivity, PtrFrameLayout frame) {
        mainActivity = m_MainActivity;
        this.frame = frame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(f, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mainActivity.webView.reload();
        // Completion is signalled right after reload() is requested, not when the page finishes
        // loading. The frame parameter shadows the field of the same name.
        frame.refreshComplete();
    }
}
