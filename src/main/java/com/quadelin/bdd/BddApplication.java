/*
 * Application subclass that sets up process-wide services in onCreate. It silences Logger, records
 * the application context in several static holders, and configures ApiClient's interceptors. It
 * then sets up Bugly crash reporting, the global LoadSir state pages, CC component registrations
 * and two more SDKs. getProcessName reads the current process name from /proc, and Bugly's choice
 * of which process uploads reports depends on that name.
 */
package com.quadelin.bdd;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quadelin.base.loadsir.CustomCallback;
import com.quadelin.base.loadsir.EmptyCallback;
import com.quadelin.base.loadsir.ErrorCallback;
import com.quadelin.base.loadsir.LoadingCallback;
import com.quadelin.base.loadsir.TimeoutCallback;
import com.quadelin.network_api.interceptor.OkHttpLoggingInterceptor;
import com.kingja.loadsir.core.LoadSir;
import com.netease.mobsec.rjsb.watchman;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;

import app.preference.PreferenceStore;
import app.home.DeviceInfoProvider;
import app.modules.main.share.http.HttpStack;
import app.network.ApiClient;
import app.modules.network.interceptor.HeaderHolder;
import app.network.interceptor.SignInterceptor;
import app.coin.WalkFragmentHandler;
import app.mine.MineFragmentHandler;
import app.money.route.MoneyFragmentHandler;
import app.sports.SportsRouter;
import app.util.AppHelper;
import common.util.view.ui.helper.StatusBarHelper;

import d.o.b.b.a.d_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * AppContext：初始化日志、网络、崩溃上报、页面状态及各SDK
 */
public class BddApplication extends MultiDexApplication {

    public static BddApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything that later init steps reach through BddApplication.instance
        // already sees this object.
        instance = this;
        final String appName = getResources().getString(R.string.app_name);
        d_2.b = false;
        //Logger日志管理
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(1)
                .methodOffset(1)
                .tag("@" + appName)
                .build();
        // isLoggable returns false for every priority and tag, so this adapter prints nothing and
        // Logger calls stay silent.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        // Resolves to <external storage>/<app_name>/logs; for an app_name of Demo that is
        // typically /storage/emulated/0/Demo/logs.
        d_2.a_4 = Environment.getExternalStorageDirectory().toString() + File.separator + appName + File.separator + "logs";
        String jsLogDir = new StringBuilder().append(Environment.getExternalStorageDirectory().toString())
                .append(File.separator).append(appName)
                .append(File.separator).append("jslogs").toString();
        //
        Utils.init(this);

        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, -1, -1);
        // Code that reads these static holders before onCreate reaches this point sees them unset.
        AppHelper.appContext = getApplicationContext();
        StatusBarHelper.context = getApplicationContext();
        PreferenceStore.application = this;
        //init network client
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
        // A single DeviceInfoProvider instance backs both ApiClient's config and the signing
        // interceptor, so both read the same device data.
        ApiClient.appConfig = deviceInfoProvider;
        ApiClient.signInterceptor = new SignInterceptor(deviceInfoProvider);
        ApiClient.commonInterceptor = new HeaderHolder();
        //
        OkHttpLoggingInterceptor loggingInterceptor = new OkHttpLoggingInterceptor();
        // Level NONE keeps request and response logging off even though the interceptor is
        // installed.
        loggingInterceptor.level = OkHttpLoggingInterceptor.Level.NONE;
        ApiClient.loggingInterceptor = loggingInterceptor;


        //------------------------------日志上报(Bugly)------------------------------//
        // 获取当前包名
        String packageName = this.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Marks this process as the reporting one when its name equals the package name or could
        // not be read. For package p, process p qualifies and p:push does not; an empty name read
        // from /proc does not qualify either.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        //调试版本
        CrashReport.setIsDevelopmentDevice(this, false);
        // 初始化Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        //------------------------------页面状态管理------------------------------//
        LoadSir.Builder callbackBuilder = new LoadSir.Builder();
        callbackBuilder.addCallback(new ErrorCallback());//添加各种状态页
        callbackBuilder.addCallback(new EmptyCallback());
        callbackBuilder.addCallback(new LoadingCallback());
        callbackBuilder.addCallback(new TimeoutCallback());
        callbackBuilder.addCallback(new CustomCallback());
        // LoadingCallback becomes the page shown first on screens registered with LoadSir. commit
        // then installs this builder's callbacks as the global configuration.
        callbackBuilder.setDefaultCallback(LoadingCallback.class);
        callbackBuilder.commit();
        //路由
        CC.enableDebug(false);
        CC.enableVerboseLog(false);
        CC.enableRemoteCC(false);
        // These registrations run in onCreate, before any activity exists, so the four component
        // instances are in place when activities such as HomeActivity make CC calls.
        CC.register(new WalkFragmentHandler());
        CC.register(new SportsRouter());
        CC.register(new MoneyFragmentHandler());
        CC.register(new MineFragmentHandler());


        /**
         * 初始化易盾SDK。
         */
        watchman.init(this, "YOUR_YIDUN_PRODUCT_ID");
        /**
         * 初始化穿山甲SDK。
         */
        TTAdSdk.init(
            this,
            new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("\u5fae\u8fd0\u52a8")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 1)
                .supportMultiProcess(false)
                .useTextureView(true)
                .httpStack(new HttpStack())
                .build()
        );
    }

    /**
     * 多dex支持
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after super.attachBaseContext because installing secondary dex files needs the
        // base context; all of this runs before onCreate.
        MultiDex.install(this);
    }

    /**
     * 获取当前进程名
     */
    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process name ended by NUL bytes with no newline, so
            // readLine returns the whole content, for example "p:push\0".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim drops every character up to U+0020, NUL included, so "p:push\0" becomes
                // "p:push"; an empty line is returned unchanged.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, is printed and falls through to return
            // null, which the upload-process check in onCreate accepts.
            throwable.printStackTrace();
        } finally {
            try {
                // Closing happens in finally, so the reader is released on both the success and
                // the failure path. A close failure is only printed and does not change the
                // returned value.
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
