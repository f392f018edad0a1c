/*
 * Posts a rating for a paid order, then opens the user's rating list. It checks that the new
 * rating comes before the one the user already had. It also checks that both ratings end up in the
 * local database, where the next opening of the list can read them.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdrate;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MyRateListActivityTest extends AppTestBase {

    /** The user's ratings, newest first, shown and stored for the next opening. */
    @Test
    public void myRatings() throws Exception {
        login("13800000001", "123456");
        get(server.root() + "api/postCommentForOrder?order_id=20240803000003&score=4&content=%E8%AE%B2%E5%BE%97%E6%B8%85%E6%A5%9A");
        // The rating posted just above is the newest entry, so it must come before the user's
        // earlier rating in every column.
        final ListView lv = start(MyRateListActivity.class).findViewById(R.id.lv);
        waitFor("ratings", () -> lv.getAdapter().getCount() == 2);
        assertEquals(asList("高考数学压轴题", "小学语文阅读提升"), rows(lv, R.id.tvtitle));
        assertEquals(asList("讲得清楚", "老师讲得很细，孩子进步明显。"), rows(lv, R.id.tvcontent));
        assertEquals(asList("4分", "5分"), rows(lv, R.id.tvscore));
        // The local database now holds both ratings as mdrate rows.
        assertEquals(2, mKJDB.getInst().getDb().findAll(mdrate.class).size());
    }
}
