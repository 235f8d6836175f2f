/*
 * Sends one report body by HTTP POST, reading the address from the app's YM_REPORT_URL meta-data
 * on each call and adding action as the query. It blocks until the reply arrives, and any
 * exception is caught and logged.
 */
package report.upload.task

import android.content.pm.PackageManager
import com.ym.sdk.YMSDK
import com.ym.sdk.utils.LogUtil
import java.net.HttpURLConnection
import java.net.URL

/**
 * 把上报内容 POST 到 manifest meta-data YM_REPORT_URL 的地址，action 作为参数
 */
class ReportUploader(private val action: String) {

    fun upload(text: String) {
        try {
            val app = YMSDK.mainappref
            val url = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("YM_REPORT_URL") ?: return LogUtil.e("report", "no report address")
            // action goes into the query unencoded: "agree" gives ?action=agree, which
            // AgreementReportTest reads back.
            val conn = URL("$url?action=$action").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.outputStream.use { it.write(text.toByteArray()) }
            // Reading responseCode waits for the server's reply.
            LogUtil.d("report", "$action uploaded: ${conn.responseCode}")
            conn.disconnect()
        } catch (e: Exception) {
            LogUtil.e("report", "$action upload failed: $e")
        }
    }
}
