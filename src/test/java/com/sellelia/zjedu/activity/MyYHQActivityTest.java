/*
 * Lists the user's coupons with their value, use state and date. It then asks for another page,
 * which comes back empty, leaving the list unchanged.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MyYHQActivityTest extends AppTestBase {

    /** The user's coupons, newest first, with value and use state; load more ends on an empty page. */
    @Test
    public void couponList() throws Exception {
        login("13800000001", "123456");
        MyYHQActivity a = start(MyYHQActivity.class);
        ListView lv = a.findViewById(R.id.lv);
        waitFor("coupons", () -> lv.getAdapter().getCount() == 2);
        assertEquals("优惠券面额:￥20", rows(lv, R.id.tvprice).get(0));
        assertEquals(asList("未使用", "已使用"), rows(lv, R.id.tvisused));
        assertEquals("领取时间:2024-06-01", rows(lv, R.id.tvtime).get(1));
        // The next page is requested directly; an empty reply adds nothing, so the list keeps its
        // 2 rows and the no-more toast shows.
        a.onLoadMore();
        waitToast("没有更多了");
        assertEquals(2, lv.getAdapter().getCount());
    }
}
