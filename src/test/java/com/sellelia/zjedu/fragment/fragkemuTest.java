/*
 * Drives the subjects tab of MainActivity under Robolectric. It checks the main categories and
 * their sub-categories against the stored data. It then follows a sub-category tap into
 * KechenListActivity and waits for that screen's lesson list to load.
 */
package com.sellelia.zjedu.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.module.mdkechen;

import org.junit.Test;
import org.robolectric.Robolectric;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class fragkemuTest extends AppTestBase {

    /** Tab 2 lists the stored main categories; a main one shows its subs; a sub opens its lessons. */
    @Test
    public void subjectsTabOpensSubCategoryLessons() throws Exception {
        MainActivity m = openMain(1).get();
        AdapterView<?> lv = m.findViewById(R.id.lvmaintype), gv = m.findViewById(R.id.gvsubtype);
        assertEquals(asList("幼小", "初中", "高中", "职业", "语言"), rows(lv, R.id.tvtitle));
        assertEquals(asList("语文", "数学"), rows(gv, R.id.tvtitle));
        // With the first main category still selected, sub 0 (语文) must cache a list API ending in
        // first=1&second=101; only that cached value is checked, and the started screen is not
        // built.
        gv.performItemClick(null, 0, 0);
        nextStarted();
        assertTrue(memCache.getInst().get("kclstapi").toString().endsWith("?first=1&second=101"));
        // Position 1 is 初中; choosing it replaces the grid's rows with that category's subs.
        lv.performItemClick(null, 1, 1);
        assertEquals(asList("物理", "英语"), rows(gv, R.id.tvtitle));
        gv.performItemClick(null, 1, 1);
        Intent it = nextStarted();
        assertEquals(KechenListActivity.class.getName(), it.getComponent().getClassName());
        KechenListActivity k = Robolectric.buildActivity(KechenListActivity.class, it).setup().get();
        assertEquals("英语课程", text(k, R.id.tvtitle));
        RecyclerView rv = recycler(k);
        // The lessons load asynchronously, so the test waits until the adapter has items before
        // counting them.
        waitFor("lessons", () -> !items(rv).isEmpty());
        assertEquals(1, items(rv).size());
        assertEquals("中考英语听力", ((mdkechen) items(rv).get(0)).getProduct_name());
    }
}
