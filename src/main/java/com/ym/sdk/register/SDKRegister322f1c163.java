/*
 * Declares one SDK registration for the router: the main SDK class name, a JSON object that maps
 * base interface names to plugin class names, a level, and a name.
 */
package com.ym.sdk.register;

import com.ym.sdk.router.IRegisterRouter;

public final class SDKRegister322f1c163 implements IRegisterRouter {
    @Override
    public String getSdkClass() {
        return "com.ym.sdk.allot.AllotSDK";
    }

    @Override
    public String getPluginClass() {
        return "{\"com.ym.sdk.base.IPay\":\"com.ym.sdk.allot.AllotPay\",\"com.ym.sdk.base.IUser\":\"com.ym.sdk.allot.AllotUser\"}";
    }

    @Override
    public Integer getLevel() {
        // Integer.MAX_VALUE is the largest level among the registrations shown here; the others
        // return 1 or 50.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getName() {
        return "Allot";
    }
}
