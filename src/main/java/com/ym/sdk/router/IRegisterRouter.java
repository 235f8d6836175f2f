package com.ym.sdk.router;

/**
 * SDK 注册类接口，YMSDK 通过 ServiceLoader 找到各 SDKRegister
 */
public interface IRegisterRouter {
    String getSdkClass();

    /**
     * Must return a JSON object from interface name to implementing class name, because YMSDK
     * parses it that way.
     */
    String getPluginClass();

    Integer getLevel();

    String getName();
}
