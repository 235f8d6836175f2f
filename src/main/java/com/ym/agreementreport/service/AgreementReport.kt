/*
 * Builds a JSON record of device and app identifiers for a given action, encrypts it with the
 * caller's key and IV, and uploads it through ReportUploader. report queues this work on the
 * worker handler, while sendReport runs on whatever thread calls it.
 */
package com.ym.agreementreport.service

import android.os.Build
import com.google.gson.Gson
import com.ym.agreementreport.bean.ReportInfo
import com.ym.sdk.YMSDK
import com.ym.sdk.utils.AppUtils
import com.ym.sdk.utils.EncryptionUtils
import com.ym.sdk.utils.SDKTools
import com.ym.sdk.utils.YMThreadUtils
import report.upload.task.ReportUploader

object AgreementReport {

    /**
     * The parameter order differs from sendReport: here it is key, iv, action, but it is passed on
     * as action, key, iv.
     */
    fun report(key: String, iv: String, action: String) {
        YMThreadUtils.runOnWorkHandler {
            sendReport(action, key, iv)
        }
    }

    fun sendReport(action: String, key: String, iv: String) {
        // ts keeps its default value
        val reportBase = ReportInfo(
            action = action,
            androidid = AppUtils.getAndroidID() ?: "",
            brand = Build.BRAND,
            fingerprint = Build.FINGERPRINT,
            localip = AppUtils.getLocalIPAddress(),
            mac = SDKTools.getMacAddress(YMSDK.getInstance().topActivity),
            model = Build.MODEL,
            `package` = YMSDK.mainappref.packageName + "_" + (AppUtils.getVersionName() ?: ""),
            process = AppUtils.getCurrentProcessName(YMSDK.mainappref),
            release = "Android" + Build.VERSION.RELEASE
        )
        // A LinkedHashMap keeps insertion order, so the JSON fields appear in exactly this order
        // with ts first.
        val reportData = LinkedHashMap<String, Any?>()
        reportData["ts"] = reportBase.ts
        reportData["action"] = reportBase.action
        // This value is packageName, an underscore, then the version name, so a missing version
        // gives something like "com.example.app_".
        reportData["package"] = reportBase.`package`
        reportData["process"] = reportBase.process
        reportData["androidid"] = reportBase.androidid
        reportData["brand"] = reportBase.brand
        reportData["fingerprint"] = reportBase.fingerprint
        reportData["localip"] = reportBase.localip
        reportData["mac"] = reportBase.mac
        reportData["model"] = reportBase.model
        reportData["release"] = reportBase.release
        val reportString = Gson().toJson(reportData)
        val json = EncryptionUtils.encrypt(key, iv, reportString)
        // The uploader is created per call and tagged with the same action that is in the payload.
        ReportUploader(action).upload(json)
    }
}
