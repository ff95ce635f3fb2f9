package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (see StandIn): why an ad failed.
 */
public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    /** Says why, as a String for the log. */
    public String printStackTrace() {
        return "AdError: " + desc;
    }
}
