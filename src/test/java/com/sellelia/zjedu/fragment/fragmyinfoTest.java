package com.sellelia.zjedu.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrato.utils.QA;
import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WelcomeActivity;
import com.sellelia.zjedu.module.mdbanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class fragmyinfoTest extends AppTestBase {
    private Intent next;

    /** J14: logged out every row leads to login; after logging in, the tab shows nickname, phone, avatar. */
    @Test
    public void accountTabFollowsLogin() throws Exception {
        ActivityController<MainActivity> c = main();
        MainActivity m = c.get();
        tab(m, 3);
        assertEquals("点击登录", ((TextView) m.findViewById(R.id.tvnickname)).getText().toString());
        ViewGroup menu = m.findViewById(R.id.llmymenu);
        int rows = 0;
        for (int id : new int[]{R.id.rlmyinfop, R.id.rlmyorderlist, R.id.rlmyqianbao, R.id.rlmyyhq}) rows += opensLogin(m.findViewById(id));
        for (int i = 0; i < menu.getChildCount(); i++) if (menu.getChildAt(i).getTag() != null) rows += opensLogin(menu.getChildAt(i));
        assertEquals(12, rows);

        c.pause().stop();
        login("13800000001", "123456");
        c.restart().start().resume();
        waitFor("user info", () -> QA.getInst().getUserInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tab(m, 3);
        assertEquals("小明", ((TextView) m.findViewById(R.id.tvnickname)).getText().toString());
        assertEquals("13800000001", ((TextView) m.findViewById(R.id.tvmobile)).getText().toString());
        ImageView iv = m.findViewById(R.id.ivmyheader);
        waitFor("avatar", () -> iv.getDrawable() != null);
    }

    private ActivityController<MainActivity> main() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("MainActivity", () -> (next != null || (next = nextStarted()) != null)
                && !mKJDB.getInst().getDb().findAll(mdbanner.class).isEmpty());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    private void tab(MainActivity m, int i) {
        ((TabLayout) m.findViewById(R.id.tabLayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int opensLogin(View row) {
        row.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        return 1;
    }
}
