/*
 * Exercises the home tab of MainActivity: banners, shortcut buttons, stage images, search,
 * recommended lessons and the city picker. Each test first calls home(), which opens tab 0 and
 * waits until recommended lessons are in the mKJDB database, so screen rows can be compared with
 * stored rows. Started screens are caught as Intents and built with open(), and list screens are
 * read through listOf(), which waits for their RecyclerView to fill. Links are checked either by
 * the URL a WebView loaded or by the mdinnerurl cached in memCache under "innerurl".
 */
package com.sellelia.zjedu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrato.utils.mKJDB;
import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WebViewActivity;
import com.sellelia.zjedu.activity.postQuestionActivity;
import com.sellelia.zjedu.activity.zhoubianJigouListActivity;
import com.sellelia.zjedu.activity.zhoubianLaoshiListActivity;
import com.sellelia.zjedu.module.mdbanner;
import com.sellelia.zjedu.module.mdinnerurl;
import com.sellelia.zjedu.module.mdkechen;
import com.sellelia.zjedu.module.mdkechenrecommend;
import com.sellelia.zjedu.module.mdmaintype;
import com.socks.selectcitymodule.SelectCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (fragmain in MainActivity), after the welcome screen has stored the start data. */
public class fragmainTest extends AppTestBase {
    /**
     * Kept so chosenCityShows can pause, stop and restart the same MainActivity around the city
     * picker; home() sets it.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity main;

    /** The stored banners show; a tap opens the banner's URL, with &uid= once logged in. */
    @Test
    public void bannersOpenTheirPages() throws Exception {
        home();
        // The banner container holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.klunbo)).getChildAt(0);
        List<mdbanner> stored = mKJDB.getInst().getDb().findAll(mdbanner.class);
        assertEquals(3, stored.size());
        assertEquals(stored.size(), pager.getAdapter().getCount());
        // Banner tags start at 1, so this moves to page 0 and taps the view tagged 1.
        banner(pager, 1).performClick();
        WebView wv = ((WebViewActivity) open(nextStarted())).findViewById(R.id.wvWeb);
        // Before login the URL carries no uid parameter.
        assertEquals(server.root() + "home/lesson-detail?cid=1", shadowOf(wv).getLastLoadedUrl());
        login("13800000001", "123456");
        // After login the second banner's cached URL must end in &uid=1; only the cached value is
        // read, and no WebView is built.
        banner(pager, 2).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        mdinnerurl u = (mdinnerurl) memCache.getInst().get("innerurl");
        assertEquals("名师王强", u.getTitle());
        assertEquals(server.root() + "home/teacher-detail?tid=2&uid=1", u.getUrl());
    }

