package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

/** Stand-in for the ad SDK (see com.anythink.core.api.StandIn): a rewarded video ad. */
public class ATRewardVideoAd extends FullScreenAd {
    private ATRewardVideoListener listener;

    /**
     * This stub ignores the context and never calls onRewardedVideoAdPlayClicked, which the real
     * SDK calls when the ad is tapped.
     */
    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void loadFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void playFailed(AdError error, ATAdInfo info) {
        listener.onRewardedVideoAdPlayFailed(error, info);
    }

    @Override
    protected void started(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
    }

    @Override
    protected void videoEnd(ATAdInfo info) {
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        listener.onRewardedVideoAdClosed(info);
    }
}
