/*
 * Exposes two native string getters backed by the ymSo library.
 */
package com.xm.cmycontrol.utils

object JNIUtils {
    external fun apIVKey(): String?
    external fun apKey(): String?

    init {
        // The object's init runs on first access, so the library is loaded before either external
        // function is called.
        System.loadLibrary("ymSo")
    }

}
