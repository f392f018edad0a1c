/*
 * Runs MyService with location permissions granted and a faked GPS fix, then follows it through
 * the welcome screen and MainActivity. Before each step the last known location is set, and the
 * test waits until QA holds the new latitude. Finally, the nearby institutions screen must list
 * the closest one first, measured from the second fix. The service is destroyed in finally so it
 * does not outlive the test.
 */
package com.sellelia.zjedu.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.calrato.utils.QA;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sellelia.zjedu.AppTestBase;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.zhoubianJigouListActivity;
import com.sellelia.zjedu.module.mdjigou;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyServiceTest extends AppTestBase {
    /** EvtReqLocation (welcome) and the "reloc" message (MainActivity) fix the place; lists are then sorted from it. */
    @Test
    public void locationIsStoredAndSentWithRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Builds the service from the Intent the app already started, and only creates it;
        // onStartCommand is not run here.
        ServiceController<MyService> svc = Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
        try {
            place(43.79, 87.63);
            // The Intent returned here is used below to build MainActivity.
            Intent next = welcome();
            waitLat("43.79");
            assertEquals("87.63", QA.getInst().getLocationlongitude());

            // A second, different fix, set before MainActivity opens, so the latitude that follows
            // must come from the reloc path.
            place(43.868, 87.561);
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs the main looper through three seconds of fake time, so messages posted or
            // delayed within that span are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitLat("43.868");

            click(main, R.id.ibzbjg);
            Intent it = nextStarted();
            assertEquals(zhoubianJigouListActivity.class.getName(), it.getComponent().getClassName());
            final RecyclerView rv = recycler(Robolectric.buildActivity(zhoubianJigouListActivity.class, it).setup().get());
            // Waits for at least three rows, the number the ordering check reads.
            waitFor("institutions", new Callable<Boolean>() {
                public Boolean call() { return rv.getAdapter().getItemCount() >= 3; }
            });
            List<mdjigou> l = ((RecyclerArrayAdapter<mdjigou>) rv.getAdapter()).getAllData();
            assertEquals("博格达职业学校", l.get(0).getName());
            // Distances are measured from the second fix: the first row is under 500, the second
            // over 5000, and the third is no nearer than the second.
            assertTrue(l.get(0).getDistance() < 500 && l.get(1).getDistance() > 5000 && l.get(2).getDistance() >= l.get(1).getDistance());
        } finally {
            svc.destroy();
        }
    }

    private void place(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Gives the fix a current timestamp; Location otherwise leaves its time at 0.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private void waitLat(final String lat) throws Exception {
        waitFor("lat " + lat, new Callable<Boolean>() {
            // Compares the text QA holds; e.g. waitLat("43.868") needs exactly that string.
            public Boolean call() { return lat.equals(QA.getInst().getLocationlatitude()); }
        });
    }
}
