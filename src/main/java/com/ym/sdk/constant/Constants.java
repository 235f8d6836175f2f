/*
 * VN can be reassigned at run time, as SplashTest does; YK_F and YK_O are fixed.
 */
package com.ym.sdk.constant;

public class Constants {
    /**
     * 渠道变体
     */
    public static String VN = "";
    public static final String YK_F = "404";
    public static final String YK_O = "103";
}
