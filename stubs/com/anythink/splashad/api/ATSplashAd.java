package com.anythink.splashad.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

/**
 * Stand-in for the ad SDK (see com.anythink.core.api.StandIn): loads at construction, shows a
 * placeholder in the container for SHOW_MS with a tick each second, then is dismissed.
 */
public class ATSplashAd {
    public static final long SHOW_MS = 5 * 1000;
    private final ViewGroup container;
    private final Runnable load;
    private final Runnable tick;
    private View shown;

    public ATSplashAd(final Activity activity, ViewGroup container, final String placementId,
                      final ATSplashAdListener listener) {
        this.container = container;
        final ATAdInfo info = new ATAdInfo(placementId);
        tick = new Runnable() {
            long left = SHOW_MS;

            @Override
            public void run() {
                if (left > 0) {
                    listener.onAdTick(left);
                    left -= 1000;
                    StandIn.MAIN.postDelayed(this, 1000);
                } else {
                    onDestory();
                    listener.onAdDismiss(info);
                }
            }
        };
        load = new Runnable() {
            @Override
            public void run() {
                // Only a null or empty id fails here; the real SDK loads over the network and
                // reports onNoAdError when no ad is served.
                if (!StandIn.hasId(placementId)) {
                    listener.onNoAdError(StandIn.noId());
                    return;
                }
                shown = StandIn.placeholder(activity, 0xFFC62828, "Splash ad " + placementId, null);
                ATSplashAd.this.container.addView(shown);
                listener.onAdLoaded();
                listener.onAdShow(info);
                tick.run();
            }
        };
        StandIn.MAIN.post(load);
    }

    public void onDestory() {
        StandIn.MAIN.removeCallbacks(load);
        StandIn.MAIN.removeCallbacks(tick);
        container.removeView(shown);
        shown = null;
    }
}
