/*
 * Drives one scripted pass through the app under Robolectric and prints what would be on screen.
 * The server, its base URL, the permissions and the simulated location are all in place before
 * SplashActivity is built, so they are there from its first call. The main looper is then advanced
 * in rounds until the splash starts another activity, which is built from that Intent. Each
 * activity prints as its class name and the nonempty texts found by a depth-first walk of its
 * visible views.
 */
package com.example.gpsappstark;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gpsappstark.activities.SplashActivity;
import com.example.gpsappstark.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.mapboxwebapi.MapboxWebApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part for one run of the app in Robolectric (not part of the test
 * suite). It starts the web API replacement on loopback, grants the location permissions, gives a
 * location fix, starts SplashActivity, runs the main looper through the splash, opens the activity
 * the splash started and prints it with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        MapboxWebApiServer server = MapboxWebApiServer.start(0);
        // RetrofitClient builds again whenever this differs from the URL it last used, so later
        // requests reach the local server.
        Constants.mapboxBaseUrl = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5007);
        fix.setLongitude(-0.1246);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .simulateLocation(fix);

        // setup() takes the splash through create, start and resume, so it is showing before the
        // rounds below begin.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(activity);
        Intent next = null;
        // At most 40 rounds: a 100 ms real sleep lets background threads answer, then 500 ms of
        // looper time runs what they posted, so the splash gets up to 40 × 500 ms = 20 s of looper
        // time.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // The same Intent carries its extras into the new activity; idle() runs start-up work
            // it posted before the texts are read.
            Activity shown = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(shown);
        }
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("Showing: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view drops its whole subtree, so children of an invisible parent never print.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
