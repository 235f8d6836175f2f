/*
 * Process-wide hub: init stores the Application in mainappref, which KVUtils, AppUtils and
 * ReportUploader read, loads IRegisterRouter implementations with ServiceLoader and tracks the
 * resumed activity. Each register's getPluginClass is a JSON object mapping an interface name to a
 * plugin class name. Dispatch walks the registers, creates each plugin by reflection on first use
 * and caches it by class name. init must come before any other call, since registers and
 * mainappref are null until then.
 */
package com.ym.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.google.gson.Gson;
import com.ym.sdk.base.IApp;
import com.ym.sdk.base.IStats;
import com.ym.sdk.router.IRegisterRouter;
import com.ym.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * SDK 入口：保存 Application，跟踪栈顶 Activity，把消息和事件分发给各 SDKRegister 的插件
 */
public class YMSDK {
    private static final YMSDK instance = new YMSDK();

    public static Application mainappref;
    public static String ydk = "";

    private Iterable<IRegisterRouter> registers;
    /**
     * Keyed by plugin class name. A failed creation is stored as null, and containsKey still finds
     * that entry, so creation is not retried.
     */
    private final Map<String, Object> plugins = new HashMap<>();
    /**
     * Replaced on each resume; no other lifecycle callback changes it.
     */
    private Activity topActivity;

    public static YMSDK getInstance() {
        return instance;
    }

    public void init(Application application) {
        mainappref = application;
        registers = ServiceLoader.load(IRegisterRouter.class);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            public void onActivityCreated(Activity activity, Bundle bundle) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void sendAppMessage(String name, String message) {
        for (IRegisterRouter register : registers) {
            // Only a register whose getName equals name is asked for its IApp. A name that matches
            // none, like "NoSuchSDK" in YMSDKTest, sends nothing.
            IApp app = register.getName().equals(name) ? (IApp) plugin(register, "com.ym.sdk.base.IApp") : null;
            if (app != null) {
                app.sendAppMessage(message);
            }
        }
    }

    public void reportEvent(String a, String b, String c, String d) {
        for (IRegisterRouter register : registers) {
            // Every register with an IStats plugin gets the event, not just one named register.
            IStats stats = (IStats) plugin(register, "com.ym.sdk.base.IStats");
            if (stats != null) {
                stats.reportEvent(a, b, c, d);
            }
        }
    }

    public boolean isExistPayPlugin(String name) {
        for (IRegisterRouter register : registers) {
            String pay = pluginClass(register, "com.ym.sdk.base.IPay");
            // A substring test on the plugin class name, so an empty name matches any register
            // that has an IPay plugin.
            if (pay != null && pay.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public void exitApp() {
        if (topActivity != null) {
            topActivity.finish();
        }
        // finish only requests the close; the process is killed in this same call without waiting
        // for it.
        Process.killProcess(Process.myPid());
    }

    private String pluginClass(IRegisterRouter register, String type) {
        // Parses the JSON again on every lookup; an interface name with no entry gives null.
        return (String) new Gson().fromJson(register.getPluginClass(), Map.class).get(type);
    }

    /**
     * 插件按类名反射创建一次
     */
    private Object plugin(IRegisterRouter register, String type) {
        String name = pluginClass(register, type);
        if (name != null && !plugins.containsKey(name)) {
            try {
                // newInstance needs an accessible no-argument constructor; a missing class or a
                // failed creation is logged and cached as null.
                plugins.put(name, Class.forName(name).newInstance());
            } catch (Exception e) {
                LogUtil.e("YMSDK", "plugin not loaded: " + name + ", " + e);
                plugins.put(name, null);
            }
        }
        // A null class name gives null here, since a null key is never stored.
        return plugins.get(name);
    }
}
