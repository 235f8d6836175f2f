/*
 * Asks at run time for the permissions the app's manifest requests that are not yet granted and
 * whose base protection level is dangerous. If the lookup of the app's own package fails,
 * requestErrorCallback gets the exception text. If nothing is left to ask, the result comes back
 * at once with granted 1. Otherwise the system request is launched.
 */
package com.ym.sdk.permission;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时申请 manifest 中声明且未授予的危险权限
 */
public class PermissionUtil {
    public static void requestPermission(FragmentActivity activity, int code, IPermission callback) {
        PackageManager pm = activity.getPackageManager();
        List<String> asked = new ArrayList<>();
        try {
            String[] declared = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests none, so an empty array is
            // looped instead.
            for (String permission : declared == null ? new String[0] : declared) {
                // With CAMERA registered as dangerous and INTERNET also requested, as in
                // SplashTest, only CAMERA is asked.
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && isDangerous(pm, permission)) {
                    asked.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            callback.requestErrorCallback(code, e.toString());
            return;
        }
        String[] permissions = asked.toArray(new String[0]);
        if (permissions.length == 0) {
            callback.requestPermissionResult(code, permissions, 1);
            return;
        }
        // Registering the same key again replaces the earlier callback. Granted is 1 only if the
        // result map is non-empty and holds no false; the empty map that a cancelled request gives
        // counts as denied.
        activity.getActivityResultRegistry().register("ym_permission", new ActivityResultContracts.RequestMultiplePermissions(),
                result -> callback.requestPermissionResult(code, permissions, !result.isEmpty() && !result.containsValue(false) ? 1 : 0))
                .launch(permissions);
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            // The mask strips flag bits so only the base level is compared; an unknown permission
            // counts as not dangerous.
            return (pm.getPermissionInfo(permission, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
