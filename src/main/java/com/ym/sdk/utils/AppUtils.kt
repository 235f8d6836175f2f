/*
 * Most calls read YMSDK.mainappref, so YMSDK.init must run first; getLocalIPAddress and
 * getCurrentProcessName need neither.
 */
package com.ym.sdk.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import com.ym.sdk.YMSDK
import java.net.Inet4Address
import java.net.NetworkInterface

object AppUtils {

    fun getPkgName(): String = YMSDK.mainappref.packageName

    fun getAndroidID(): String? =
        Settings.Secure.getString(YMSDK.mainappref.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Reads the app's own package; versionName is null when the manifest sets none.
     */
    fun getVersionName(): String? =
        YMSDK.mainappref.packageManager.getPackageInfo(getPkgName(), 0).versionName

    /**
     * 本机第一个非回环的 IPv4 地址
     */
    fun getLocalIPAddress(): String =
        NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""

    /**
     * Finds this pid among the running processes; gives "" when that list is null or has no match.
     */
    fun getCurrentProcessName(context: Context): String =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName ?: ""
}
