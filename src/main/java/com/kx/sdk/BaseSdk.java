/*
 * Base class for the platform bridge: it holds the listener that results are sent back through and
 * the activity given to onCreate. onCreate registers activity lifecycle statistics. Most hooks are
 * empty here for subclasses to override, and vibrate is implemented here. onCreate must run before
 * vibrate, because vibrate reads the stored activity.
 */
package com.kx.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.alibaba.fastjson.JSONObject;
import com.tencent.stat.StatService;

/**
 * SDK  基类
 *
 */
public class BaseSdk {
    public static final String TAG = BaseSdk.class.getName();
    /**
     * Subclasses send results back through this listener, by function name and a data string.
     */
    protected SdkNotificationListener listener;
    /**
     * Null until onCreate assigns it.
     */
    protected Activity activity;

    public BaseSdk(SdkNotificationListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        // Registers on the application rather than on the activity, so the statistics service
        // receives lifecycle callbacks for the app's activities.
        StatService.registerActivityLifecycleCallbacks(activity.getApplication());
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void initSdk(JSONObject data) {}

    public void loadRewardedVideoAd(JSONObject data) {}

    public void showReviewAlert() {}

    public void showRewardVideoAd(JSONObject data) {}

    public void logEvent(String eventName) {}

    public void logSentFriendRequestEvent() {}

    /**
     * The duration is in milliseconds, as both vibrate overloads take it.
     */
    public void vibrate(long by) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.cancel();//先取消上次的震动
        // VibrationEffect exists only from API 26. Older or non-amplitude devices use the plain
        // duration call.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&v.hasAmplitudeControl()){
            v.vibrate(VibrationEffect.createOneShot(by, VibrationEffect.DEFAULT_AMPLITUDE));
        }else {
            // Only the fallback path checks hasVibrator.
            if (v.hasVibrator()) {
                v.vibrate(by);
            }
        }
    }

}
