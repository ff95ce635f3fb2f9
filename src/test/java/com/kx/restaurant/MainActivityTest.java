/*
 * Drives MainActivity's SDK as the script side would and checks what comes back. Each test starts
 * the app through Game.start, which runs the launcher splash first, then calls an SDK method with
 * a callback name and reads the JSON answer logged under that name with Game.answer. Answers carry
 * ret 0 for success and ret 1 otherwise. Ads appear as placeholder views, so a test closes one by
 * clicking the button tagged "close" and moves time on with Game.idle.
 */
package com.kx.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.anythink.core.api.FullScreenAd;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String OK = "{\"ret\":0,\"msg\":\"OK\"}";
    /**
     * ret 1 with msg "OK": only ret tells this answer apart from OK.
     */
    private static final String NOT_OK = "{\"ret\":1,\"msg\":\"OK\"}";
    private static final String NO_INIT = "{\"ret\":1,\"msg\":\"no init\"}";
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh MainActivity reached through the splash screen, so the start-up
        // logic has already run.
        activity = Game.start();
    }

    /**
     * The name is both the function SDK answers and the key Game.answer looks up; Game.answer
     * returns the newest match, so each call in a test uses its own name to avoid reading an
     * earlier answer.
     */
    private static JSONObject callback(String name) {
        return JSONObject.parseObject("{\"callback\":\"" + name + "\"}");
    }

    private void closeAd() {
        // A full-screen ad is added to the content view, and its Close button carries the tag
        // "close".
        activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
    }

    @Test
    public void startInitsAnalytics() {
        assertEquals("sample_channel", TCAgent.channelId);
        // The first page line names MainActivity although the splash screen was resumed earlier,
        // so this passes only while page logging starts after the splash screen's resume.
        assertTrue(ShadowLog.getLogsForTag("StatService").get(0).msg.endsWith("MainActivity"));
    }

    @Test
    public void rewardedVideo() throws Exception {
        activity.sdk.showRewardVideoAd(callback("r1"));
        assertEquals(NO_INIT, Game.answer("r1"));
        // initSdk on its own loads no ad, so the next show still answers with ret 1.
        activity.sdk.initSdk(JSONObject.parseObject("{\"appId\":\"a\",\"appKey\":\"k\",\"callback\":\"i\"}"));
        activity.sdk.showRewardVideoAd(callback("r2"));
        assertEquals(NOT_OK, Game.answer("r2"));

        activity.sdk.loadRewardedVideoAd(new JSONObject());
        activity.sdk.showRewardVideoAd(callback("r3"));
        assertEquals(NO_INIT, Game.answer("r3"));
        activity.sdk.showRewardVideoAd(callback("r4"));
        // idle(0) runs the posted start callback without moving time, so closing now ends the ad
        // before PLAY_MS and gives ret 1.
        Game.idle(0);
        closeAd();
        assertEquals(NOT_OK, Game.answer("r4"));
        activity.sdk.showRewardVideoAd(callback("r5"));
        // Letting PLAY_MS pass fires the video end before the close, which turns the answer into
        // ret 0.
        Game.idle(FullScreenAd.PLAY_MS);
        closeAd();
        assertEquals(OK, Game.answer("r5"));
        // Only a ready ad is shown, so a play failure here also shows that the ad loaded again.
        activity.finish();
        // With the activity finishing, the ad reports a play failure, and its callback name comes
        // back as msg.
        activity.sdk.showRewardVideoAd(callback("r6"));
        assertEquals("{\"ret\":1,\"msg\":\"onRewardedVideoAdPlayFailed\"}", Game.answer("r6"));
    }

    @Test
    public void interstitialAnswersByVideoEnd() throws Exception {
        activity.sdk.loadAInterstitial(new JSONObject());
        activity.sdk.showAInterstitial(callback("i1"));
        assertEquals(NO_INIT, Game.answer("i1"));
        activity.sdk.showAInterstitial(callback("i2"));
        // The interstitial answers OK only when its video end came before the close; i3 closes at
        // once and gets ret 1.
        Game.idle(FullScreenAd.PLAY_MS);
        closeAd();
        assertEquals(OK, Game.answer("i2"));
        activity.sdk.showAInterstitial(callback("i3"));
        Game.idle(0);
        closeAd();
        assertEquals(NOT_OK, Game.answer("i3"));
    }

    @Test
    public void bannerAtBottomClosesAndComesBack() {
        // The FrameLayout that MainActivity set as content is the only child of the content view,
        // and SDK places banners in it.
        FrameLayout root = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        activity.sdk.showbanner();
        // Two calls in a row must still leave a single banner view once the posted work has run.
        activity.sdk.showbanner();
        Game.idle(0);
        assertEquals(1, root.getChildCount());
        View banner = root.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // The height keeps a 6.4:1 width-to-height ratio, truncated to int: a 1080-pixel-wide
        // screen gives 168 (1080 / 6.4 = 168.75).
        assertEquals((int) (width / 6.4f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);

        banner.findViewWithTag("close").performClick();
        assertEquals(0, root.getChildCount());
        activity.sdk.showbanner();
        // After a close, showbanner builds a new banner view rather than re-adding the removed
        // one.
        assertNotSame(banner, root.getChildAt(0));
    }

    @Test
    public void vibrateForMs() {
        activity.sdk.vibrate(300);
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void networkNewsReachTheScriptSide() throws Exception {
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        activity.sendBroadcast(change);
        // A change broadcast without network info yields no call at all, so Game.answer finds
        // nothing in about a second of polling and returns null.
        assertNull(Game.answer("onNetWorkChang"));
        // The same intent is sent again with EXTRA_NETWORK_INFO; a connected Wi-Fi network is
        // reported as "true".
        activity.sendBroadcast(change.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals("true", Game.answer("onNetWorkChang"));
        // putExtra replaces the earlier network info, and a disconnected mobile network gives
        // "false".
        activity.sendBroadcast(change.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED)));
        assertEquals("false", Game.answer("onNetWorkChang"));
    }
}
