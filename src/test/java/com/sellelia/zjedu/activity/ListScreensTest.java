/*
 * Exercises the list screens against the stub server by starting each activity, waiting on its
 * public paging fields pageno and nomore, and reading the rows back from its RecyclerView or
 * ListView. Lesson, institution and teacher lists take their title and request URL from the
 * memCache keys kclstname and kclstapi, so those puts come before start. Row taps are checked
 * through open, which expects a WebViewActivity launch and reads the URL the row left in memCache
 * under innerurl. Some tests set Contents.COUNTPERPAGE to 1 so that each page holds one row and
 * page boundaries are easy to count.
 */
package com.sellelia.zjedu.activity;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.ApiCfg;
import com.calrato.utils.Contents;
import com.calrato.utils.QA;
import com.calrato.utils.memCache;
import com.calrato.widget.SuperSwipeRefreshLayout;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdinnerurl;
import com.sellelia.zjedu.module.mdjigou;
import com.sellelia.zjedu.module.mdkechen;
import com.sellelia.zjedu.module.mdteacher;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paged EasyRecyclerView list screens, the old favourites screen and the paging of the ListView list screens. */
public class ListScreensTest extends AppTestBase {
    /**
     * The lesson list and the paging rule: its footer loads page after page, appending, until an empty
     * page, after which no more is asked; a refresh replaces the list; taps open lesson or video detail.
     */
    @Test
    public void lessonListPagesRefreshesAndOpensDetail() throws Exception {
        // With one row per page, this query's two lessons arrive on pages 0 and 1, and page 2
        // comes back empty.
        Contents.COUNTPERPAGE = 1;
        memCache.getInst().put("kclstname", "初中课程");
        // The screen reads its title and URL from these cache entries when it starts, so they must
        // be set before start.
        memCache.getInst().put("kclstapi", ApiCfg.getApi().getAllLessonListByClassify_g + "?first=2");
        final KechenListActivity k = start(KechenListActivity.class);
        RecyclerView rv = recycler(k);
        waitFor("pages up to the empty one", () -> k.nomore);
        // pageno stops at the number of the empty page: pages 0 and 1 each added one lesson, and
        // page 2 held none.
        assertEquals(2, k.pageno);
        assertEquals("初中物理实验课 中考英语听力 ", names(rv));
        // Once nomore is set, another load more must not ask for a page; idling the main looper
        // runs anything that was posted, and pageno stays at 2.
        k.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, k.pageno);

        // A refresh sets pageno back to 0 at once, and the list is rebuilt rather than appended
        // to, so the same two names appear, not four.
        k.onRefresh();
        assertEquals(0, k.pageno);
        waitFor("refreshed pages", () -> k.nomore);
        assertEquals("初中物理实验课 中考英语听力 ", names(rv));

