/*
 * Joins wlan0's address bytes as two-digit lowercase hex, so bytes 0x0A and 0xAB give "0a:ab"; a
 * missing interface or address gives "".
 */
package com.ym.sdk.utils

import android.app.Activity
import java.net.NetworkInterface

object SDKTools {

    /**
     * wlan0 的 MAC 地址，取不到时为空
     */
    fun getMacAddress(activity: Activity?): String =
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) } ?: ""
}
