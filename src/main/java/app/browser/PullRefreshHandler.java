package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final MainActivity mainActivity;
    final PtrFrameLayout frame;

    PullRefreshHandler(MainActivity m_MainActivity, PtrFrameLayout f) {
        mainActivity = m_MainActivity;
        frame = f;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(f, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout f) {
        mainActivity.webView.reload();
        frame.refreshComplete();
    }
}
