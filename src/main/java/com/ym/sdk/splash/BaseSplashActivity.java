/*
 * Puts app startup behind privacy consent before the engine splash stage. onCreate goes straight
 * to enterSplashStage when an earlier instance in this process already got through, which the
 * static mInit records, or when the channel variant is filtered. Otherwise showPrivacy shows the
 * policy. Accepting it initializes UMSDK, records the first launch, enters the splash stage and
 * reports agreement events. Refusing it leads either to exit or to a confirm dialog that can
 * reopen the policy. First-run flags live in the AndroidGameConfig shared preferences. Permission
 * results feed back into requestPermissionAfter and requestPermissionResultCallback.
 */
package com.ym.sdk.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.xm.cmycontrol.utils.JNIUtils;
import com.ym.agreementreport.service.AgreementReport;
import com.ym.channelmutualexclusion.CMESDK;
import com.ym.privacy.IEnterCallback;
import com.ym.privacy.PUtil;
import com.ym.sdk.YMSDK;
import com.ym.sdk.constant.Constants;
import com.ym.sdk.permission.IPermission;
import com.ym.sdk.permission.PermissionUtil;
import com.ym.sdk.util.NetworkState;
import com.ym.sdk.utils.AppUtils;
import com.ym.sdk.utils.KVUtils;
import com.ym.sdk.utils.LogUtil;

import java.util.Arrays;
import java.util.Objects;

/**
 * 引擎 SplashActivity 基类，游戏侧可以继承 BaseSplashActivity 以便于在该类中添加部分逻辑
 */
public abstract class BaseSplashActivity extends FragmentActivity implements SplashCallback, IPermission {
    /**
     * This field is static, so it persists across activity instances in the same process. Once it
     * is set, later launches skip the privacy dialog.
     */
    private static boolean mInit = false;

    /**
     * PermissionUtil is given this code. requestPermissionResult runs its follow-up steps only for
     * this code.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * When the package name contains this suffix, the REFUSE_LIMITS-th refusal exits the app at
     * once; other packages get the confirm dialog instead.
     */
    private static final String OPPO_SUFFIX = "nearme.gamecenter";
    private static final int REFUSE_LIMITS = 2;

    /**
     * 该游戏引擎屏蔽的 渠道 渠道变体
     */
    public static final String[] filterVariantArray = {"ym_hwad_en", "ym_gp", "ym_cy_hwad"};

    /**
     * The refusal count is per instance and is not persisted, so it starts at zero again when the
     * activity is recreated.
     */
    private int refuseTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance with the bdunionsdk pay plugin present finishes before any startup
        // work runs.
        if (!isTaskRoot() && YMSDK.getInstance().isExistPayPlugin("bdunionsdk")) {
            finish();
            return;
        }
        // This call runs before the mInit check, so it happens on every creation that passes the
        // task-root check.
        requestPermissionBefore();
        if (mInit || isFilterVariant()) {
            enterSplashStage();
            return;
        }

