/*
 * Starts MainActivity logged in, using the welcome intent from the test base, and waits until the
 * user info for uid 2 appears in the mKJDB database with the server's nickname. It then checks the
 * double-back rule: the first press only toasts, a press after the 3 s window counts as a new
 * first press, and a press inside the window returns false and finishes the activity. Destroying
 * the controller must unregister the first fragment from EventBus.
 */
package com.sellelia.zjedu.activity;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.module.mduserinfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /** Opened logged in, it fetches and stores the user's info; back twice within 3 s exits. */
    @Test
    public void reloadsUserInfoAndExitsOnSecondBack() throws Exception {
        login("13800000002", "654321");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, welcome()).setup();
        MainActivity m = c.get();
        waitFor("user info", () -> mKJDB.getInst().getDb().findById(mduserinfo.class, 2) != null);
        assertEquals("小红", mKJDB.getInst().getDb().findById(mduserinfo.class, 2).getNickname());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        // Idling for 4 s lets the 3 s exit window run out, so the next back press only toasts
        // again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(m.isFinishing());
        // Pressed inside the window, onKeyDown returns false and the activity finishes.
        assertFalse(m.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(m.isFinishing());
        Fragment f = m.getSupportFragmentManager().getFragments().get(0);
        assertTrue(EventBus.getDefault().isRegistered(f));
        c.destroy();
        assertFalse(EventBus.getDefault().isRegistered(f));
    }
}
