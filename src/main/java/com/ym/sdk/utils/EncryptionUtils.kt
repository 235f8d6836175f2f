/*
 * Key and IV are the UTF-8 bytes of the given strings, so AES needs a 16, 24 or 32 byte key and a
 * 16 byte IV, or init throws; the output is one-line Base64.
 */
package com.ym.sdk.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptionUtils {

    /**
     * AES/CBC/PKCS5Padding 加密，返回 Base64 文本
     */
    fun encrypt(key: String, iv: String, text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
