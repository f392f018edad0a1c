/*
 * The start command's launcher (see README): starts the API stand-in, then the app under
 * Robolectric, its host, as Android starts it (App, then WelcomeActivity), runs it on to
 * MainActivity and prints what the main screen shows.
 */
package stubserver;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sellelia.zjedu.R;
import com.sellelia.zjedu.activity.MainActivity;
import com.sellelia.zjedu.activity.WelcomeActivity;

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
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 1500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("WelcomeActivity opened " + (next == null ? "nothing" : next.getComponent().getClassName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        System.out.println("Tabs: " + titles);
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.klunbo)).getChildAt(0);
        System.out.println("Banners: " + banners.getAdapter().getCount());
        System.out.println("Recommended lessons: " + ((ListView) main.findViewById(R.id.mlvwndz)).getAdapter().getCount());
        server.stop();
    }
}