    /** Each shortcut opens its screen with its list; "全部科目" switches to tab 2. */
    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        home();
        assertEquals(3, rows(R.id.ibzbjg, zhoubianJigouListActivity.class, "周边机构").size());
        assertEquals(5, rows(R.id.ibzbls, zhoubianLaoshiListActivity.class, "周边教师").size());
        // Pairs each lesson shortcut with the kctype that every row of its list must have, e.g.
        // ibspk with 3; names holds the matching titles at the same index.
        int[][] lessons = {{R.id.ibyhk, 1}, {R.id.ibxxkc, 2}, {R.id.ibspk, 3}, {R.id.ibyyk, 4}};
        String[] names = {"优惠课列表", "线下课列表", "视频课列表", "语言课列表"};
        for (int i = 0; i < lessons.length; i++) {
            List<?> l = rows(lessons[i][0], KechenListActivity.class, names[i]);
            // The title is the failure message, so a short list names the shortcut that produced
            // it.
            assertTrue(names[i], l.size() >= 2);
            for (Object o : l) assertEquals(names[i], lessons[i][1], ((mdkechen) o).getKctype());
        }
        click(main, R.id.ibmsdy);
        assertEquals(postQuestionActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.ibqbkm);
        // Tab index 1 is the subjects tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpmain)).getCurrentItem());
    }

    /** The stage images look their category up by name, else use the fixed fallback id. */
    @Test
    public void stageImagesUseCategoryIds() throws Exception {
        home();
        int[] ids = {R.id.ivsgxsc, R.id.ivsgzk, R.id.ivsggk, R.id.ivsgzyfd};
        // found[i] is the id that image i yields while categories are stored; fallback[i] is the
        // id it yields once every mdmaintype row is deleted.
        String[] found = {"1", "2", "6", "7"}, fallback = {"3", "4", "5", "12"};
        // Waits until each of the four images has a drawable before any of them is tapped.
        for (int id : ids) waitFor("stage image", () -> ((ImageView) main.findViewById(id)).getDrawable() != null);
        for (int i = 0; i < ids.length; i++) assertEquals(found[i], stage(ids[i]));
        List<?> l = rows(R.id.ivsggk, KechenListActivity.class, "高考课程");
        assertEquals(2, l.size());
        assertTrue(((mdkechen) l.get(0)).getProduct_name().startsWith("高考"));
        // With every stored category gone, the name lookup cannot match, so each image must use
        // its fixed id.
        mKJDB.getInst().getDb().delete(mdmaintype.class);
        for (int i = 0; i < ids.length; i++) assertEquals(fallback[i], stage(ids[i]));
    }

    /** The search box with the type menu opens the matching list; an empty key only toasts. */
    @Test
    public void searchOpensMatchingList() throws Exception {
        home();
        // Whitespace alone counts as an empty key: a toast appears and no screen starts.
        search("  ");
        assertEquals("搜索的关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The default search type gives the institution label and three rows.
        search("乌鲁木齐");
        assertEquals("搜索机构[乌鲁木齐]", memCache.getInst().get("kclstname"));
        assertEquals(3, listOf(open(nextStarted())).size());
        pickType("教师");
        search("王");
        // For teachers, only the started screen is checked.
        assertEquals(zhoubianLaoshiListActivity.class.getName(), nextStarted().getComponent().getClassName());
        pickType("课程");
        search("高考");
        List<?> l = listOf(open(nextStarted()));
        assertEquals(2, l.size());
        assertEquals("搜索课程[高考]", memCache.getInst().get("kclstname"));
    }

    /** The recommended rows come from the DB; a tap opens the video or lesson detail. */
    @Test
    public void recommendedLessonsOpenDetail() throws Exception {
        home();
        ListView lv = main.findViewById(R.id.mlvwndz);
        List<mdkechenrecommend> db = mKJDB.getInst().getDb().findAll(mdkechenrecommend.class);
        assertTrue(db.size() >= 2);
        assertEquals(db.size(), lv.getAdapter().getCount());
        View row = null;
        for (int i = 0; i < db.size(); i++) {
            // Passes the previous row back as convertView, as a ListView would.
            row = lv.getAdapter().getView(i, row, lv);
            assertEquals(db.get(i).getProduct_name(), ((TextView) row.findViewById(R.id.tvkcname)).getText().toString());
            // The price cell reads 免费 when isfree is 1, otherwise ￥ followed by the price.
            assertEquals(db.get(i).getIsfree() == 1 ? "免费" : "￥" + db.get(i).getPrice(), ((TextView) row.findViewById(R.id.tvfree)).getText().toString());
            lv.performItemClick(row, i, i);
            assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
            String url = ((mdinnerurl) memCache.getInst().get("innerurl")).getUrl();
            // Rows with kctype 3 open the video detail with uid=0, and other rows open the lesson
            // detail; e.g. a kctype 3 row with id 5 gives home/video-detail?uid=0&cid=5.
            String want = db.get(i).getKctype() == 3 ? "home/video-detail?uid=0&cid=" : "home/lesson-detail?cid=";
            assertEquals(server.root() + want + db.get(i).getId(), url);
        }
    }

    /** The city label opens the picker; the chosen city shows on return. */
    @Test
    public void chosenCityShows() throws Exception {
        home();
        TextView city = main.findViewById(R.id.tvcity);
        assertEquals("乌鲁木齐", city.getText().toString());
        click(main, R.id.tvcity);
        Intent it = nextStarted();
        assertEquals(SelectCityActivity.class.getName(), it.getComponent().getClassName());
        // Stopping MainActivity before the picker opens lets the restart below go through the
        // return lifecycle, after which the label must read 北京.
        ctl.pause().stop();
        Activity pick = open(it);
        // The picker's list is the second child of the root of its content view.
        ListView lv = (ListView) ((ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Row 1 is the city that the final check expects; tapping it must finish the picker.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertTrue(pick.isFinishing());
        ctl.restart().start().resume();
        assertEquals("北京", city.getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private void home() throws Exception {
        // Tab 0 is the home tab.
        ctl = openMain(0);
        main = ctl.get();
        // Recommended lessons arrive after a load, so every test waits for their DB rows before
        // checking anything.
        waitFor("recommended lessons", new Callable<Boolean>() {
            public Boolean call() throws Exception { return mKJDB.getInst().getDb().findAll(mdkechenrecommend.class).size() > 0; }
        });
    }

    private Activity open(Intent it) throws Exception {
        // Builds whichever Activity class the Intent names, passing it the Intent, and takes it
        // through a full setup.
        return (Activity) Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
    }

    /** Clicks a home button, checks the screen and title it opens, and returns the rows it shows. */
    private List<?> rows(int button, Class<?> screen, String title) throws Exception {
        click(main, button);
        Intent it = nextStarted();
        assertEquals(screen.getName(), it.getComponent().getClassName());
        Activity a = open(it);
        assertEquals(title, text(a, R.id.tvtitle));
        return listOf(a);
    }

    private List<?> listOf(Activity a) throws Exception {
        final RecyclerView rv = recycler(a);
        // Waits until the adapter holds at least one row before copying its items.
        waitFor("rows", new Callable<Boolean>() {
            public Boolean call() { return rv.getAdapter().getItemCount() > 0; }
        });
        return items(rv);
    }

    private View banner(ViewPager pager, int n) {
        // Pages count from 0 but tags from 1, hence n - 1. Idling the main looper lets the pager
        // lay out the page before its view is looked up by tag.
        pager.setCurrentItem(n - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.findViewWithTag(n);
    }

    /** Taps a stage image; returns the category id its list asks for. */
    private String stage(int id) {
        click(main, id);
        assertEquals(KechenListActivity.class.getName(), nextStarted().getComponent().getClassName());
        String api = memCache.getInst().get("kclstapi").toString();
        // Returns everything after "?first=", which is 7 characters long; e.g. a URL ending in
        // ?first=6 gives "6".
        return api.substring(api.indexOf("?first=") + 7);
    }

    private void search(String key) {
        EditText e = main.findViewById(R.id.edtsearch);
        e.setText(key);
        // Fires the search action as the soft keyboard would. It then idles the main looper so the
        // toast or started screen is there for the checks.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the type menu and taps the item with this title. */
    private void pickType(String title) throws Exception {
        click(main, R.id.rlsearchtype);
        // The type menu is a popup window outside main's view tree, so every window root is
        // searched for a ListView that holds the title.
        for (View root : popupRoots()) {
            ListView lv = find(root, ListView.class);
            if (lv == null) continue;
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                if (title.equals(lv.getAdapter().getItem(i).toString())) {
                    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(title, text(main, R.id.tvsearchtyp));
                    return;
                }
        }
        // Reached only when no popup list holds an item with this title.
        throw new AssertionError("menu item " + title);
    }

    private static List<View> popupRoots() throws Exception {
        // Reads the window manager's private mViews list by reflection to get the root view of
        // each attached window. The list is copied so that windows opening during the loop don't
        // change it.
        Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        return new java.util.ArrayList<>((List<View>) f.get(g));
    }
}
