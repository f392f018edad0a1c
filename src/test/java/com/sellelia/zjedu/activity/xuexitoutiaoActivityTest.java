/*
 * Pages the headline list through touch drags on its SuperSwipeRefreshLayout, with two items per
 * page. A push from the bottom appends the next page, an empty page sets nomore, and after that
 * further pushes make no request. A tab or a pull from the top reloads page 0, after which pushes
 * load again. A tap on a row passes the news title and URL to WebViewActivity through memCache.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.calrato.utils.Contents;
import com.calrato.utils.mKJDB;
import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdinnerurl;
import com.sellelia.zjedu.module.mdtoutiao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class xuexitoutiaoActivityTest extends AppTestBase {
    /**
     * The headlines and the paging rule on the SuperSwipeRefreshLayout list: 学习头条 on tab 3 lists the news
     * newest first; a push loads and appends the next page; an empty page stops further requests;
     * a tab or a pull refresh replaces the list with page 0 and lets a push load more; a tap opens the news page.
     */
    @Test
    public void headlinesPageRefreshAndOpen() throws Exception {
        MainActivity m = openMain(2).get();
        // Two items per page: page 0 holds 2, page 1 holds 1 and page 2 is empty.
        Contents.COUNTPERPAGE = 2;
        m.findViewById(R.id.llfind).findViewWithTag("xxtt").performClick();
        Intent it = nextStarted();
        final xuexitoutiaoActivity a = Robolectric.buildActivity(xuexitoutiaoActivity.class, it).setup().get();
        final ListView lv = a.findViewById(R.id.lv);
        View ssrl = a.findViewById(R.id.ssrl);
        waitFor("page 0", () -> lv.getAdapter().getCount() == 2);
        assertEquals("2024年高考报名时间公布", ((mdtoutiao) lv.getAdapter().getItem(0)).getTitle());

        // A negative drag is a push up from the bottom, asking for the next page.
        drag(ssrl, -400);
        waitFor("page 1 appended", () -> lv.getAdapter().getCount() == 3);
        assertEquals("职业资格考试新规", ((mdtoutiao) lv.getAdapter().getItem(2)).getTitle());
        // Each fetched headline is also stored locally: 3 after two pages.
        assertEquals(3, mKJDB.getInst().getDb().findAll(mdtoutiao.class).size());
        a.findViewById(R.id.lltypes).findViewWithTag(3).performClick();
        // A tab empties the list, sets pageno back to 0 and loads page 0 again.
        waitFor("a tab reloads page 0", () -> lv.getAdapter().getCount() == 2 && a.pageno == 0);
        drag(ssrl, -400);
        waitFor("page 1 again", () -> lv.getAdapter().getCount() == 3);
        drag(ssrl, -400);
        waitFor("empty page 2", () -> a.nomore);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // With nomore set, another push sends no request: pageno stays 2 and the list keeps 3
        // rows.
        drag(ssrl, -400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, a.pageno);
        assertEquals(3, lv.getAdapter().getCount());

        // A positive drag pulls down from the top, refreshing from page 0.
        drag(ssrl, 400);
        waitFor("refresh replaces", () -> lv.getAdapter().getCount() == 2);
        assertEquals(0, a.pageno);
        drag(ssrl, -400);
        waitFor("page 1 after the refresh", () -> lv.getAdapter().getCount() == 3);
        drag(ssrl, -400);
        waitFor("empty page 2 again", () -> a.nomore);
        // After an empty page, a tab also lets pushes load again.
        a.findViewById(R.id.lltypes).findViewWithTag(5).performClick();
        waitFor("the tab reloads page 0", () -> lv.getAdapter().getCount() == 2);
        drag(ssrl, -400);
        waitFor("page 1 after the tab", () -> lv.getAdapter().getCount() == 3);

        // Row 1 is the second headline.
        lv.performItemClick(null, 1, 1);
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        mdinnerurl u = (mdinnerurl) memCache.getInst().get("innerurl");
        assertEquals("中考英语听力改革解读", u.getTitle());
        assertTrue(u.getUrl(), u.getUrl().endsWith("home/headline-news-detail?nid=2"));
    }

    /** A finger drag of dy pixels over the view: down, moves, up. */
    private static void drag(View v, int dy) {
        // All events share one timestamp; the drag starts 5 px inside the edge it moves away from,
        // top for a pull and bottom for a push.
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 5 : v.getHeight() - 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten moves of a tenth of dy each; with dy = -400 on a view h pixels high, y goes from h-5
        // to h-405 in steps of 40.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Runs the work the drag posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
