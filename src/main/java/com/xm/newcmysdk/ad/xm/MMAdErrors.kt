/*
 * Gives the error's message, or "unknown error" when the error or its message is null.
 */
package com.xm.newcmysdk.ad.xm

import com.xiaomi.ad.mediation.MMAdError

fun MMAdError?.parseMMAdError(): String = this?.errorMessage ?: "unknown error"
