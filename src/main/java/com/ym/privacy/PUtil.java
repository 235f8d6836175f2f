/*
 * Gates entry on the privacy policy using two flags in the "data" preferences. A saved agreement
 * calls enter at once; otherwise the shown flag is set, and an uncancellable dialog either saves
 * the agreement and then calls enter, or calls close.
 */
package com.ym.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.ym.sdk.utils.KVUtils;

/**
 * 隐私政策弹框：poEvent 记录已展示，aoEvent 记录已同意
 */
public class PUtil {
    public static void checkPrivacyPolicy(Activity activity, IEnterCallback callback) {
        SharedPreferences sp = KVUtils.getSp("data");
        if (sp.getBoolean("aoEvent", false)) {
            callback.enter();
            return;
        }
        // Set before any answer, so it records that the dialog appeared, not consent.
        sp.edit().putBoolean("poEvent", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意隐私政策后进入游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    sp.edit().putBoolean("aoEvent", true).apply();
                    callback.enter();
                })
                .setNegativeButton("拒绝", (dialog, which) -> callback.close())
                .show();
    }
}
