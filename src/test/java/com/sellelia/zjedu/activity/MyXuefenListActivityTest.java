/*
 * Opens the credit screen for a logged-in user and checks the total in the header. It also checks
 * the log rows with their kinds and signed amounts, newest first.
 */
package com.sellelia.zjedu.activity;

import android.widget.ListView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MyXuefenListActivityTest extends AppTestBase {

    /** The credit total and the credit log, newest first, with its kinds and signed scores. */
    @Test
    public void creditTotalAndLog() throws Exception {
        login("13800000001", "123456");
        MyXuefenListActivity a = start(MyXuefenListActivity.class);
        final ListView lv = a.findViewById(R.id.lv);
        // The header total is checked only after the list has loaded, since both come from the
        // screen's requests.
        waitFor("credits", () -> lv.getAdapter().getCount() == 3);
        assertEquals("120分", text(a, R.id.tvxuefen));
        assertEquals(asList("签到", "悬赏", "消费"), rows(lv, R.id.tvlb));
        assertEquals(asList("+5", "-50", "+10"), rows(lv, R.id.tvitemxuefen));
    }
}
