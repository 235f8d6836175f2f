/*
 * Gives -1 when no active network is connected, else that network's raw ConnectivityManager type:
 * TYPE_WIFI is 1, TYPE_MOBILE is 0, and other types keep their own numbers.
 */
package com.ym.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    /**
     * @return -1 无网络, 1 WIFI, 其他为移动网络
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
