/*
 * Opens the settings screen from the fourth main tab and checks its four rows one by one. The
 * first row changes the password, with a mismatch shown as a field error and the new password kept
 * out of logs and URLs. The next two rows open the about-us page and dial the service number. The
 * last row logs out, which sends the user to login, and MainActivity comes back on its first tab.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdinnerurl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {
    /** Change password, about us, service phone, and log out back to the first tab. */
    @Test
    public void settingsRows() throws Exception {
        login("13800000001", "123456");
        ActivityController<MainActivity> c = openMain(3);
        c.get().findViewById(R.id.llmymenu).findViewWithTag("set").performClick();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
        // Main is paused and stopped as if hidden behind settings, so it can be restarted after
        // logout.
        c.pause().stop();
        ListView lv = s.findViewById(R.id.lv);
        assertEquals(4, lv.getAdapter().getCount());

        // Row 0 only starts the password screen; it is then started directly for the checks.
        assertEquals(ModifyMyPasswordActivity.class.getName(), row(lv, 0).getComponent().getClassName());
        ModifyMyPasswordActivity p = start(ModifyMyPasswordActivity.class);
        type(p, R.id.edtoldpass, "123456");
        type(p, R.id.edtnewpass, "abc999");
        type(p, R.id.edtnewpass2, "abc998");
        click(p, R.id.tvright);
        // A mismatch sets an error on the second field instead of showing a toast.
        assertEquals("两次输入的密码不一样", ((EditText) p.findViewById(R.id.edtnewpass2)).getError().toString());
        type(p, R.id.edtnewpass2, "abc999");
        click(p, R.id.tvright);
        waitToast("密码修改成功！");
        assertTrue(p.isFinishing());
        assertEquals("abc999", server.userField("13800000001", "password"));
        // No log message may contain the new password.
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) assertFalse(l.msg, l.msg.contains("abc999"));
        assertFalse(server.urls.toString().contains("pass="));

        assertEquals(WebViewActivity.class.getName(), row(lv, 1).getComponent().getClassName());
        // The about row puts the about-us URL in memCache under innerurl for the web screen to
        // load.
        assertEquals(ApiCfg.getApi().aboutus_w, ((mdinnerurl) memCache.getInst().get("innerurl")).getUrl());
        Intent dial = row(lv, 2);
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        lv.performItemClick(null, 3, 3);
        // -1 is DialogInterface.BUTTON_POSITIVE, confirming the logout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        // The logout work is posted to the main looper, so it is run before the login state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(QA.getInst().islogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(s.isFinishing());
        c.restart().start().resume();
        // After logout the restarted main screen is back on tab 0.
        assertEquals(0, ((ViewPager) c.get().findViewById(R.id.vpmain)).getCurrentItem());
        // The changed password is the one that now logs in.
        login("13800000001", "abc999");
    }

    /**
     * Taps row i and returns the intent that tap started.
     */
    private Intent row(ListView lv, int i) {
        lv.performItemClick(null, i, i);
        return nextStarted();
    }
}
