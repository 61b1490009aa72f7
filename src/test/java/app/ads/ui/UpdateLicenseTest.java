/*
 * Points MainActivity's start at a local HTTP server on a free port. The server counts requests
 * and serves a version file, a file with a DOCTYPE, or a 404, and the checker's parse errors are
 * captured from System.err. An exit trap set as the security manager catches System.exit so the
 * licence dialog's cancel can be tested. tearDown restores stderr and the security manager, stops
 * the server and unregisters the activity from EventBus.
 */
package app.ads.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.text.DateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.AppConfig;
import app.browser.ExitAdsTest.ExitTrap;
import app.browser.MainActivity;
import app.browser.config.ConfigStore;

/** The update check against a local server, and the licence registration (which stays in force). */
@RunWith(RobolectricTestRunner.class)
public class UpdateLicenseTest {
    /**
     * Installed as the security manager, it blocks System.exit and keeps the status it was called
     * with.
     */
    private final ExitTrap trap = new ExitTrap();
    private final AtomicInteger requests = new AtomicInteger();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private final PrintStream oldErr = System.err;
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and url() reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // version.xml holds a version of 999 and doctype.xml declares an internal entity. Any
            // other path gets an empty body.
            String body = path.equals("/version.xml") ? "<?xml version=\"1.0\"?><update><version>999</version></update>"
                    : path.equals("/doctype.xml") ? "<?xml version=\"1.0\"?><!DOCTYPE u [<!ENTITY x \"y\">]><u>&x;</u>" : "";
            // An empty body becomes a 404 with length -1, which HttpServer treats as no response
            // body.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : body.length());
            try (OutputStream out = exchange.getResponseBody()) { out.write(body.getBytes()); }
        });
        server.start();
        AppConfig.replaceflag_CHECKVERSION_URL = url("/version.xml");
        System.setSecurityManager(trap);
        System.setErr(new PrintStream(err, true)); // the checker reports its parse errors there
    }

    @After
    public void tearDown() {
        System.setErr(oldErr);
        System.setSecurityManager(null);
        server.stop(0);
        if (activity != null) EventBus.getDefault().unregister(activity);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the app's start (or the given checks) and waits for the update checker threads it started. */
    private void andWaitForChecker(Runnable start) throws Exception {
        // Snapshots the live threads first. Afterwards, every new thread whose name starts with
        // "Thread-", the default for unnamed threads, is joined for up to 5 s; threads with other
        // names are not awaited.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        start.run();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);
    }

    private void launch() throws Exception {
        andWaitForChecker(() -> activity = Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms of fake time, so posted dialog
        // clicks and their follow-ups execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The licence's register dialog: its view holds the machine code (2) and the code field (4). */
    private static AlertDialog registerDialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull("register view", shadowOf(d).getView());
        return d;
    }

    private static EditText child(AlertDialog d, int i) {
        return (EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(i);
    }

    @Test
    public void updateCheckFetchesAndParsesTheLocalXml_noVersionElementSoNoDialog() throws Exception {
        launch();
        assertEquals(1, requests.get());
        assertTrue(err.toString().contains("NullPointerException")); // parsed; the hidden tag names find nothing
        assertEquals(2, ShadowDialog.getShownDialogs().size()); // tips and licence only

        // The DOCTYPE file is rejected by the parser, and the 404 gives an empty body whose parse
        // fails at its end. Both only print to stderr, so requests reach 3 and the shown dialogs
        // stay at 2.
        andWaitForChecker(() -> UpdateChecker.show(activity, url("/doctype.xml"), true));
        assertTrue(err.toString().contains("DOCTYPE is disallowed"));
        andWaitForChecker(() -> UpdateChecker.show(activity, url("/missing"), true)); // fetch fails: ""
        assertTrue(err.toString().contains("Premature end of file"));
        assertEquals(3, requests.get());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void updateCheckNotEveryTimeSkipsWhenTodayIsStored() throws Exception {
        AppConfig.replaceflag_CHECKVERSION_EVERYTIME = false;
        launch();
        assertEquals(1, requests.get()); // nothing stores the check date: it checks at each start
        // the hidden preference and key names are "" at run time
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", DateFormat.getDateInstance().format(new Date())).commit();
        // With today's date stored, a check that is not forced makes no request. Passing true
        // ignores the date and fetches again, so the count goes from 1 to 2.
        andWaitForChecker(() -> UpdateChecker.show(activity, AppConfig.replaceflag_CHECKVERSION_URL, false));
        assertEquals(1, requests.get());
        andWaitForChecker(() -> UpdateChecker.show(activity, AppConfig.replaceflag_CHECKVERSION_URL, true));
        assertEquals(2, requests.get());
    }

    @Test
    public void licenceRegisterDialogAtStart_noCodePasses_keysBlocked_cancelLeaves() throws Exception {
        launch();
        AlertDialog dialog = registerDialog();
        EditText machineCode = child(dialog, 2), code = child(dialog, 4);
        assertEquals(LicenseDialog.getUniqueId(activity), machineCode.getText().toString());
        assertThrows(NullPointerException.class, machineCode::performClick); // CopyClickListener: hidden clipboard service name

        // Dialog has no getter for its key listener, so the test reads the private mOnKeyListener
        // field by reflection.
        Field f = Dialog.class.getDeclaredField("mOnKeyListener");
        f.setAccessible(true);
        DialogInterface.OnKeyListener onKey = (DialogInterface.OnKeyListener) f.get(dialog); // BackKeyBlockListener
        // Returning true for both back and search consumes the key, so neither can close the
        // dialog.
        assertTrue(onKey.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(onKey.onKey(dialog, KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));

        code.setText("123456"); // RegisterConfirmListener: the fingerprint's digest name is hidden → null
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The failure surfaces only when idle() runs the posted work, not from performClick
        // itself.
        assertThrows(NullPointerException.class, UpdateLicenseTest::idle);
        code.setText("1234567"); // with a date part: getFinalDate's hidden base date does not parse
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertThrows(IllegalArgumentException.class, UpdateLicenseTest::idle);
        // Neither failed attempt stored a registration.
        assertEquals("", ConfigStore.getConfig(activity, "", "")); // nothing registered

        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick(); // CancelClickListener
        // The cancel path calls System.exit. The trap turns it into a SecurityException, which is
        // swallowed here so the exit status 0 and the finishing activity can still be checked.
        try { idle(); } catch (SecurityException trapped) { }
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licencePastExpiryShowsExpiredDialogThenRegister_futureExpiryToastsAndStillAsks() throws Exception {
        long day = 86_400_000L;
        // The stored expiry is one day, 86,400,000 ms, before now, written as Date.toString text.
        // The start therefore shows a plain message dialog with no custom view and no toast.
        ConfigStore.setConfig(RuntimeEnvironment.getApplication(), "", new Date(System.currentTimeMillis() - day).toString());
        launch();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(expired).getView());
        assertNull(ShadowToast.getLatestToast());
        // This button opens a new register dialog once the looper runs.
        expired.getButton(Dialog.BUTTON_NEGATIVE).performClick(); // RegisterClickListener
        idle();
        assertNotSame(expired, registerDialog());

        // An expiry one day ahead gives a toast instead, yet the register dialog is still shown.
        ConfigStore.setConfig(activity, "", new Date(System.currentTimeMillis() + day).toString());
        LicenseDialog.show(activity, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
        assertEquals("", ShadowToast.getTextOfLatestToast()); // the expiry toast; its texts are hidden
        registerDialog(); // the check stays in force
    }

    @Test
    public void hexDecodeAcceptsHexMultiplesOf23() {
        // hexDecode parses the text as hex and accepts only multiples of 23, returning the
        // quotient: 0x17 = 23 gives 1, 0xe6 = 230 gives 10, and 0 gives 0. 0x18 = 24 is not a
        // multiple, and non-hex or empty text also gives -1.
        assertEquals(1, LicenseDialog.hexDecode("17"));
        assertEquals(10, LicenseDialog.hexDecode("e6"));
        assertEquals(0, LicenseDialog.hexDecode("0"));
        assertEquals(-1, LicenseDialog.hexDecode("18"));
        assertEquals(-1, LicenseDialog.hexDecode("xyz"));
        assertEquals(-1, LicenseDialog.hexDecode(""));
    }
}
