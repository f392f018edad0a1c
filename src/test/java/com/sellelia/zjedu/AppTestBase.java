/*
 * Gives app tests helpers that drive screens the way a user does (log in, pass the welcome screen,
 * pick tabs, fill dialogs, send web alerts) and that read views, lists and server replies back.
 * Server replies arrive on other threads, so the helpers wait through waitFor, which keeps running
 * the main looper until a condition holds. startServer must run before any helper, and each test
 * gets its own server and cleared singletons.
 */
package com.sellelia.zjedu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.Contents;
import com.calrato.utils.QA;
import com.calrato.utils.mKJDB;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WebViewActivity;
import com.sellelia.zjedu.activity.WelcomeActivity;
import com.sellelia.zjedu.module.mdbanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for each test, points the app at it and resets the app's singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new server for each test, stopped in stopServer.
     */
    protected ApiServer server;
    /**
     * Read when JUnit builds the test instance, once per test, so stopServer can undo any change a
     * test makes to the page size.
     */
    private final int pageSize = Contents.COUNTPERPAGE;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Set for every test, since each test starts a server of its own.
        ApiCfg.ApiRoot = server.root();
        // Each pair names a class and one of its static fields, which is set to null so that state
        // held there does not carry over from an earlier test.
        for (String[] f : new String[][]{{"com.calrato.utils.ApiCfg", "_api"}, {"com.calrato.utils.QA", "_qa"},
                {"com.calrato.utils.memCache", "mc"}, {"com.calrato.utils.mKJDB", "_mKJDB"},
                {"com.calrato.utils.mUIL", "_uil"}, {"com.calrato.utils.mLog", "toast"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            Field fd = Class.forName(f[0]).getDeclaredField(f[1]);
            fd.setAccessible(true);
            // The target is null because the fields are static.
            fd.set(null, null);
        }
        // The image loader is a singleton with its own init state, so it is destroyed only if an
        // earlier test set it up.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    @After
    public void stopServer() {
        server.stop();
        Contents.COUNTPERPAGE = pageSize;
    }

    /** Runs the main looper until cond holds, for at most 15 s. */
    protected void waitFor(String what, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, such as results posted back from
            // background work, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            // The short sleep gives background threads time to finish.
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    protected void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            // Only the latest toast counts, so a toast with the same text left over from earlier
            // still matches unless ShadowToast was reset.
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    protected Intent nextStarted() {
        // Each call removes the intent it returns, and the call returns null when no activity has
        // been started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The idle lets work the click posted run before the caller checks anything.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own login screen. */
    protected void login(String phone, String pwd) throws Exception {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.edtphone, phone);
        type(a, R.id.edtpassword, pwd);
        click(a, R.id.btnlogin);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() { return QA.getInst().islogin(); }
        });
    }

    /**
     * The welcome screen stores the start data and opens MainActivity; returns that intent once the
     * banners are stored too, so the home tab never shows its fixed outside ones.
     */
    protected Intent welcome() throws Exception {
        start(WelcomeActivity.class);
        // Moves the main looper's clock on by one second, so that tasks the welcome screen posted
        // with a delay of up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The array lets the lambda keep the intent, because nextStarted hands each intent out
        // only once.
        final Intent[] it = new Intent[1];
        // Once the intent is caught it is kept, and the wait goes on until at least one mdbanner
        // row is stored.
        waitFor("MainActivity", () -> (it[0] != null || (it[0] = nextStarted()) != null)
                && !mKJDB.getInst().getDb().findAll(mdbanner.class).isEmpty());
        return it[0];
    }

    /** After the welcome screen, MainActivity showing this tab. */
    protected ActivityController<MainActivity> openMain(int tab) throws Exception {
        // MainActivity is built with the intent the welcome screen sent, so it gets whatever
        // extras that screen put in it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, welcome()).setup();
        tab(c.get(), tab);
        return c;
    }

    /** Selects a tab as the user does, once a logged-in user's info has come. */
    protected void tab(MainActivity m, int i) throws Exception {
        // The wait for user info happens only when a user is logged in, and the 200 ms idle lets
        // delayed work that follows its arrival run.
        if (QA.getInst().islogin()) {
            waitFor("user info", () -> QA.getInst().getUserInfo() != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        ((TabLayout) m.findViewById(R.id.tabLayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row (if any), fills the latest dialog's fields (id, text pairs) and presses its positive button. */
    protected void dialog(View row, Object... fields) {
        if (row != null) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This takes the latest dialog, so when row is null the dialog must already be open.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The fields come in pairs of an Integer view id and a String, as in dialog(row, R.id.x,
        // "text"). A wrong type throws ClassCastException, and an odd count runs past the end of
        // the array.
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) d.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands an alert to the page's WebChromeClient, as the page's JavaScript would. */
    protected void alert(WebViewActivity a, String msg) {
        WebView wv = a.findViewById(R.id.wvWeb);
        // Calls onJsAlert straight away with a JsResult that ignores the answer, and asserts that
        // the client returns true, meaning it handled the alert itself.
        assertTrue(shadowOf(wv).getWebChromeClient().onJsAlert(wv, wv.getUrl(), msg, new JsResult(r -> { })));
        // 600 ms of looper time lets delayed reactions to the alert run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected ShadowActivity.IntentForResult startedForResult(Activity a) throws Exception {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // Waits until the activity has started another one for a result, then takes that entry off
        // the queue.
        waitFor("started for result", () -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return r[0];
    }

    /** GETs a URL of the server as the logged-in user. */
    protected static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sends the token QA currently holds, so the user must be logged in first.
        c.setRequestProperty("Authorization", "Bearer " + QA.getInst().getToken());
        // The "\A" delimiter makes next() return the whole body. An empty body makes next() throw
        // NoSuchElementException, and an error status makes getInputStream throw IOException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of a list. */
    protected static List<String> rows(AdapterView<?> lv, int id) {
        List<String> l = new ArrayList<>();
        // getView builds a new row for each position with a null convertView, so rows that are not
        // on screen are read too.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            l.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
        return l;
    }

    /** The RecyclerView inside a screen's EasyRecyclerView (R.id.rv). */
    protected static RecyclerView recycler(Activity a) {
        // Goes down two levels of first children below R.id.rv, so it depends on the library's
        // view layout.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.rv)).getChildAt(0)).getChildAt(0);
    }

    protected static List<?> items(RecyclerView rv) {
        // Holds only when the adapter is a RecyclerArrayAdapter, and gives its data rather than
        // the rows on screen.
        return ((RecyclerArrayAdapter<?>) rv.getAdapter()).getAllData();
    }

    /** The first view of this class in v's tree. */
    protected static <T extends View> T find(View v, Class<T> cls) {
        // The search is depth first and includes v itself, and the first match found is returned.
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        // Null when no view in the tree is of this class.
        return null;
    }
}
