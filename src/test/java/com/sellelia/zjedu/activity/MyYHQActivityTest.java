package com.sellelia.zjedu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyYHQActivityTest extends AppTestBase {

    /** J23: the user's coupons, newest first, with value and use state; load more ends on an empty page. */
    @Test
    public void couponList() throws Exception {
        login("13800000001", "123456");
        MyYHQActivity a = start(MyYHQActivity.class);
        ListView lv = a.findViewById(R.id.lv);
        waitFor("coupons", () -> lv.getAdapter().getCount() == 2);
        View r0 = lv.getAdapter().getView(0, null, lv), r1 = lv.getAdapter().getView(1, null, lv);
        assertEquals("优惠券面额:￥20", text(r0, R.id.tvprice));
        assertEquals("未使用", text(r0, R.id.tvisused));
        assertEquals("领取时间:2024-06-01", text(r1, R.id.tvtime));
        assertEquals("已使用", text(r1, R.id.tvisused));
        a.onLoadMore();
        waitToast("没有更多了");
        assertEquals(2, lv.getAdapter().getCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
