/*
 * Tests the order list opened from tab 4, using the first account's four orders and an account
 * that has none. The 全部 tab pages from the server: page 0, then an empty page that raises the
 * toast 没有更多了, and a refresh goes back to page 0. The two flag tabs filter the orders already
 * stored locally instead of paging. The tests read the adapter's data through the public adp field
 * and the paging state through pageno and nomore. A refund requested directly on the stub server
 * sets one order's flag to 2, so that order falls into neither filter tab.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrato.utils.memCache;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderListActivityTest extends AppTestBase {

    /** Tab 4's 订单 lists the orders; load more ends on an empty page, refresh replaces and pages again, a tap opens the order. */
    @Test
    public void ordersListPagesAndOpen() throws Exception {
        MyOrderListActivity a = openOrders();
        // Scrolling to position 4, one past the last of the four rows, reaches the footer and asks
        // for page 1, which is empty.
        recycler(a).scrollToPosition(4);
        waitToast("没有更多了");
        assertEquals(ids("20240804000004", "20240803000003", "20240802000002", "20240801000001"), shown(a));
        // Clears the toasts so the later waitToast sees the 没有更多了 raised after the refresh, not
        // the one already shown.
        ShadowToast.reset();
        a.onRefresh();
        waitFor("refreshed", () -> !((android.support.v4.widget.SwipeRefreshLayout) recycler(a).getParent()).isRefreshing());
        assertEquals(4, shown(a).size());
        View row = recycler(a).findViewHolderForAdapterPosition(1).itemView;
        // The second row's order has not been rated yet; tapping it must open OrderDetailActivity
        // with that order's id left in memCache under ordid.
        assertEquals("未评价", ((TextView) row.findViewById(R.id.ordstatus)).getText().toString());
        row.performClick();
        Intent it = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("20240803000003", memCache.getInst().get("ordid"));
        recycler(a).scrollToPosition(4);
        waitToast("没有更多了");
    }

    /** Rule: the unpaid/paid tabs show the stored orders with flag 0 / flag 1 only; a refunded one (flag 2) in neither; the 全部 tab pages again. */
    @Test
    public void tabsFilterStoredOrdersByFlag() throws Exception {
        MyOrderListActivity a = openOrders();
        // The refund is made directly on the stub server; the screen sees flag 2 on the second row
        // only after it refreshes.
        assertTrue(get(server.root() + "api/getRefundForLesson?order_id=20240803000003").contains("\"code\":200"));
        a.onRefresh();
        waitFor("flag 2 stored", () -> a.adp.getAllData().size() == 4 && a.adp.getItem(1).getFlag() == 2);
        recycler(a).scrollToPosition(4);
        waitFor("empty page 1", () -> a.nomore);
        // The unpaid tab keeps only flag 0 orders, and just one of the four stored orders has that
        // flag.
        click(a, R.id.tvtype2);
        assertEquals(ids("20240802000002"), shown(a));
        click(a, R.id.tvtype3);
        List<String> paid = shown(a);
        // Only which orders the paid tab holds is checked, not their order, so the ids are sorted
        // before the comparison.
        java.util.Collections.sort(paid);
        assertEquals(ids("20240801000001", "20240804000004"), paid);
        // Going back to 全部 reloads from page 0, so load more then asks for page 1 again.
        click(a, R.id.tvtype1);
        waitFor("all again", () -> a.adp.getAllData().size() == 4);
        recycler(a).scrollToPosition(4);
        waitFor("page 1 after the tab", () -> a.pageno == 1 && a.nomore);
    }

    /** A user with no orders sees empty flag tabs, with no stored order table and after another account's were stored. */
    @Test
    public void flagTabsWithNoOrders() throws Exception {
        // This account has no orders, so both filter tabs must show empty lists even though no
        // order table has been stored yet.
        login("13800000003", "abc123");
        MyOrderListActivity a = start(MyOrderListActivity.class);
        waitFor("empty page 0", () -> a.nomore);
        click(a, R.id.tvtype2);
        click(a, R.id.tvtype3);
        assertEquals(0, shown(a).size());

        // Loading the first account's orders stores them; after switching back, the refreshed
        // filter tabs must still show none of those orders.
        login("13800000001", "123456");
        MyOrderListActivity b = start(MyOrderListActivity.class);
        waitFor("orders", () -> b.adp.getAllData().size() == 4);
        login("13800000003", "abc123");
        a.onRefresh();
        waitFor("empty page 0 again", () -> a.nomore);
        click(a, R.id.tvtype2);
        assertEquals(0, shown(a).size());
        click(a, R.id.tvtype3);
        assertEquals(0, shown(a).size());
    }

    private MyOrderListActivity openOrders() throws Exception {
        login("13800000001", "123456");
        click(openMain(3).get(), R.id.rlmyorderlist);
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, nextStarted()).setup().get();
        waitFor("orders", () -> a.adp.getAllData().size() == 4);
        return a;
    }

    /**
     * Returns the order ids the adapter now holds, in the order they are shown.
     */
    private static List<String> shown(MyOrderListActivity a) {
        List<String> l = new ArrayList<>();
        for (mdorder o : a.adp.getAllData()) l.add(o.getOrder_id());
        return l;
    }

    private static List<String> ids(String... s) {
        return java.util.Arrays.asList(s);
    }
}
