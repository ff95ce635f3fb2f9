package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TalkingData's analytics SDK, which no registry here serves: no server, init
 * remembers and logs the app id and channel.
 */
public class TCAgent {
    public static String appId;
    public static String channelId;

    public static void init(Context context, String appId, String channelId) {
        TCAgent.appId = appId;
        TCAgent.channelId = channelId;
        Log.i("TCAgent", "init appId=" + appId + " channelId=" + channelId);
    }
}
