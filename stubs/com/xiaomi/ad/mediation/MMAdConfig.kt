// Stand-in for Xiaomi's mediation ad SDK, which no registry serves: the members XiaomiRewardVideoAd uses.
package com.xiaomi.ad.mediation

import android.app.Activity

class MMAdConfig {
    var supportDeeplink = false
    var imageHeight = 0
    var imageWidth = 0
    var viewWidth = 0
    var viewHeight = 0
    var rewardCount = 0
    var rewardName = ""
    var userId = ""

    fun setRewardVideoActivity(activity: Activity) {}
}

class MMAdError(val errorCode: Int, val errorMessage: String)
