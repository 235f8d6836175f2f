/*
 * Checks under Robolectric the AdLifecycle callbacks that XiaomiRewardVideoAd makes. A load then a
 * show gives ready, shown, reward and close, in that order. A show before any load gives only
 * rewardFailed. An empty position id fails the load with code -100.
 */
package com.miui.zeus.landingpage.sdk

import android.app.Activity
import com.xm.cmycontrol.adsource.AdLifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class RewardVideoTest {
    private val events = mutableListOf<String>()

    /** An ad caller's lifecycle that records each callback with its text arguments */
    private val lifecycle = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdLifecycle::class.java)) { _, method, args ->
        events.add((listOf(method.name) + args.drop(1)).joinToString(" ").trim())
    } as AdLifecycle

    private fun ad(posId: String) = XiaomiRewardVideoAd().apply {
        // get returns the activity without running its create step.
        init(Robolectric.buildActivity(Activity::class.java).get(), lifecycle, posId)
    }

    @Test
    fun loadShowRewardClose() {
        val ad = ad("xm_reward_1")
        ad.loadAd()
        ad.showAd()
        assertEquals(listOf("onAdReady", "onAdShow", "getReward", "onAdClose"), events)
        assertEquals("xm", ad.adSourceName)
    }

    @Test
    fun showBeforeLoadAndLoadErrorFail() {
        ad("xm_reward_1").showAd()
        ad("").loadAd()
        assertEquals(listOf("rewardFailed", "onAdFailed -100 empty position id"), events)
    }
}
