/*
 * Events reported to the caller passed to IRewardVideoAd.init, each naming the ad: ready, shown,
 * clicked, closed, failed, rewarded or not.
 */
package com.xm.cmycontrol.adsource

/**
 * 广告调用方实现的生命周期回调
 */
interface AdLifecycle {
    fun onAdReady(ad: IRewardVideoAd, message: String)
    fun onAdShow(ad: IRewardVideoAd, message: String)
    fun onAdClick(ad: IRewardVideoAd)
    fun onAdClose(ad: IRewardVideoAd)
    fun onAdFailed(ad: IRewardVideoAd, code: String, message: String)
    fun getReward(ad: IRewardVideoAd)
    fun rewardFailed(ad: IRewardVideoAd)
}
