/*
 * A rewarded-video ad source, set up by init with an activity, an AdLifecycle and a position id.
 */
package com.xm.cmycontrol.adsource

import android.app.Activity

/**
 * 激励视频广告源
 */
interface IRewardVideoAd {
    var posId: String
    val adSourceName: String

    fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String)
    fun loadAd()
    fun showAd()
}
