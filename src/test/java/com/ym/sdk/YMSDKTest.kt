/*
 * Checks YMSDK dispatch with the registers found on the test class path: a message reaches only
 * the named register's IApp, an event reaches every IStats, and the pay lookup matches by
 * substring.
 */
package com.ym.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Messages logged under the tag, in order; SplashTest uses it too.
 */
fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

@RunWith(RobolectricTestRunner::class)
class YMSDKTest {
    @Test
    fun routesToTheRegistersPlugins() {
        val sdk = YMSDK.getInstance()
        sdk.init(RuntimeEnvironment.getApplication())
        sdk.sendAppMessage("UMSDK", "init")
        sdk.sendAppMessage("NoSuchSDK", "init")
        sdk.reportEvent("AS", "E", "1", "2")
        assertEquals(listOf("message: init", "event: AS E 1 2"), logs("UMSDK"))
        assertEquals(listOf<String>(), logs("AdAppSdk"))
        assertEquals(listOf("event: AS E 1 2"), logs("SmallProgramSDK"))
        assertFalse(sdk.isExistPayPlugin("bdunionsdk"))
        assertTrue(sdk.isExistPayPlugin("allot"))
    }
}
