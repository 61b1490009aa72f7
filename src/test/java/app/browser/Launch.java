/*
 * Starts the manifest's MainActivity under Robolectric, with a VIEW intent carrying the url
 * property or a plain MAIN intent. It then advances the main looper for the requested app time and
 * prints what is visible. launch() drives the steps in order: setup, runFor, printing the window,
 * any showing dialogs and the latest toast, and finally rendering the decor view to a PNG. runFor
 * also starts any service the app asked for during those steps. print walks the view tree, so it
 * must run after runFor to show the state reached by then.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part (Robolectric as Android) and nothing else. Launches the manifest's
 * MainActivity (with -Durl as the launch intent's data), runs the main looper for -Dseconds of app time,
 * prints what the screen shows and writes target/screen.png.
 * Run: mvn -q test -Dtest=Launch [-Durl=http://localhost:8000/page.html] [-Dseconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // An empty url property leaves the MAIN intent in place; any other value becomes the data
        // of a VIEW intent.
        String url = System.getProperty("url", "");
        if (!url.isEmpty()) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The explicit class name sends either kind of intent straight to MainActivity instead of
        // through intent resolution.
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The seconds property defaults to "5"; a non-numeric value throws NumberFormatException
        // before anything is printed.
        runFor(Double.parseDouble(System.getProperty("seconds", "5")));

        System.out.println("== screen");
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list can still hold dialogs that have since been dismissed, so
            // only those still showing are printed.
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());

        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out with EXACTLY specs fixes the drawing at 480x800 whatever
        // display Robolectric emulates, and the bitmap below has the same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
    }

    /** Runs the main looper for the given app time, starting the services the app asked for. */
    static void runFor(double seconds) {
        // Time advances in 100 ms steps, seconds × 10 of them: 5 gives 50 steps (5 s), and 0.25
        // gives 3 steps (i = 0, 1, 2 < 2.5), rounding up to the next tenth.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each step takes at most one queued service start and removes it from the queue. It
            // is always built as FileDownloadService.SharedMainProcessService, whatever component
            // the intent names.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null)
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not shown is skipped along with its whole subtree.
        if (!view.isShown()) return;
        // A WebView prints its current URL. Any TextView, Buttons included, prints its class name
        // and text, but only when the text is non-empty.
        if (view instanceof WebView)
            System.out.println(indent + "web view: " + ((WebView) view).getUrl());
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // Children get the same indent as their parent, so the printed output stays flat.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
