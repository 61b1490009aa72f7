/*
 * When a progress animation ends, hides the manager's progress bar only if the current progress
 * has reached 100. An animation that stops at, say, 60 leaves the bar shown.
 */
package app.browser.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimEndListener extends AnimatorListenerAdapter {
    final WebPageManager manager;
    AnimEndListener(WebPageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (manager.mCurProgress >= 100)
            manager.progressBar.setVisibility(View.GONE);
    }
}
