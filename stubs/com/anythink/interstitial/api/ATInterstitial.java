package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.FullScreenAd;

/** Stand-in for the ad SDK (see com.anythink.core.api.StandIn): an interstitial video ad. */
public class ATInterstitial extends FullScreenAd {
    private ATInterstitialListener listener;

    /**
     * The context is ignored here. This stub never calls onInterstitialAdClicked, which the real
     * SDK calls when the ad is tapped.
     */
    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void loadFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void playFailed(AdError error, ATAdInfo info) {
        listener.onInterstitialAdVideoError(error);
    }

    @Override
    protected void started(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
    }

    @Override
    protected void videoEnd(ATAdInfo info) {
        listener.onInterstitialAdVideoEnd(info);
    }

    @Override
    protected void closed(ATAdInfo info) {
        listener.onInterstitialAdClose(info);
    }
}
