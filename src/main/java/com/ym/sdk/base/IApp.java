/*
 * Plugin that YMSDK.sendAppMessage reaches only through the register with the matching name.
 */
package com.ym.sdk.base;

public interface IApp {
    void sendAppMessage(String message);
}
