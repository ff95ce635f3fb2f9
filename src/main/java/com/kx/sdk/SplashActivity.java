/*
 * Launch activity that shows a splash ad in a container sized to the full screen width and 85% of
 * its height. It moves on to MainActivity when no ad is available, when the ad is dismissed, or
 * through a skip countdown. The countdown is added only for ads whose network firm id is 22.
 * hasHandleJump makes sure MainActivity is started and this activity finished only once, whichever
 * event comes first.
 */
package com.kx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.kx.restaurant.CommonUtil;
import com.kx.restaurant.MainActivity;

public class SplashActivity extends Activity implements ATSplashAdListener {
    ATSplashAd splashAd;
    /**
     * Guard so that dismiss, timer finish and skip click can't each start MainActivity.
     */
    boolean hasHandleJump = false;
    /**
     * Stays null unless the skip countdown was set up.
     */
    CountDownTimer downTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_ad_show);
        String splashId = CommonUtil.getMetaData(this, "splashunitId");

        FrameLayout mSplashContainer = findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // For example, a 1920 px tall screen gives (int) 1632.0, which is 1632 px for the ad
        // container.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);

        // This activity is the ad listener, so all splash events arrive in the methods below.
        splashAd = new ATSplashAd(this, mSplashContainer, splashId, this);
    }

    @Override
    public void onAdLoaded() {
        Log.i("anythink", "onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("anythink", "onNoAdError---------:" + adError.printStackTrace());
        // With no ad, the app goes straight to MainActivity.
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        Log.i("anythink", "onAdShow:\n" + adInfo.toString());

        // Only ads from firm id 22 get the custom skip view; other ads get none.
        if (adInfo.getNetworkFirmId() == 22) {
            skipViewSetting();
        }
    }

    //增加“跳过”按钮，5秒倒计时结束或点击后跳转。
    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        // Runs 5000 ms, ticking every 1000 ms; integer division shows whole seconds, so 3990 ms
        // left displays "3 | 跳过".
        downTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
            @Override
            public void onTick(long milliSecond) {
                skipView.setText(milliSecond / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                // The countdown ending leads to the same guarded jump as a click.
                jumpToMainActivity();
            }
        };
        downTimer.start();
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        Log.i("anythink", "onAdClick:\n" + adInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo) {
        Log.i("anythink", "onAdDismiss:\n" + adInfo.toString());
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        Log.i("anythink", "onAdTick---------：" + millisUntilFinished);
    }


    private void jumpToMainActivity() {
        // Whichever trigger arrives first starts MainActivity and finishes this activity; later
        // triggers do nothing.
        if (!hasHandleJump) {
            hasHandleJump = true;
            startMainActivity();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad when the activity is destroyed.
        if (splashAd != null) {
            splashAd.onDestory();
        }
        if (downTimer != null) {
            // Stops the skip countdown so it can't jump from a destroyed activity.
            downTimer.cancel();
        }
    }

    /**
     * Protected, so a subclass can change the activity that follows the splash.
     */
    protected void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

}
