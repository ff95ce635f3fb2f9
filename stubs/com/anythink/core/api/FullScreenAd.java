package com.anythink.core.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK (see StandIn): a full-screen ad that loads when its placement id is set,
 * plays over the activity's content for PLAY_MS, and closes through its "Close" button at any time.
 */
public abstract class FullScreenAd {
    /**
     * Every ad here plays for this fixed time, whereas the real SDK's video ads play for their own
     * length.
     */
    public static final long PLAY_MS = 15 * 1000;
    private final String placementId;
    private boolean ready = false;
    private View shown;
    private Runnable end;

    protected FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Only a null or empty id fails here; the real SDK requests the ad over the network.
     */
    public void load() {
        StandIn.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasId(placementId)) {
                    loadFailed(StandIn.noId());
                    return;
                }
                ready = true;
                loaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATAdInfo info = new ATAdInfo(placementId);
        if (activity.isFinishing()) {
            playFailed(new AdError("the activity is finishing"), info);
            return;
        }
        if (!ready || shown != null) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        shown = StandIn.placeholder(activity, 0xFF1565C0, "Ad " + placementId, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StandIn.MAIN.removeCallbacks(end);
                content.removeView(shown);
                shown = null;
                ready = false;
                closed(info);
            }
        });
        content.addView(shown);
        end = new Runnable() {
            @Override
            public void run() {
                videoEnd(info);
            }
        };
        StandIn.MAIN.post(new Runnable() {
            @Override
            public void run() {
                started(info);
                StandIn.MAIN.postDelayed(end, PLAY_MS);
            }
        });
    }

    protected abstract void loaded();

    protected abstract void loadFailed(AdError error);

    protected abstract void playFailed(AdError error, ATAdInfo info);

    protected abstract void started(ATAdInfo info);

    protected abstract void videoEnd(ATAdInfo info);

    protected abstract void closed(ATAdInfo info);
}
