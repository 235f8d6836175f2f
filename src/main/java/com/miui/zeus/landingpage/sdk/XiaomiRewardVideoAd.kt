/*
 * Adapts the mediation SDK's rewarded video to the app's IRewardVideoAd contract by forwarding
 * every SDK callback to the AdLifecycle passed to init. Calls must follow the order init, loadAd,
 * then showAd. init sets the position id, activity and config. loadAd requests an ad, and
 * onRewardVideoAdLoaded keeps the result and registers this object for playback events. showAd
 * then plays that ad. Load errors drop the loader so the next loadAd builds a fresh one, and
 * skipping, show errors or showing with nothing loaded all end in rewardFailed.
 */
package com.miui.zeus.landingpage.sdk

import android.app.Activity
import com.xiaomi.ad.mediation.MMAdConfig
import com.xiaomi.ad.mediation.MMAdError
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd
import com.xm.cmycontrol.adsource.AdLifecycle
import com.xm.cmycontrol.adsource.IRewardVideoAd
import com.xm.newcmysdk.ad.xm.parseMMAdError
import com.ym.sdk.utils.LogUtil

class XiaomiRewardVideoAd : IRewardVideoAd, MMAdRewardVideo.RewardVideoAdListener,
    MMRewardVideoAd.RewardVideoAdInteractionListener {

    private lateinit var adConfig: MMAdConfig
    private var rewardVideo: MMAdRewardVideo? = null
    private var rewardVideoAd: MMRewardVideoAd? = null

    override var posId: String = ""

    private var activity: Activity? = null

    private var adLifecycle: AdLifecycle? = null

    /**
     * Must run before loadAd, because adConfig is lateinit and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun init(activity: Activity, adLifecycle: AdLifecycle, posId: String) {
        this.posId = posId
        this.adLifecycle = adLifecycle
        this.activity = activity
        //给所管理rewardVideo相关的对象赋初值默认的对象，并对多项配置进行配置
        adConfig = MMAdConfig()
        adConfig.supportDeeplink = true
        adConfig.imageHeight = 1920
        adConfig.imageWidth = 1080
        adConfig.viewWidth = 1080
        adConfig.viewHeight = 1920
        adConfig.rewardCount = 5 //激励数量
        adConfig.rewardName = "金币"  //激励名称
        adConfig.userId = "player123"
        adConfig.setRewardVideoActivity(activity)
    }

    override fun loadAd() {
        // The loader is built and onCreate is called only once, then reused for every later load
        // until a load error sets it back to null.
        if (rewardVideo == null) {
            rewardVideo = MMAdRewardVideo(activity, posId).apply {
                this.onCreate()
            }
        }
        rewardVideo?.load(adConfig, this)
    }

    override fun onAdClicked(ad: MMRewardVideoAd?) {
        adLifecycle?.onAdClick(this)
    }

    override fun onAdClosed(ad: MMRewardVideoAd?) {
        adLifecycle?.onAdClose(this)
    }

    /**
     * A playback error reports both a general failure and rewardFailed, so the caller learns that
     * no reward will come.
     */
    override fun onAdError(ad: MMRewardVideoAd?, error: MMAdError?) {
        LogUtil.e(
            "xiaomiad", "reward show onError, errCode = " + error?.errorCode
                    + ", errMsg = " + error?.errorMessage
        )
        // With a null error, error?.errorCode.toString() gives the text "null", and parseMMAdError
        // is called on a nullable receiver.
        adLifecycle?.onAdFailed(this, error?.errorCode.toString(), error.parseMMAdError())
        adLifecycle?.rewardFailed(this)
    }

    override fun onAdReward(ad: MMRewardVideoAd?, reward: MMAdReward?) {
        //游戏展示完毕，发放奖励，金币
        adLifecycle?.getReward(this)
    }

    override fun onAdShown(ad: MMRewardVideoAd?) {
        adLifecycle?.onAdShow(this, "")
    }

    override fun onAdVideoComplete(ad: MMRewardVideoAd?) {

    }

    /**
     * A skipped video counts as no reward.
     */
    override fun onAdVideoSkipped(ad: MMRewardVideoAd?) {
        adLifecycle?.rewardFailed(this)
    }


    override fun onRewardVideoAdLoadError(error: MMAdError?) {
        LogUtil.e(
            "xiaomiad", "reward load onError, errCode = " + error?.errorCode
                    + ", errMsg = " + error?.errorMessage
        )
        adLifecycle?.onAdFailed(this, error?.errorCode.toString(), error.parseMMAdError())
        // Clearing the loader makes the next loadAd create a new one and call onCreate again.
        rewardVideo = null
    }

    override fun onRewardVideoAdLoaded(ad: MMRewardVideoAd?) {
        // A successful callback carrying a null ad is still reported as a failure, with code
        // "null".
        if (ad != null) {
            rewardVideoAd = ad
            ad.setInteractionListener(this)
            adLifecycle?.onAdReady(this, "")
        } else {
            adLifecycle?.onAdFailed(this, "null", "no ad")
        }
    }


    override fun showAd() {
        // rewardVideoAd is not cleared after showing or closing, so a later showAd plays the last
        // loaded ad again.
        if (rewardVideoAd != null) {
            rewardVideoAd?.showAd(activity)
        } else {
            // Showing before any ad has loaded reports only rewardFailed, not onAdFailed.
            adLifecycle?.rewardFailed(this)
        }
    }

    override val adSourceName: String
        get() = "xm"
}
