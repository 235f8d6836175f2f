// Stand-in for the publisher's ad plugin: logs what YMSDK hands it under "AdAppSdk".
package com.ym.sdk.ymad

import com.ym.sdk.base.IApp
import com.ym.sdk.utils.LogUtil

class AdAppSdkApp : IApp {
    override fun sendAppMessage(message: String) = LogUtil.d("AdAppSdk", "message: $message")
}
