// Stand-in for the UMeng analytics plugin: logs what YMSDK hands it under "UMSDK".
package com.ym.sdk.umsdk

import com.ym.sdk.base.IApp
import com.ym.sdk.base.IStats
import com.ym.sdk.utils.LogUtil

class UMSDKApp : IApp {
    override fun sendAppMessage(message: String) = LogUtil.d("UMSDK", "message: $message")
}

class UMSDKStats : IStats {
    override fun reportEvent(a: String, b: String, c: String, d: String) = LogUtil.d("UMSDK", "event: $a $b $c $d")
}
