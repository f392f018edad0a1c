/*
 * Taps items in the find panel of the third main tab. Check-in while logged out only toasts and
 * opens login; logged in, it shows the server's message and the new credit. Invite shares the
 * app's share text. The teacher finder lists teachers by distance from the stored location, and a
 * tap opens the teacher page through memCache.
 */
package com.sellelia.zjedu.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.QA;
import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WebViewActivity;
import com.sellelia.zjedu.activity.zhoubianLaoshiListActivity;
import com.sellelia.zjedu.module.mdinnerurl;
import com.sellelia.zjedu.module.mdteacher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class fragfindTest extends AppTestBase {
    /**
     * The main screen whose find panel tap() uses; each test sets it before tapping.
     */
    private MainActivity m;

    /** 签到 while logged out toasts and opens login; logged in it shows the server's message. */
    @Test
    public void checkInNeedsLoginThenShowsServerMessage() throws Exception {
        m = openMain(2).get();
        // Logged out, the tap toasts at once and opens login without any request.
        tap("qd");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000001", "123456");
        tap("qd");
        // The user's 120 credits plus 5 for checking in make 125.
        waitToast("签到成功,获得5学分,当前学分125");
        assertEquals("125", server.userField("13800000001", "credit"));
    }

    /** 邀请朋友 sends a share intent with the app's share text. */
    @Test
    public void inviteSharesText() throws Exception {
        m = openMain(2).get();
        tap("yqpy");
        Intent it = nextStarted();
        assertEquals(Intent.ACTION_SEND, it.getAction());
        assertEquals("text/plain", it.getType());
        assertEquals(ApiCfg.SHARE_STR, it.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ApiCfg.SHARE_STR.startsWith("众教欢迎您的使用 下载地址:"));
    }

    /** 帮我找老师 lists the teachers nearest first (from the stored location); a tap opens the teacher. */
    @Test
    public void findTeacherListsNearbyTeachers() throws Exception {
        // The stored location is the one the teacher list measures distance from.
        QA.getInst().setLocation(43.87, 87.56);
        m = openMain(2).get();
        tap("bwzls");
        Intent it = nextStarted();
        assertEquals(zhoubianLaoshiListActivity.class.getName(), it.getComponent().getClassName());
        zhoubianLaoshiListActivity a = Robolectric.buildActivity(zhoubianLaoshiListActivity.class, it).setup().get();
        RecyclerView rv = recycler(a);
        waitFor("teachers", () -> items(rv).size() == 5);
        StringBuilder names = new StringBuilder();
        // Starting at -1 lets the first distance pass, and each later one must be no smaller than
        // the one before.
        long last = -1;
        for (Object o : items(rv)) {
            mdteacher t = (mdteacher) o;
            names.append(t.getName()).append(' ');
            assertTrue(t.getDistance() >= last);
            last = t.getDistance();
        }
        assertEquals("刘洋 赵磊 陈静 李芳 王强 ", names.toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        mdinnerurl u = (mdinnerurl) memCache.getInst().get("innerurl");
        assertEquals("刘洋", u.getTitle());
        // The nearest teacher has id 5, and the page URL carries it as tid.
        assertEquals(ApiCfg.getApi().showteacher_detail + "tid=5", u.getUrl());
    }

    /**
     * Taps the item with that tag in the find panel, then idles the main looper so posted work has
     * run before the caller checks.
     */
    private void tap(String tag) {
        m.findViewById(R.id.llfind).findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
