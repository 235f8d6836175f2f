/*
 * Checks end to end that agreeing to the privacy dialog uploads reports. A local HTTP server
 * collects each upload's query and body, and its address goes into the installed app's
 * YM_REPORT_URL meta-data. After launch and agree, a "private" upload and then an "agree" upload
 * must arrive. The agree body is decrypted as Base64 AES-CBC with JNIUtils.apKey and apIVKey, and
 * its JSON keys, package and release are checked.
 */
package com.ym.agreementreport

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Build
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.xm.cmycontrol.utils.JNIUtils
import com.ym.sdk.YMSDK
import com.ym.sdk.splash.click
import com.ym.sdk.splash.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.*
import javax.crypto.Cipher
import javax.crypto.spec.*

@RunWith(RobolectricTestRunner::class)
class AgreementReportTest {
    @Test
    fun agreeingUploadsEncryptedReports() {
        val app = RuntimeEnvironment.getApplication()
        YMSDK.getInstance().init(app)
        val uploads = LinkedBlockingQueue<Pair<String, String>>()
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/report") {
            uploads.add(it.requestURI.query to String(it.requestBody.readBytes()))
            it.sendResponseHeaders(200, -1)
            it.close()
        }
        server.start()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("YM_REPORT_URL", "http://127.0.0.1:${server.address.port}/report")
        launch()
        click(BUTTON_POSITIVE)
        // Uploads arrive from other threads, so poll waits up to nine seconds for each; a timeout
        // gives null, and !! then fails the test.
        val private = uploads.poll(9, TimeUnit.SECONDS)!!
        val agree = uploads.poll(9, TimeUnit.SECONDS)!!
        server.stop(0)
        assertEquals("action=private action=agree", private.first + " " + agree.first)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(JNIUtils.apKey()!!.toByteArray(), "AES"),
            IvParameterSpec(JNIUtils.apIVKey()!!.toByteArray()))
        val json = JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(agree.second)))).asJsonObject
        assertEquals("ts action package process androidid brand fingerprint localip mac model release", json.keySet().joinToString(" "))
        assertEquals("com.ym.sdk_1.0", json["package"].asString)
        assertEquals("Android" + Build.VERSION.RELEASE, json["release"].asString)
    }
}
