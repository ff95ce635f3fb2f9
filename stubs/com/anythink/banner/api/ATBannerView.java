package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

/**
 * Stand-in for the ad SDK (see com.anythink.core.api.StandIn): loadAd fills the view with a
 * placeholder banner whose "Close" button reports onBannerClose.
 */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String unitId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Nothing is requested from a network here; the real loadAd fetches a banner over the network
     * and can fail when no ad is served.
     */
    public void loadAd() {
        StandIn.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasId(unitId)) {
                    listener.onBannerFailed(StandIn.noId());
                    return;
                }
                final ATAdInfo info = new ATAdInfo(unitId);
                removeAllViews();
                addView(StandIn.placeholder(getContext(), 0xFF6A1B9A, "Banner " + unitId, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onBannerClose(info);
                    }
                }));
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
        });
    }
}
