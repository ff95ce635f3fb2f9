package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (see StandIn): the ad that was served. The stand-in serves as one
 * network, firm id 22, whose splash has no skip button of its own.
 */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 22;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkFirmId=" + getNetworkFirmId() + "}";
    }
}
