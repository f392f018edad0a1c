/*
 * Tests the web page screen. Pages are opened the way the app does, and the alerts taken from the
 * server's own pages are fed to the activity. The first test covers the login redirect and the
 * reload with uid, sharing with the uid hidden, and back navigation inside the page. The second
 * goes through each alert kind and checks which of them close the screen.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {

    /** A lesson page loads; needlogin: leads to login and back to the page with uid; share; back in the page. */
    @Test
    public void pageLoginShareAndBack() throws Exception {
        // The page URL is opened without uid, as for a logged-out visitor.
        String url = ApiCfg.getApi().showlesson_detail + "cid=2";
        ActivityController<WebViewActivity> c = open(url);
        WebView wv = c.get().findViewById(R.id.wvWeb);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        assertEquals("小升初数学冲刺", text(c.get(), R.id.tvtitle));
        // The page as served here carries the needlogin alert.
        assertTrue(get(url).contains("alert('needlogin:')"));
        // The buy page, asked for without uid, answers with an alert that sends the user to log
        // in.
        alert(c.get(), alertOf("home/buy?cid=2"));
        waitToast("此操作需要登录，请登录后再进行该操作");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000001", "123456");
        // Pausing and resuming after login reloads the page with the user's uid appended.
        c.pause().resume();
        assertEquals(url + "&uid=1", shadowOf(wv).getLastLoadedUrl());
        click(c.get(), R.id.tvright);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared link has uid= swapped for ts=, so the user id is not passed on.
        assertEquals("分享一个网址给你:" + url + "&ts=1", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(wv).pushEntryToHistory(wv.getUrl()); // Robolectric keeps no history of its own: the page shown,
        shadowOf(wv).pushEntryToHistory(server.root() + "home/fav?cid=2&uid=1"); // then a link followed in it
        // With history in the page, back goes back in the WebView, is reported as handled, and
        // leaves the activity open.
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        assertEquals(url + "&uid=1", wv.getUrl());
        assertFalse(c.get().isFinishing());
    }

    /** The page alerts WebViewActivity acts on, most as the server's pages send them. */
    @Test
    public void alertBranches() throws Exception {
        login("13800000001", "123456");
        String url = ApiCfg.getApi().showlesson_detail + "uid=1&cid=2";
        WebViewActivity a = open(url).get();
        alert(a, alertOf("home/buy?cid=2&uid=1&way=online"));
        // An online purchase hands over to Ping++'s PaymentActivity.
        assertEquals("com.pingplusplus.android.PaymentActivity", nextStarted().getComponent().getClassName());
        // Course 1 is one the user already bought, so the server answers with an error.
        alert(a, alertOf("home/buy?cid=1&uid=1"));
        waitToast("错误:您已购买过此课程");
        alert(a, "share:看看 " + url);
        assertEquals("看看 " + url.replace("uid=", "ts="), nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        alert(a, "viewteacherlession:2");
        assertEquals(KechenListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(ApiCfg.getApi().getTeacherLessonList_g + "?id=2", memCache.getInst().get("kclstapi"));
        // An empty teacher id gets a toast instead of opening the list.
        alert(a, "viewteacherlession:");
        waitToast("教师id错误:");
        alert(a, "call:13900000002");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
        // A blank number only toasts.
        alert(a, "call: ");
        waitToast("咨询电话号码为空");
        assertFalse(a.isFinishing());
        // Each of these alerts closes the screen, so each gets a freshly opened activity.
        String[][] closing = {{alertOf("home/buy?cid=6&uid=1&way=balance"), "已通过余额购买成功。"},
                {alertOf("home/buy?cid=9&uid=1"), "已购买成功,这是免费课程不需要支付。"},
                {"pay:{bad", "传入的支付令牌:{bad 格式有误，请重试。"}};
        for (String[] k : closing) {
            WebViewActivity b = open(url).get();
            alert(b, k[0]);
            waitToast(k[1]);
            assertTrue(k[0], b.isFinishing());
        }
        // The balance purchase of course 6 leaves 120.00 in the stored balance.
        assertEquals("120.00", server.userField("13800000001", "balance"));
    }

    /** Opens a page the way the app does (QA.innerURL). */
    private ActivityController<WebViewActivity> open(String url) {
        // innerURL starts WebViewActivity, and the activity is built from the intent it started.
        QA.getInst().innerURL("小升初数学冲刺", url);
        return Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup();
    }

    /** The alert a server page sends. */
    private String alertOf(String path) throws Exception {
        // Takes the text between alert(' and '); in the script the server page returns; the greedy
        // group reaches the last match on that line.
        Matcher m = Pattern.compile("<script>alert\\('(.*)'\\);</script>").matcher(get(server.root() + path));
        assertTrue(path, m.find());
        return m.group(1);
    }
}
