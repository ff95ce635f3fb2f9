/*
 * Turns connectivity broadcasts into one boolean callback on the public listener, with true when a
 * network is connected and available and false otherwise. Wi-Fi state broadcasts are only logged.
 * The listener must be assigned before the receiver gets a connectivity broadcast, because
 * onReceive calls it without a null check.
 */
package com.kx.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class NetWorkChangReceiver extends BroadcastReceiver {
    public interface OnNetWorkChangListener{
        void onNetWorkChang(boolean isConnected);
    }
    /**
     * Assigned from outside; see the class overview for when it must be set.
     */
    public OnNetWorkChangListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction()))){//wifi连接上与否
            // The default of 0 applies when the extra is absent; the value is only logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG","wifiState:" + wifiState);

        }
        if(("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A broadcast without NetworkInfo is ignored, and no callback fires.
            if (info != null ) {
                // Any connected and available network reports true, whatever its type; the type
                // only decides whether the connect message is logged.
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG",  getConnectionType(info.getType()) + "连上");
                    }
                    listener.onNetWorkChang(true);
                } else {
                    // Every other state reports false, and the log label is empty for types other
                    // than Wi-Fi and mobile.
                    Log.i("TAG",  getConnectionType(info.getType()) + "断开");
                    listener.onNetWorkChang(false);
                }
            }
        }

    }

    /**
     * Builds a log label only: mobile and Wi-Fi get text, and any other type returns an empty
     * string.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
