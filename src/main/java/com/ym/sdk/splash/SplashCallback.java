/*
 * Game-side hooks around the permission request and the splash; SplashTest's GameSplash records
 * each call.
 */
package com.ym.sdk.splash;

/**
 * 游戏侧闪屏需实现的回调
 */
public interface SplashCallback {
    void showSplash();

    void requestPermissionBefore();

    void requestPermissionAfter();

    void requestPermissionResultCallback(boolean granted);
}
