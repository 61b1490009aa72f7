/*
 * Copies each animated integer frame into the manager's progress bar and mirrors it in
 * mCurProgress for code that reads the current value.
 */
package app.browser.web;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebPageManager manager;
    ProgressUpdateListener(WebPageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // The cast depends on the animator being built with ValueAnimator.ofInt, as anim does.
        int mCurrent = (Integer) va.getAnimatedValue();
        manager.progressBar.setProgress(mCurrent);
        manager.mCurProgress = mCurrent;
    }
}
