/*
 * Opens a private SharedPreferences file by name through YMSDK.mainappref, so YMSDK.init must come
 * first.
 */
package com.ym.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ym.sdk.YMSDK;

public class KVUtils {
    public static SharedPreferences getSp(String name) {
        return YMSDK.mainappref.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
