/*
 * Plugin to which YMSDK.reportEvent passes each event, from every register that has one.
 */
package com.ym.sdk.base;

public interface IStats {
    void reportEvent(String a, String b, String c, String d);
}
