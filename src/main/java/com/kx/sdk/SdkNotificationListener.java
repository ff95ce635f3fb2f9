package com.kx.sdk;

/**
 * SDK 通知监听器
 *
 */
public interface SdkNotificationListener {

    /**
     * 调用外部接口
     * @param functionName
     * @param data
     */
    void callExternalInterface(String functionName, String data);


}
