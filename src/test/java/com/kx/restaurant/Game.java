package com.kx.restaurant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.anythink.splashad.api.ATSplashAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** Plays the host's part: starts the app as Android does, lets time pass, reads the script side's calls. */
class Game {

    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the launcher activity through its splash ad and starts the screen that it started. */
    static MainActivity start() throws Exception {
        launch().setup();
        idle(ATSplashAd.SHOW_MS);
        return (MainActivity) build(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The last data that reached the script side's function, waiting for SDK's hand-over thread; null when none did. */
    static String answer(String functionName) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(0);
            List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("MainActivity");
            for (int j = calls.size() - 1; j >= 0; j--) {
                String msg = calls.get(j).msg;
                if (msg.startsWith(functionName + "(")) {
                    return msg.substring(functionName.length() + 1, msg.length() - 1);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }
}
