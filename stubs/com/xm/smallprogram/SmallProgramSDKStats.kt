// Stand-in for the small-program analytics plugin: logs what YMSDK hands it under "SmallProgramSDK".
package com.xm.smallprogram

import com.ym.sdk.base.IStats
import com.ym.sdk.utils.LogUtil

class SmallProgramSDKStats : IStats {
    override fun reportEvent(a: String, b: String, c: String, d: String) = LogUtil.d("SmallProgramSDK", "event: $a $b $c $d")
}
