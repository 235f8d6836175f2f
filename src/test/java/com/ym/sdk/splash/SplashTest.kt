/*
 * Drives the splash flow under Robolectric through GameSplash, which records the SplashCallback
 * stages, and reads the dialogs, logs and process-kill state it leaves. The tests cover agreeing
 * on a first launch, refusing until exit is confirmed, a package name that exits sooner, a variant
 * that skips the privacy dialog, and permission requests that are skipped, asked once or have
 * nothing to ask. Each test first resets YMSDK and BaseSplashActivity's static mInit.
 */
package com.ym.sdk.splash

import android.Manifest.permission.CAMERA
import android.app.Application
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PermissionInfo
import android.os.Build
import android.os.Looper
import android.os.Process
import com.ym.sdk.YMSDK
import com.ym.sdk.constant.Constants
import com.ym.sdk.logs
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowProcess

/** A game's splash activity */
class GameSplash : BaseSplashActivity() {
    val calls = mutableListOf<String>()
    override fun showSplash() { calls += "showSplash" }
    override fun requestPermissionBefore() { calls += "before" }
    override fun requestPermissionAfter() { calls += "after" }
    override fun requestPermissionResultCallback(granted: Boolean) { calls += "granted $granted" }
    /**
     * Sets YMSDK.ydk only for this one request and puts "" back afterwards.
     */
    fun ask(ydk: String) { YMSDK.ydk = ydk; requestPermissions(); YMSDK.ydk = "" }
}

/**
 * setup runs create, start, resume and visible, so a first start's privacy dialog is already
 * showing when this returns.
 */
fun launch(): GameSplash = Robolectric.buildActivity(GameSplash::class.java).setup().get()

/** Clicks a button of the latest dialog, gives its title */
fun click(button: Int): CharSequence {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    dialog.getButton(button).performClick()
    // Idling the main looper runs the work the click posted, such as opening the next dialog.
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(dialog).title
}

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun killed() = ShadowProcess.wasKilled(Process.myPid())

    @Before
    fun start() {
        YMSDK.getInstance().init(app)
        // Clears the static flag by reflection so each test starts as if in a fresh process;
        // without this, state from an earlier test's launch would carry over.
        BaseSplashActivity::class.java.getDeclaredField("mInit").apply { isAccessible = true }.set(null, false)
    }

    @Test
    fun firstStartAgreeShowsSplash() {
        val splash = launch()
        assertEquals("隐私政策", click(BUTTON_POSITIVE))
        assertEquals(listOf("before", "showSplash"), splash.calls)
        // The last field is the model and the release joined by "_", so model "X" on release "13"
        // gives "X_13".
        val event = "event: AS PFSG EDGE " + Build.MODEL + "_" + Build.VERSION.RELEASE
        assertEquals(listOf("message: init", event), logs("UMSDK"))
        assertEquals(listOf("message: init"), logs("AdAppSdk"))
        // a second launch in the process goes straight to the splash stage
        assertEquals(listOf("before", "showSplash"), launch().calls)
        // Still two entries, so the second launch sent neither the init message nor the event
        // again.
        assertEquals(2, logs("UMSDK").size)
    }

    @Test
    fun refusalAsksAgainUntilExitConfirmed() {
        val splash = launch()
        assertEquals("隐私政策", click(BUTTON_NEGATIVE))
        // Refusing the warning brings the policy dialog back; only the warning's positive button
        // exits.
        assertEquals("温馨提示", click(BUTTON_NEGATIVE))
        assertEquals("隐私政策", click(BUTTON_NEGATIVE))
        assertFalse(killed())
        assertEquals("温馨提示", click(BUTTON_POSITIVE))
        assertTrue(splash.isFinishing && killed())
    }

    @Test
    fun oppoExitsOnSecondRefusal() {
        // Wraps the test app but reports the package name "com.ym.nearme.gamecenter". Lifecycle
        // registration goes to the real app, so the resumed activity is still tracked.
        YMSDK.getInstance().init(object : Application() {
            init { attachBaseContext(app) }
            override fun getPackageName() = "com.ym.nearme.gamecenter"
            override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) =
                app.registerActivityLifecycleCallbacks(callback)
        })
        launch()
        click(BUTTON_NEGATIVE)
        click(BUTTON_NEGATIVE)
        assertFalse(killed())
        // As the previous test shows, a refusal brings up the warning and a refusal there brings
        // the policy back, so this third click is the second refusal of the policy.
        click(BUTTON_NEGATIVE)
        assertTrue(killed())
    }

    @Test
    fun filteredVariantSkipsPrivacy() {
        Constants.VN = "ym_gp"
        assertEquals(listOf("before", "showSplash"), launch().calls)
        Constants.VN = ""
        // With this variant no dialog is built at all, so the latest dialog stays null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun permissionsSkippedFor404ElseAskedOnce() {
        // CAMERA is registered as dangerous and requested together with INTERNET, so only CAMERA
        // should be asked.
        shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply {
            name = CAMERA
            protectionLevel = PermissionInfo.PROTECTION_DANGEROUS
        })
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(CAMERA, android.Manifest.permission.INTERNET)
        val splash = launch()
        splash.ask(Constants.YK_F)
        // With YK_F as ydk no permission request is made.
        assertNull(shadowOf(splash).lastRequestedPermission)
        splash.ask("ym")
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(CAMERA), request.requestedPermissions.toList())
        // -1 is PERMISSION_DENIED for the one requested permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        // The event's last two fields are empty, hence the two trailing spaces.
        assertEquals(listOf("event: AS RequestPermissionsFail  "), logs("UMSDK"))
        splash.ask("ym")
        // Launch gives "before". The unanswered privacy dialog keeps showSplash away, and each ask
        // gives "after". Only the denied second ask reports "granted false"; the third ask gets no
        // result.
        assertEquals(listOf("before", "after", "after", "granted false", "after"), splash.calls)
    }

    @Test
    fun permissionsGrantedWhenNothingToAsk() {
        val splash = launch()
        splash.ask("ym")
        // No dangerous permission is requested here, so the stage reports granted true without any
        // request dialog.
        assertEquals(listOf("before", "after", "granted true"), splash.calls)
    }
}
