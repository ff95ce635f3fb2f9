/*
 * Connects the game to ads and analytics. onCreate starts analytics. initSdk enables reward video.
 * Separate load and show pairs handle reward video and interstitial ads, and showbanner adds a
 * banner to a frame layout. Each show call stores a script callback name in callbackFun. Ad
 * listeners later report a JSON result with ret 0 (completed or rewarded) or ret 1, through
 * callJsFunction, which runs the listener on the UI thread and then clears the name. Required
 * order: onCreate, then initSdk, then loadRewardedVideoAd, before showRewardVideoAd.
 * loadAInterstitial must come before showAInterstitial, and setFrameLayout before showbanner.
 */
package com.kx.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.kx.restaurant.CommonUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

public class SDK extends BaseSdk {
    /**
     * Holds the callback of the latest show call; it is cleared after one delivery, so later
     * events for that show are only logged.
     */
    protected String callbackFun = ""; //播放完广告回调函数
    /**
     * One reward ad per placement id; null until initSdk creates it.
     */
    protected HashMap<String, ATRewardVideoAd> mRewardVideoAds;
    /**
     * Only initSdk sets this; the reward-video methods return or report failure while it is false.
     */
    protected boolean ATSDKINITED = false;  //是否初始化
    private String tag = "anythink";

    private ATInterstitial mInterstitialAd;
    private FrameLayout frameLayout;
    private ATBannerView mBannerView;
    /**
     * True while a banner view exists; reset when the banner closes, so the next showbanner builds
     * a new view.
     */
    private boolean mBannerViewShow = false;
    /**
     * Reset when the interstitial shows and set when its video ends; on close it picks ret 0 or
     * ret 1.
     */
    private boolean mInterstitialAdPlayEnd = false;
    /**
     * Reset at play start and set by onReward; on close it picks ret 0 or ret 1.
     */
    private boolean mRewardVideoAdRewarded = false;

    public SDK(SdkNotificationListener listener) {
        super(listener);
    }

