package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.mKJDB;
import com.calrato.utils.memCache;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdfavkechen;
import com.sellelia.zjedu.module.mdkechen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24 my lessons and J25 favourites, both from the rows of tab 4. */
public class MyLessonsTest extends AppTestBase {

    /** J24: 我的课程 and 我的视频课 open KechenListActivity on the user's paid lessons of each kind. */
    @Test
    public void myLessonsFromAccountTab() throws Exception {
        new URL(server.root() + "home/buy?cid=9&uid=1").openStream().close(); // a free lesson joins lesson 1
        MainActivity m = accountTab();
        assertEquals(asList("小学语文阅读提升", "日语五十音"), lessons(tap(m, "我的课程"), "我的课程列表"));
        assertEquals(asList("高考数学压轴题", "中考英语听力"), lessons(tap(m, "我的视频课"), "我的视频课程列表"));
    }

    /** J25: 我收藏的课程 shows the stored copy at once, then the server's favourites, which are stored. */
    @Test
    public void favouritesStoredFirstThenServer() throws Exception {
        mKJDB.getInst().getDb().saveOrUpdate(new mdfavkechen("{\"id\":99,\"lesson_name\":\"旧收藏\",\"kctype\":2}"));
        Intent it = tap(accountTab(), "我收藏的课程");
        assertEquals(MyFavKechenListActivity.class.getName(), it.getComponent().getClassName());
        final ListView lv;
        synchronized (server) { // holds the server's answer back while the screen starts
            lv = Robolectric.buildActivity(MyFavKechenListActivity.class, it).setup().get().findViewById(R.id.lv);
            assertEquals(asList("课程名称:旧收藏"), rows(lv, R.id.tvkcname));
        }
        waitFor("server favourites", () -> lv.getAdapter().getCount() == 2);
        assertEquals(asList("课程名称:初中物理实验课", "课程名称:英语口语入门"), rows(lv, R.id.tvkcname));
        assertEquals(3, mKJDB.getInst().getDb().findAll(mdfavkechen.class).size());
    }

    /** Logs in, lets the welcome screen store the start data, then shows tab 4 of MainActivity. */
    private MainActivity accountTab() throws Exception {
        login("13800000001", "123456");
        start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final Intent[] main = new Intent[1];
        waitFor("MainActivity", () -> (main[0] = nextStarted()) != null && main[0].getComponent().getClassName().endsWith("MainActivity"));
        final MainActivity m = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        waitFor("user info", () -> memCache.getInst().get("ui") != null); // its arrival shows tab 1 again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((TabLayout) m.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitFor("tab 4", () -> m.findViewById(R.id.llmymenu) != null);
        while (nextStarted() != null) ;
        return m;
    }

    private Intent tap(MainActivity m, String row) {
        ViewGroup menu = m.findViewById(R.id.llmymenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView key = menu.getChildAt(i).findViewById(R.id.tvkey);
            if (key != null && row.contentEquals(key.getText())) menu.getChildAt(i).performClick();
        }
        return nextStarted();
    }

    @SuppressWarnings("unchecked")
    private List<String> lessons(Intent it, String title) throws Exception {
        assertEquals(KechenListActivity.class.getName(), it.getComponent().getClassName());
        KechenListActivity a = Robolectric.buildActivity(KechenListActivity.class, it).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.tvtitle)).getText().toString());
        Field f = KechenListActivity.class.getDeclaredField("adp");
        f.setAccessible(true);
        final RecyclerArrayAdapter<mdkechen> adp = (RecyclerArrayAdapter<mdkechen>) f.get(a);
        waitFor(title, () -> adp.getAllData().size() > 0);
        List<String> names = new ArrayList<>();
        for (mdkechen k : adp.getAllData()) names.add(k.getProduct_name());
        return names;
    }

    static List<String> rows(ListView lv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            l.add(((TextView) v.findViewById(id)).getText().toString());
        }
        return l;
    }
}
