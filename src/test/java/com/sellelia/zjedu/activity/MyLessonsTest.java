package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdfavkechen;
import com.sellelia.zjedu.module.mdkechen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** My lessons and favourites, both from the rows of tab 4. */
public class MyLessonsTest extends AppTestBase {

    /** 我的课程 and 我的视频课 open KechenListActivity on the user's paid lessons of each kind. */
    @Test
    public void myLessonsFromAccountTab() throws Exception {
        get(server.root() + "home/buy?cid=9&uid=1"); // a free lesson joins lesson 1
        MainActivity m = accountTab();
        assertEquals(asList("小学语文阅读提升", "日语五十音"), lessons(tap(m, "我的课程"), "我的课程列表"));
        assertEquals(asList("高考数学压轴题", "中考英语听力"), lessons(tap(m, "我的视频课"), "我的视频课程列表"));
    }

    /** 我收藏的课程 shows the stored copy at once, then the server's favourites, which are stored. */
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
        return openMain(3).get();
    }

    private Intent tap(MainActivity m, String row) {
        ViewGroup menu = m.findViewById(R.id.llmymenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView key = menu.getChildAt(i).findViewById(R.id.tvkey);
            if (key != null && row.contentEquals(key.getText())) menu.getChildAt(i).performClick();
        }
        return nextStarted();
    }

    private List<String> lessons(Intent it, String title) throws Exception {
        assertEquals(KechenListActivity.class.getName(), it.getComponent().getClassName());
        KechenListActivity a = Robolectric.buildActivity(KechenListActivity.class, it).setup().get();
        assertEquals(title, text(a, R.id.tvtitle));
        RecyclerView rv = recycler(a);
        waitFor(title, () -> items(rv).size() > 0);
        List<String> names = new ArrayList<>();
        for (Object k : items(rv)) names.add(((mdkechen) k).getProduct_name());
        return names;
    }
}