    /**
     * 统计sdk初始化
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        // Calling super first stores the activity and registers lifecycle statistics before
        // analytics starts.
        super.onCreate(activity);
        String ttappname = CommonUtil.getMetaData(activity, "ttappname");
        String channelId = CommonUtil.getMetaData(activity, "channelId");
        // Starts analytics with the channel value read from the activity's metadata.
        TCAgent.init(activity.getApplicationContext(), "YOUR_TALKINGDATA_APP_ID",
                channelId);
    }


    /**
     * 激励广告播放完毕回调js函数
     *
     * @param args 回调的参数
     */
    private void callJsFunction(String args) {
        Log.i("sdk", args);
        // With no pending callback, the result is only logged and dropped.
        if (callbackFun == null || "".equals(callbackFun)) {
            return;
        }
        // The thread only posts to the UI thread, so the listener always runs on the UI thread.
        new Thread() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.callExternalInterface(callbackFun, args);
                        // Clearing here makes each stored callback fire at most once.
                        callbackFun = "";
                    }
                });
            }
        }.start();
    }

    /**
     * 初始化sdk
     *
     * @param data
     */
    @Override
    public void initSdk(JSONObject data) {
        super.initSdk(data);

        String appId = data.getString("appId");
        String appKey = data.getString("appKey");
        String callback = data.getString("callback");
        String channelId = CommonUtil.getMetaData(activity, "channelId");

        // A fresh map on every call, so calling initSdk again drops reward ads cached earlier.
        mRewardVideoAds = new HashMap<String, ATRewardVideoAd>();
        ATSDKINITED = true;


    }

    /**
     * 初始化广告回调
     *
     * @param rewardedId
     * @return
     */
    protected ATRewardVideoAd createRewardVideoAd(String rewardedId) {
        // Each ad object gets its own listener, which turns play events into script results using
        // callbackFun and mRewardVideoAdRewarded.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, rewardedId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(tag, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorInfo) {
                Log.i(tag, "onRewardedVideoAdFailed");

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayStart");
                // Resetting at each start stops a reward from an earlier show counting for this
                // one.
                mRewardVideoAdRewarded = false;
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorInfo, ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayFailed");
                // A play failure reports ret 1 right away, and the close branch then has no
                // callback left.
                callJsFunction("{\"ret\":1,\"msg\":\"onRewardedVideoAdPlayFailed\"}");
            }

            @Override
            public void onRewardedVideoAdClosed(final ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdClosed");
                // ret 0 only when the reward fired during this show, ret 1 when closed before it.
                if (mRewardVideoAdRewarded) {
                    callJsFunction("{\"ret\":0,\"msg\":\"OK\"}");
                } else {
                    callJsFunction("{\"ret\":1,\"msg\":\"OK\"}");
                }
                // Reloads after close so the next show can find the ad ready.
                if (!rewardVideoAd.isAdReady()) {
                    rewardVideoAd.load();
                }
                return;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(tag, "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.i(tag, "onReward");
                mRewardVideoAdRewarded = true;
            }
        });
        return rewardVideoAd;
    }

    @Override
    public void loadRewardedVideoAd(JSONObject data) {
        // Before initSdk this returns quietly; mRewardVideoAds would still be null.
        if (ATSDKINITED != true) {
            return;
        }
        String rewardedId = CommonUtil.getMetaData(activity, "rewardedId");
        ATRewardVideoAd mRewardVideoAd = mRewardVideoAds.get(rewardedId);

        // Creates the ad for this placement on first use and caches it, so its listener is
        // attached once.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = createRewardVideoAd(rewardedId);
            mRewardVideoAds.put(rewardedId, mRewardVideoAd);
        }

        if (!mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.load();
        }
    }

    @Override
    public void showRewardVideoAd(JSONObject data) {
        // The callback is stored before the init check so that even the "no init" failure reaches
        // the caller.
        callbackFun = data.getString("callback");
        if (ATSDKINITED != true) {
            callJsFunction("{\"ret\":1,\"msg\":\"no init\"}");
            return;
        }

        String rewardedId = CommonUtil.getMetaData(activity, "rewardedId");
        ATRewardVideoAd mRewardVideoAd = mRewardVideoAds.get(rewardedId);
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.isAdReady()) {
                // The result comes later from the listener, through the close or play-failed
                // events.
                mRewardVideoAd.show(activity);
            } else {
                // Not ready: starts a load for the next attempt and reports ret 1 at once.
                mRewardVideoAd.load();
                callJsFunction("{\"ret\":1,\"msg\":\"no init\"}");
            }
        } else {
            // No cached ad means loadRewardedVideoAd never ran for this id; this reports ret 1
            // with msg "OK".
            callJsFunction("{\"ret\":1,\"msg\":\"OK\"}");
        }
    }

    public void loadAInterstitial(JSONObject data) {
        // Created and given its listener once; later calls only reload it.
        if (mInterstitialAd == null) {
            String AInterstitialId = CommonUtil.getMetaData(activity, "AInterstitialId");
            mInterstitialAd = new ATInterstitial(activity, AInterstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.i(tag, "onInterstitialAdLoaded");
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.i(tag, "onInterstitialAdLoadFail");
                    Log.i(tag, adError.printStackTrace());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    Log.i(tag, "onInterstitialAdClicked");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    Log.i(tag, "onInterstitialAdShow");
                    mInterstitialAdPlayEnd = false;
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    Log.i(tag, "onInterstitialAdClose");
                    if (mInterstitialAdPlayEnd) {
                        callJsFunction("{\"ret\":0,\"msg\":\"OK\"}");
                    } else {
                        callJsFunction("{\"ret\":1,\"msg\":\"OK\"}");

                    }
                    // Reloads after every close so the next showAInterstitial can find it ready.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.i(tag, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    Log.i(tag, "onInterstitialAdVideoEnd");
                    mInterstitialAdPlayEnd = true;


                }

                @Override
                public void onInterstitialAdVideoError(AdError errorInfo) {
                    Log.i(tag, "onInterstitialAdVideoError");

                }
            });
        }
        if (!mInterstitialAd.isAdReady()) {
            mInterstitialAd.load();
        }
    }

    public void showAInterstitial(JSONObject data) {
        callbackFun = data.getString("callback");
        // mInterstitialAd exists only after loadAInterstitial, so that call must come first.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            mInterstitialAd.load();
            // Not ready: starts a load and reports ret 1 at once.
            callJsFunction("{\"ret\":1,\"msg\":\"no init\"}");
        }
    }

    /**
     * The banner is added to this layout, so it must be set before showbanner.
     */
    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void showbanner() {
        // The first call builds, attaches and loads the banner; while it is shown, later calls
        // only reload it.
        if (!mBannerViewShow) {
            String bannerId = CommonUtil.getMetaData(activity, "bannerId");
            mBannerView = new ATBannerView(activity);
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Full width, with height of width / 6.4; for example, 1080 px wide gives (int)
            // 168.75, which is 168 px tall.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) (width / 6.4f));
            layoutParams.gravity = Gravity.BOTTOM;
            frameLayout.addView(mBannerView, layoutParams);

            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i("BannerAdActivity", "onBannerLoaded");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i("BannerAdActivity", "onBannerFailed：" + adError.printStackTrace());

                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerClicked:" + entity.toString());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerShow:" + entity.toString());
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerClose:" + entity.toString());
                    mBannerViewShow = false;
                    // Removes the view and drops the reference so that showbanner creates a new
                    // view next time.
                    if (mBannerView != null && mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                        mBannerView = null;
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                    Log.i("BannerAdActivity", "onBannerAutoRefreshed:" + entity.toString());
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Log.i("BannerAdActivity", "onBannerAutoRefreshFail");
                }
            });
            // The unit id is set after the listener and before loadAd.
            mBannerView.setUnitId(bannerId);
            mBannerView.loadAd();
            mBannerViewShow = true;
        } else {
            mBannerView.loadAd();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
