/*
 * The start command's launcher (see README): starts the API stand-in, then the app under
 * Robolectric, its host, as Android starts it (App, then WelcomeActivity), runs it on to
 * MainActivity and prints what the main screen shows. It also does the host's part for MyService:
 * the device knows a location (near the seed's institutions) and the service App started is created.
 */
package stubserver;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrato.utils.QA;
import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WelcomeActivity;
import com.sellelia.zjedu.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty("zjedu.api", server.root());
        System.out.println("API stand-in at " + server.root());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.79);
        here.setLongitude(87.63);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // getNextStartedService takes the Intent that App's startService left in the queue; only
        // create() runs, so onCreate sees the permission and fix set above but onStartCommand is
        // not called here.
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = null;
        // Each round advances the paused main looper 10 ms, so delayed posts fire, and sleeps 10
        // ms of real time for work off the main thread; 1500 rounds cap the wait at 15 s of looper
        // time, so a 3000 ms delay would fire near round 300.
        for (int i = 0; i < 1500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("WelcomeActivity opened " + (next == null ? "nothing" : next.getComponent().getClassName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs main-thread tasks queued since setup, such as those posted by background requests,
        // so the views read below hold their data.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        System.out.println("Tabs: " + titles);
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.klunbo)).getChildAt(0);
        System.out.println("Banners: " + banners.getAdapter().getCount());
        System.out.println("Recommended lessons: " + ((ListView) main.findViewById(R.id.mlvwndz)).getAdapter().getCount());
        System.out.println("Location: " + QA.getInst().getLocationlatitude() + ", " + QA.getInst().getLocationlongitude());
        server.stop();
    }
}
