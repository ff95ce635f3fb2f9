/*
 * Sets up the game screen: an empty FrameLayout becomes the content view and is handed to an SDK
 * built around this activity, and resume, pause and destroy are passed on to that SDK. SDK answers
 * the script side through callExternalInterface, since this activity is its listener. Network
 * changes take the same path: a NetWorkChangReceiver is registered in onCreate, its listener
 * forwards each change as onNetWorkChang, and it is unregistered in onDestroy.
 */
package com.kx.restaurant;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.kx.sdk.NetWorkChangReceiver;
import com.kx.sdk.SDK;
import com.kx.sdk.SdkNotificationListener;

/**
 * 游戏主界面. The game's script side calls sdk; this project has no script engine, so what reaches
 * the script side is logged, one line a call.
 */
public class MainActivity extends Activity implements SdkNotificationListener {
    /**
     * Public because the tests drive the SDK directly through activity.sdk.
     */
    public SDK sdk;
    private NetWorkChangReceiver netWorkChangReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        sdk = new SDK(this);
        sdk.onCreate(this);
        sdk.setFrameLayout(frameLayout);

        netWorkChangReceiver = new NetWorkChangReceiver();
        netWorkChangReceiver.listener = new NetWorkChangReceiver.OnNetWorkChangListener() {
            @Override
            public void onNetWorkChang(boolean isConnected) {
                // The boolean reaches the script side as the text "true" or "false", so the log
                // line reads onNetWorkChang(true) or onNetWorkChang(false).
                callExternalInterface("onNetWorkChang", String.valueOf(isConnected));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(netWorkChangReceiver, filter);
    }

    @Override
    public void callExternalInterface(String functionName, String data) {
        // Game.answer parses exactly this form: it finds a message that starts with the name and
        // "(" and drops the last character, so changing the tag or the brackets breaks every test
        // that reads answers.
        Log.i("MainActivity", functionName + "(" + data + ")");
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a receiver left registered would leak past the
        // destroyed activity.
        unregisterReceiver(netWorkChangReceiver);
        sdk.onDestroy();
    }
}
