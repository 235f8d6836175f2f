/*
 * PermissionUtil's outcome: the asked permissions with granted 1 or 0, or a lookup error.
 */
package com.ym.sdk.permission;

public interface IPermission {
    void requestPermissionResult(int code, String[] permissions, int granted);

    void requestErrorCallback(int code, String message);
}