        // The kind of row decides the detail page: the first row opens the lesson detail URL, the
        // second the video detail URL, which also carries a uid parameter.
        assertEquals(ApiCfg.getApi().showlesson_detail + "cid=3", open(rv, 0));
        assertEquals(ApiCfg.getApi().showvideo_detail + "uid=0&cid=4", open(rv, 1));
        // Rebinding the first holder with the data at position 1 checks that a reused row shows
        // the second lesson's free label instead of keeping the first row's.
        RecyclerView.ViewHolder paid = rv.findViewHolderForAdapterPosition(0);
        rv.getAdapter().onBindViewHolder(paid, 1);
        assertEquals("免费", ((TextView) paid.itemView.findViewById(R.id.tvfree)).getText().toString());
    }

    /** Nearby institutions and teachers come nearest first; taps open their pages with the uid. */
    @Test
    public void nearbyListsSortedByDistanceOpenDetail() throws Exception {
        // A fixed location is set before the nearby lists load, so the distances used for sorting
        // are measured from this point; the first institution shows 0m.
        QA.getInst().setLocation(43.808, 87.597);
        login("13800000001", "123456");
        memCache.getInst().put("kclstname", "周边机构");
        memCache.getInst().put("kclstapi", ApiCfg.getApi().getNearbyInstitutionList_g);
        zhoubianJigouListActivity j = start(zhoubianJigouListActivity.class);
        final RecyclerView rv = recycler(j);
        waitFor("institutions", () -> items(rv).size() == 3);
        assertEquals("红山学堂 天山教育培训中心 博格达职业学校 ", names(rv));
        assertEquals("0m", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvjgjuli)).getText().toString());
        String url = open(rv, 0);
        assertEquals(ApiCfg.getApi().showinstitution_detail + "uid=1&iid=2", url);
        // The detail URL is fetched from the stub server to check that it serves the page for that
        // institution.
        assertTrue(get(url).contains("<title>红山学堂</title>"));

        memCache.getInst().put("kclstname", "周边教师");
        memCache.getInst().put("kclstapi", ApiCfg.getApi().getNearbyTeacherList_g);
        zhoubianLaoshiListActivity t = start(zhoubianLaoshiListActivity.class);
        final RecyclerView tv = recycler(t);
        waitFor("teachers", () -> items(tv).size() == 5);
        assertEquals("赵磊 陈静 李芳 王强 刘洋 ", names(tv));
        assertEquals(ApiCfg.getApi().showteacher_detail + "uid=1&tid=4", open(tv, 1));
    }

    /** Nearby institutions and teachers: after the empty last page, a refresh lets load more ask for page 1. */
    @Test
    public void nearbyListsLoadMoreAfterRefresh() throws Exception {
        for (Class<? extends BaseActivity> c : asList(zhoubianJigouListActivity.class, zhoubianLaoshiListActivity.class)) {
            memCache.getInst().put("kclstapi", c == zhoubianJigouListActivity.class
                    ? ApiCfg.getApi().getNearbyInstitutionList_g : ApiCfg.getApi().getNearbyTeacherList_g);
            final BaseActivity a = start(c);
            final RecyclerView rv = recycler(a);
            waitFor("page 0", () -> items(rv).size() > 0);
            // Scrolling past the last row reaches the list's footer, which triggers load more for
            // page 1, and page 1 is empty here.
            rv.scrollToPosition(items(rv).size());
            waitFor("empty page 1", () -> a.nomore);
            ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
            // The refresh has finished once the parent SwipeRefreshLayout stops showing its
            // refreshing state.
            waitFor("refreshed", () -> !((SwipeRefreshLayout) rv.getParent()).isRefreshing());
            rv.scrollToPosition(items(rv).size());
            // pageno == 1 together with nomore shows that the refresh reset the page counter and
            // cleared nomore, so load more asked again for page 1 instead of staying stopped.
            waitFor("empty page 1 after the refresh", () -> a.nomore && a.pageno == 1);
        }
    }

    /** Favourites, questions, coupons, ratings: after the empty last page, a refresh lets load more ask for page 1. */
    @Test
    public void listViewScreensLoadMoreAfterRefresh() throws Exception {
        login("13800000001", "123456");
        get(server.root() + "api/postCommentForOrder?order_id=20240803000003&score=4&content=ok"); // a second rating
        // With one row per page and the extra rating posted above, each of these screens has one
        // row on page 0, one on page 1 and an empty page 2.
        Contents.COUNTPERPAGE = 1;
        for (Class<? extends BaseActivity> c : asList(MyFavKechenListActivity.class, MyQuestionActivity.class, MyYHQActivity.class, MyRateListActivity.class)) {
            final BaseActivity a = start(c);
            final ListView lv = a.findViewById(R.id.lv);
            SuperSwipeRefreshLayout.OnPushLoadMoreListener p = (SuperSwipeRefreshLayout.OnPushLoadMoreListener) a;
            waitFor("page 0", () -> lv.getAdapter().getCount() == 1);
            p.onLoadMore();
            waitFor("page 1", () -> lv.getAdapter().getCount() == 2);
            p.onLoadMore();
            waitFor("empty page 2", () -> a.nomore);
            ((SuperSwipeRefreshLayout.OnPullRefreshListener) a).onRefresh();
            waitFor("refreshed", () -> lv.getAdapter().getCount() == 1);
            // Right after the refresh shows its single row, load more must ask for page 1, so
            // pageno reads 1 as soon as the call returns.
            p.onLoadMore();
            assertEquals(c.getSimpleName(), 1, a.pageno);
        }
    }

    /** A refresh that brings no rows (here after a switch to an account with none) empties the shown list. */
    @Test
    public void emptyRefreshEmptiesShownList() throws Exception {
        login("13800000001", "123456");
        List<BaseActivity> l = new ArrayList<>();
        for (Class<? extends BaseActivity> c : asList(MyFavKechenListActivity.class, MyQuestionActivity.class,
                MyYHQActivity.class, MyRateListActivity.class, MyXuefenListActivity.class)) {
            l.add(start(c));
            final ListView lv = l.get(l.size() - 1).findViewById(R.id.lv);
            waitFor("rows", () -> lv.getCount() > 0);
        }
        // The second account has no rows; the screens still open keep their old rows until each is
        // refreshed.
        login("13800000003", "abc123");
        // The refreshes below wait until QA reports the second account's uid, so that they ask for
        // that account's rows.
        waitFor("the other account", () -> QA.getInst().getUid() == 3);
        for (BaseActivity a : l) {
            final ListView lv = a.findViewById(R.id.lv);
            ((SuperSwipeRefreshLayout.OnPullRefreshListener) a).onRefresh();
            waitFor(a.getClass().getSimpleName() + " emptied", () -> lv.getCount() == 0);
        }
    }

    /** The old favourites screen shows its ten local rows. */
    @Test
    public void oldFavouritesShowsTenRows() {
        MyFavListActivity a = start(MyFavListActivity.class);
        ListView lv = a.findViewById(R.id.lv);
        assertEquals("我的收藏", text(a, R.id.tvtitle));
        assertEquals(10, lv.getAdapter().getCount());
        for (int i = 0; i < 10; i++)
            assertTrue(lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvkcname) instanceof TextView);
    }

    /**
     * Joins the item names, each followed by a space, which is why the expected strings end in a
     * space. An item that is not mdkechen or mdjigou is cast to mdteacher, so any other type fails
     * the test with a ClassCastException.
     */
    private static String names(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (Object o : items(rv))
            b.append(o instanceof mdkechen ? ((mdkechen) o).getProduct_name()
                    : o instanceof mdjigou ? ((mdjigou) o).getName() : ((mdteacher) o).getName()).append(' ');
        return b.toString();
    }

    /** Taps a row; returns the URL of the WebViewActivity it opened. */
    private String open(RecyclerView rv, int pos) {
        // The click must start a WebViewActivity, which nextStarted checks; the URL is then read
        // from the mdinnerurl that the row's click stored in memCache under innerurl.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        return ((mdinnerurl) memCache.getInst().get("innerurl")).getUrl();
    }
}
