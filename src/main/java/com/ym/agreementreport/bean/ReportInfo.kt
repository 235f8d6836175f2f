/*
 * A device report; ts defaults to epoch milliseconds at construction, and `package` is backquoted
 * because package is a Kotlin keyword.
 */
package com.ym.agreementreport.bean

data class ReportInfo(
    val ts: Long = System.currentTimeMillis(),
    val action: String,
    val `package`: String,
    val process: String,
    val androidid: String,
    val brand: String,
    val fingerprint: String,
    val localip: String,
    val mac: String,
    val model: String,
    val release: String
)
