/*
 * Runs a countdown that keeps the handler's direction button labelled and on top while it runs.
 * When time runs out, the timer removes the button from the activity's decor view and clears the
 * handler's reference. The label is chosen again on every tick from the current orientation, so
 * rotating during the countdown updates the text.
 */
package app.browser.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import decoder.StringDecoder;

class TipCountdownTimer extends CountDownTimer {
    final WebChromeHandler chromeHandler;
    TipCountdownTimer(WebChromeHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeHandler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button may already have been removed, so both callbacks check for null first.
        if(chromeHandler.directionButton != null){
            // The context must be an Activity, or the cast throws; the label is picked by whether
            // the configuration is landscape.
            String w = ((Activity) chromeHandler.manager.context).getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decodePayload("") : StringDecoder.decodePayload("");
            chromeHandler.directionButton.setText(w);
            // Keeps the button drawn above views that were added to the same parent after it.
            chromeHandler.directionButton.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if(chromeHandler.directionButton != null){
            ViewGroup pDecorView = (ViewGroup)((Activity)chromeHandler.manager.context).getWindow().getDecorView();
            pDecorView.removeView(chromeHandler.directionButton);
            // Clearing the reference makes later ticks skip their work and lets other code see
            // that the button is gone.
            chromeHandler.directionButton = null;
        }
    }
}
