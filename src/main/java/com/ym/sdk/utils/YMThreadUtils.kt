/*
 * Runs posted blocks one after another on a single background thread, created and started on first
 * use.
 */
package com.ym.sdk.utils

import android.os.Handler
import android.os.HandlerThread

object YMThreadUtils {

    private val workHandler by lazy { Handler(HandlerThread("ym-work").apply { start() }.looper) }

    fun runOnWorkHandler(block: () -> Unit) {
        workHandler.post(block)
    }
}