        showPrivacy();
    }

    /**
     * 渠道过滤
     * 该方法可重写
     */
    public boolean isFilterVariant() {
        // The check is an exact match of Constants.VN against the array entries.
        return Arrays.asList(filterVariantArray).contains(Constants.VN);
    }

    @Override
    public void requestPermissionResult(int code, String[] permissions, int granted) {
        LogUtil.d("allot", "requestPermissionResult: " + (granted == 1) + ", code: " + code);

        SharedPreferences sp = getSharedPreferences(ANDROID_GAME_CONFIG, Context.MODE_PRIVATE);
        // Any result, granted or not, clears the first-request flag, so requestPermissions skips
        // the dialog from then on.
        sp.edit().putBoolean(IS_FIRST_REQUEST_PERMISSION, false).apply();

        if (granted != 1) {
            YMSDK.getInstance().reportEvent("AS", "RequestPermissionsFail", "", "");
        }

        if (code == REQUEST_CODE) {
            requestPermissionAfter();
            requestPermissionResultCallback(granted == 1);
        }
    }

    /**
     * 权限信息获取失败回调
     */
    @Override
    public void requestErrorCallback(int code, String message) {
        LogUtil.e("allot", "requestErrorCallback: " + message);
        // A permission error does not block startup. The splash stage still proceeds, and the
        // callback reports the request as not granted.
        enterSplashStage();
        requestPermissionResultCallback(false);
    }

    /**
     * 进入引擎闪屏阶段;
     * 如果调用 showPrivacy() 方法打开了隐私政策弹框，需要在弹框页面的回调方法中执行该方法
     */
    private void enterSplashStage() {
        // The AdAppSdk init message is sent only on the first entry in a process. mInit is set
        // before the exclusion check, so a blocked launch will not resend it.
        if (!mInit) {
            YMSDK.getInstance().sendAppMessage("AdAppSdk", "init");
        }
        mInit = true;
        // Debug 环境下不执行串包检测
        if (LogUtil.isDebug) {
            showSplash();
        } else {
            // The callback flag true means the splash is withheld; showSplash runs only when it is
            // false.
            CMESDK.getInstance().checkMutualExclusion(this, b -> {
                if (!b) {
                    showSplash();
                }
            });
        }
    }

    private void showPrivacy() {
        PUtil.checkPrivacyPolicy(this, new IEnterCallback() {
            @Override
            public void enter() {
                YMSDK.getInstance().sendAppMessage("UMSDK", "init");
                // This runs before enterSplashStage, so the first-launch event is reported before
                // the splash starts.
                playerFirstStartGame(BaseSplashActivity.this);
                enterSplashStage();
                reportAgreementIfNeed();
            }

            @Override
            public void close() {
                refuseTimes++;
                // Example: the first refusal gives refuseTimes 1, which shows the dialog; the
                // second gives 2, which is at least REFUSE_LIMITS and exits.
                if (AppUtils.INSTANCE.getPkgName().contains(OPPO_SUFFIX) && refuseTimes >= REFUSE_LIMITS) {
                    LogUtil.d("allot", "隐私政策拒绝两次,直接退出游戏: " + refuseTimes);
                    YMSDK.getInstance().exitApp();
                } else {
                    LogUtil.d("allot", "拒绝了隐私政策:" + refuseTimes + " 次");
                    // Cancelling this dialog calls showPrivacy again. The loop continues until the
                    // user accepts or confirms the exit.
                    defaultExit();
                }
            }
        });
    }

    private void reportAgreementIfNeed() {
        // Both flags are read from the "data" preferences, and each true flag sends one report
        // using the key pair from JNIUtils.
        boolean hasPrivateEvent = KVUtils.getSp("data").getBoolean("poEvent", false);
        boolean hasAgreeEvent = KVUtils.getSp("data").getBoolean("aoEvent", false);

        String apKey = JNIUtils.INSTANCE.apKey();
        String apIvKey = JNIUtils.INSTANCE.apIVKey();
        if (hasPrivateEvent) {
            AgreementReport.INSTANCE.report(apKey, apIvKey, "private");
        }
        if (hasAgreeEvent) {
            AgreementReport.INSTANCE.report(apKey, apIvKey, "agree");
        }
    }

    /**
     * 重写该方法实现权限的申请逻辑
     */
    protected void requestPermissions() {
        SharedPreferences sp = getSharedPreferences(ANDROID_GAME_CONFIG, Context.MODE_PRIVATE);
        boolean isFirst = sp.getBoolean(IS_FIRST_REQUEST_PERMISSION, true);
        LogUtil.d("allot", "申请权限,是否首次进入游戏:" + isFirst);
        if (!isFirst) {
            LogUtil.d("allot", "非第一次进入游戏");
            requestPermissionAfter();
        } else {
            LogUtil.d("allot", "requestPermissions: " + YMSDK.ydk);
            // An empty ydk, or one equal to YK_F or YK_O, skips the system permission dialog and
            // goes straight to requestPermissionAfter.
            if (Objects.equals(YMSDK.ydk, "") || Objects.equals(YMSDK.ydk, Constants.YK_F) || Objects.equals(YMSDK.ydk, Constants.YK_O)) {
                LogUtil.d("allot", "404 或 103 直接进入游戏不申请权限.");
                requestPermissionAfter();
            } else {
                LogUtil.d("allot", "非 404 第一次申请权限");
                PermissionUtil.requestPermission(this, REQUEST_CODE, this);
            }
        }
    }

    private void defaultExit() {
        // The dialog is attached to YMSDK's top activity rather than to this instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getTopActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("不同意隐私政策将无法进行游戏，是否确认?");
        builder.setPositiveButton("确认", (dialog, which) -> YMSDK.getInstance().exitApp());
        builder.setNegativeButton("取消", (dialog, which) -> showPrivacy());

        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void playerFirstStartGame(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BaseSplashActivity.ANDROID_GAME_CONFIG, Context.MODE_PRIVATE);
        // The flag defaults to true and is written false before the callback, so
        // onPlayerFirstStartGame fires once until the preferences are cleared.
        boolean isFirst = sp.getBoolean(BaseSplashActivity.IS_FIRST_START_GAME, true);
        if (isFirst) {
            sp.edit().putBoolean(BaseSplashActivity.IS_FIRST_START_GAME, false).apply();
            onPlayerFirstStartGame();
        }
    }

    /**
     * 上报游戏第一次打开事件
     */
    protected void onPlayerFirstStartGame() {
        int networkState = NetworkState.getNetworkState(this);
        LogUtil.d("allot", "统计第一次进入游戏，网络状态：" + networkState);
        String resultState;
        // The state -1 maps to an empty string and TYPE_WIFI maps to "WIFI". Any other value,
        // including mobile types, maps to "EDGE".
        switch (networkState) {
            case -1:
                resultState = "";
                break;
            case ConnectivityManager.TYPE_WIFI:
                resultState = "WIFI";
                break;
            default:
                resultState = "EDGE";
                break;
        }

        // The value is the model and the OS release joined by an underscore, for example
        // "X100_13".
        String deviceType = Build.MODEL + "_" + Build.VERSION.RELEASE;
        YMSDK.getInstance().reportEvent("AS", "PFSG", resultState, deviceType);
    }


    /**
     * These are the preferences file name and the keys used by the first-run flags above.
     */
    public static final String ANDROID_GAME_CONFIG = "AndroidGameConfig";
    public static final String IS_FIRST_REQUEST_PERMISSION = "isFirstRequestPermission";
    public static final String IS_FIRST_START_GAME = "isFirstStartGame";
    public static final String PFSG = "PFSG";

}
