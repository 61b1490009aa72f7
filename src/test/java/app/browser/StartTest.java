/*
 * Launches MainActivity with the package's launcher intent and checks the start sequence. The
 * welcome layer is visible right after setup. Four seconds of main-looper time later, the website
 * area has replaced it and the web view has loaded the home URL with the device's unique id
 * appended. Destroying the activity must also unregister it from the default EventBus.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.browser.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsWithWelcomeThenLoadsHomeUrl() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.browser");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWelcome).getVisibility());

        // The welcome's timers run on the main looper, so only this idle lets them fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWebsite).getVisibility());
        assertEquals(AppConfig.replaceflag_mHomeUrl + "?" + ConfigStore.getUniqueId(activity),
                shadowOf((android.webkit.WebView) activity.webView.getView()).getLastLoadedUrl());
        controller.destroy(); // a closed browser hears no more scan results
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
