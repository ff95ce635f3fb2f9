package com.kx.restaurant;

import com.alibaba.fastjson.JSONObject;
import com.anythink.core.api.FullScreenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start example, left out of `mvn -B test` (it asserts nothing): starts the app from
 * its launcher activity, then plays the script side's part once through MainActivity's SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Game.start();
        activity.sdk.initSdk(JSONObject.parseObject("{\"appId\":\"demoAppId\",\"appKey\":\"demoAppKey\",\"callback\":\"onInit\"}"));
        activity.sdk.loadRewardedVideoAd(new JSONObject());
        Game.idle(0);
        activity.sdk.showRewardVideoAd(JSONObject.parseObject("{\"callback\":\"onRewardedVideoEnd\"}"));
        Game.idle(FullScreenAd.PLAY_MS);
        activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        System.out.println("onRewardedVideoEnd got " + Game.answer("onRewardedVideoEnd"));
        activity.sdk.showbanner();
        Game.idle(0);
    }
}
