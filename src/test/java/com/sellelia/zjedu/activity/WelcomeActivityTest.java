/*
 * Checks app start-up through the welcome screen. Its requests store banners, main types and
 * subtypes in the local database, set the background image, start MyService and open MainActivity,
 * whose tab bar has four tabs with icons. A second test makes the type or subtype reply malformed
 * and shows that MainActivity still opens and that stored subtypes survive a bad type list.
 */
package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdbanner;
import com.sellelia.zjedu.module.mdmaintype;
import com.sellelia.zjedu.module.mdsubtype;
import com.sellelia.zjedu.service.MyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestBase {
    /**
     * Keeps the intent caught inside the waitFor lambda.
     */
    private Intent next;

    /** App, then the welcome screen, which stores the start data and opens MainActivity. */
    @Test
    public void startUpStoresDataAndOpensMain() throws Exception {
        WelcomeActivity a = start(WelcomeActivity.class);
        ImageView bg = a.findViewById(R.id.ivbg);
        // One second of main-looper time runs any delayed work on the welcome screen before
        // polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the banner request runs beside the category requests that lead to MainActivity
        waitFor("MainActivity, banners and background", () -> (next != null || (next = nextStarted()) != null)
                && !mKJDB.getInst().getDb().findAll(mdbanner.class).isEmpty() && bg.getDrawable() != null);
        // Once the first intent is caught it is kept, so later polls waiting for banners and
        // background do not ask for another.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(mKJDB.getInst().getDb().findAll(mdmaintype.class).isEmpty());
        assertFalse(mKJDB.getInst().getDb().findAll(mdsubtype.class).isEmpty());
        TabLayout tabs = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) assertNotNull(tabs.getTabAt(i).getIcon());
        // Start-up also starts MyService.
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** A malformed type or subtype list still opens MainActivity, and a bad type list keeps the stored subtypes. */
    @Test
    public void malformedTypesStillOpenMain() throws Exception {
        // A normal first run fills the database, so the next run can show that the stored subtypes
        // survive.
        welcome();
        // The server breaks its reply for the endpoint named here.
        server.broken = "getClassParentNode";
        assertEquals(MainActivity.class.getName(), welcome().getComponent().getClassName());
        assertFalse(mKJDB.getInst().getDb().findAll(mdsubtype.class).isEmpty());
        // Now the subtype list is broken instead.
        server.broken = "getClassChildNode/";
        assertEquals(MainActivity.class.getName(), welcome().getComponent().getClassName());
    }
}
