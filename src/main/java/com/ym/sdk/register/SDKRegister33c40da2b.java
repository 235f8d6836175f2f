/*
 * Registers the XiaoMiSDK entry for the router with its SDK class and a JSON map that binds the
 * app and user interfaces to their classes.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegister33c40da2b implements IRegisterRouter {
    @Override
    public String getSdkClass() {
        return "com.ym.sdk.xiaomi.XiaoMiSDK";
    }

    @Override
    public String getPluginClass() {
        return "{\"com.ym.sdk.base.IApp\":\"com.ym.sdk.xiaomi.XiaoMiSDKApp\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.xiaomi.XiaoMiSDKUser\"}";
    }

    @Override
    public Integer getLevel() {
        // Level 1 is the lowest value among these registrations.
        return 1;
    }

    @Override
    public String getName() {
        return "XiaoMiSDK";
    }
}
