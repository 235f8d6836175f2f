// Stand-in for Xiaomi's rewarded-video ads: an empty position id fails to load, an ad plays at once.
package com.xiaomi.ad.mediation.rewardvideoad

import android.app.Activity
import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError

class MMAdReward(val name: String, val value: Int)

class MMAdRewardVideo(activity: Activity?, private val posId: String) {
    interface RewardVideoAdListener {
        fun onRewardVideoAdLoaded(ad: MMRewardVideoAd?)
        fun onRewardVideoAdLoadError(error: MMAdError?)
    }

    fun onCreate() {}

    fun load(config: MMAdConfig, listener: RewardVideoAdListener) {
        if (posId.isEmpty()) listener.onRewardVideoAdLoadError(MMAdError(-100, "empty position id"))
        else listener.onRewardVideoAdLoaded(MMRewardVideoAd(config))
    }
}

class MMRewardVideoAd(private val config: MMAdConfig) {
    interface RewardVideoAdInteractionListener {
        fun onAdShown(ad: MMRewardVideoAd?)
        fun onAdClicked(ad: MMRewardVideoAd?)
        fun onAdVideoComplete(ad: MMRewardVideoAd?)
        fun onAdVideoSkipped(ad: MMRewardVideoAd?)
        fun onAdReward(ad: MMRewardVideoAd?, reward: MMAdReward?)
        fun onAdError(ad: MMRewardVideoAd?, error: MMAdError?)
        fun onAdClosed(ad: MMRewardVideoAd?)
    }

    private var listener: RewardVideoAdInteractionListener? = null

    fun setInteractionListener(listener: RewardVideoAdInteractionListener) {
        this.listener = listener
    }

    fun showAd(activity: Activity?) {
        val listener = listener ?: return
        listener.onAdShown(this)
        listener.onAdVideoComplete(this)
        listener.onAdReward(this, MMAdReward(config.rewardName, config.rewardCount))
        listener.onAdClosed(this)
    }
}
