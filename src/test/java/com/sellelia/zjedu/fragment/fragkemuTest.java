package com.sellelia.zjedu.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.KechenListActivity;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WelcomeActivity;
import com.sellelia.zjedu.module.mdkechen;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class fragkemuTest extends AppTestBase {

    /** J9: tab 2 lists the stored main categories; a main one shows its subs; a sub opens its lessons. */
    @Test
    public void subjectsTabOpensSubCategoryLessons() throws Exception {
        MainActivity m = mainOnTab(1);
        AdapterView<?> lv = m.findViewById(R.id.lvmaintype), gv = m.findViewById(R.id.gvsubtype);
        assertEquals("幼小 初中 高中 职业 语言", titles(lv));
        assertEquals("语文 数学", titles(gv));
        lv.performItemClick(null, 1, 1);
        assertEquals("物理 英语", titles(gv));
        gv.performItemClick(null, 1, 1);
        Intent it = nextStarted();
        assertEquals(KechenListActivity.class.getName(), it.getComponent().getClassName());
        KechenListActivity k = Robolectric.buildActivity(KechenListActivity.class, it).setup().get();
        assertEquals("英语课程", ((TextView) k.findViewById(R.id.tvtitle)).getText().toString());
        ViewGroup srl = (ViewGroup) ((ViewGroup) k.findViewById(R.id.rv)).getChildAt(0);
        final RecyclerArrayAdapter<?> adp = (RecyclerArrayAdapter<?>) ((RecyclerView) srl.getChildAt(0)).getAdapter();
        waitFor("lessons", () -> !adp.getAllData().isEmpty());
        assertEquals(1, adp.getAllData().size());
        assertEquals("中考英语听力", ((mdkechen) adp.getItem(0)).getProduct_name());
    }

    private MainActivity mainOnTab(int tab) throws Exception {
        start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("start data", () -> nextStarted() != null);
        MainActivity m = start(MainActivity.class);
        ((TabLayout) m.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return m;
    }

    private static String titles(AdapterView<?> v) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < v.getAdapter().getCount(); i++) {
            View row = v.getAdapter().getView(i, null, v);
            b.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.tvtitle)).getText());
        }
        return b.toString();
    }
}
