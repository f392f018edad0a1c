/*
 * Checks the account tab (tab index 3) before and after login. Logged out, the four fixed rows and
 * every tagged child of the menu layout must each start LoginActivity, twelve in all. After
 * logging in and cycling the activity, the tab must show the nickname and phone, and its avatar
 * must finish loading.
 */
package com.sellelia.zjedu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.LoginActivity;
import com.sellelia.zjedu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class fragmyinfoTest extends AppTestBase {
    /** Logged out every row leads to login; after logging in, the tab shows nickname, phone, avatar. */
    @Test
    public void accountTabFollowsLogin() throws Exception {
        ActivityController<MainActivity> c = openMain(3);
        MainActivity m = c.get();
        assertEquals("点击登录", text(m, R.id.tvnickname));
        ViewGroup menu = m.findViewById(R.id.llmymenu);
        int rows = 0;
        for (int id : new int[]{R.id.rlmyinfop, R.id.rlmyorderlist, R.id.rlmyqianbao, R.id.rlmyyhq}) rows += opensLogin(m.findViewById(id));
        // Only children that carry a tag count as menu rows.
        for (int i = 0; i < menu.getChildCount(); i++) if (menu.getChildAt(i).getTag() != null) rows += opensLogin(menu.getChildAt(i));
        assertEquals(12, rows);

        // Login happens while MainActivity is stopped; the restart that follows is when the tab
        // must pick up the new account.
        c.pause().stop();
        login("13800000001", "123456");
        c.restart().start().resume();
        tab(m, 3);
        assertEquals("小明", text(m, R.id.tvnickname));
        assertEquals("13800000001", text(m, R.id.tvmobile));
        ImageView iv = m.findViewById(R.id.ivmyheader);
        waitFor("avatar", () -> iv.getDrawable() != null);
    }

    private int opensLogin(View row) {
        row.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Returns 1 so the caller can count the rows: 4 fixed plus 8 tagged must make 12.
        return 1;
    }
}
