package com.sellelia.zjedu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelia.zjedu.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for each test, points the app at it and resets the app's singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        ApiCfg.ApiRoot = server.root();
        for (String[] f : new String[][]{{"com.calrato.utils.ApiCfg", "_api"}, {"com.calrato.utils.QA", "_qa"},
                {"com.calrato.utils.memCache", "mc"}, {"com.calrato.utils.mKJDB", "_mKJDB"},
                {"com.calrato.utils.mUIL", "_uil"}, {"com.calrato.utils.mLog", "toast"},
                {"com.sellelia.zjedu.fragment.fragmyinfo", "rootview"}, {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            Field fd = Class.forName(f[0]).getDeclaredField(f[1]);
            fd.setAccessible(true);
            fd.set(null, null);
        }
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds, for at most 15 s. */
    protected void waitFor(String what, Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    protected void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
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
}
