package com.sellelia.zjedu.activity;

import android.content.Intent;
import android.os.Looper;

import com.calrato.utils.mKJDB;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.module.mdbanner;
import com.sellelia.zjedu.module.mdmaintype;
import com.sellelia.zjedu.module.mdsubtype;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends AppTestBase {
    private Intent next;

    /** J1: App, then the welcome screen, which stores the start data and opens MainActivity. */
    @Test
    public void startUpStoresDataAndOpensMain() throws Exception {
        WelcomeActivity a = start(WelcomeActivity.class);
        assertNotNull(a.findViewById(R.id.ivbg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("MainActivity", new Callable<Boolean>() {
            public Boolean call() { next = nextStarted(); return next != null; }
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(mKJDB.getInst().getDb().findAll(mdbanner.class).isEmpty());
        assertFalse(mKJDB.getInst().getDb().findAll(mdmaintype.class).isEmpty());
        assertFalse(mKJDB.getInst().getDb().findAll(mdsubtype.class).isEmpty());
    }
}
