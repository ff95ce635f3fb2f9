/*
 * Checks the launcher activity's splash screen. It shows a skip label, and its ad container spans
 * the full screen width and 85% of the screen height. MainActivity must start exactly once,
 * whether the screen is left by a skip tap, by the ad's own end or by a missing splash placement
 * id. The container must be emptied when the activity is destroyed.
 */
package com.kx.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kx.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void assertMainStartedOnce(Activity splash) {
        // getNextStartedActivity takes each start off the queue, so a null second read proves
        // there was only one start.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipTapStartsMainOnceThoughDismissAndCountdownFollow() throws Exception {
        Activity splash = Game.launch().setup().get();
        Game.idle(0);
        TextView skip = (TextView) splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The first tick comes with 5000 ms left and is shown as 4.
        assertEquals("4 | 跳过", skip.getText().toString());
        ViewGroup.LayoutParams container = splash.findViewById(R.id.splash_ad_container).getLayoutParams();
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, container.width);
        // The cast truncates: a 1920-pixel-high screen gives 1632.
        assertEquals((int) (metrics.heightPixels * 0.85), container.height);

        skip.performClick();
        // Ten seconds cover the rest of the 5-second countdown and the dismiss, and neither may
        // start MainActivity a second time.
        Game.idle(10 * 1000);
        assertMainStartedOnce(splash);
    }

    @Test
    public void noSplashIdGoesStraightToMain() throws Exception {
        // Removing splashunitId from the app's meta-data before launch gives an app configured
        // without a splash ad.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("splashunitId");
        Activity splash = Game.launch().setup().get();
        Game.idle(0);
        assertMainStartedOnce(splash);
    }

    @Test
    public void leavingReleasesTheAd() throws Exception {
        ActivityController<? extends Activity> splash = Game.launch().setup();
        Game.idle(0);
        ViewGroup container = (ViewGroup) splash.get().findViewById(R.id.splash_ad_container);
        // The single child is the ad's placeholder, added by the load that was posted when the ad
        // was built.
        assertEquals(1, container.getChildCount());
        // Destroying the activity must make the ad take its placeholder out of the container.
        splash.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }
}
