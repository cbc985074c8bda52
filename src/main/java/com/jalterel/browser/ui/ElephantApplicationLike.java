/*
 * Application delegate that Tinker loads to run the real app startup. onBaseContextAttached
 * installs MultiDex, the crash handler and the Tinker patch system before onCreate runs. onCreate
 * then wires up the downloader and its global monitor, routes finished APKs to the system
 * installer, fills in UserSession's context, and starts Bugly, the X5 core and Umeng analytics.
 * Social login keys and the user session are set up only in the main process, and the session only
 * when every listed permission is granted. The static DAO helpers lazily open and cache one
 * database session.
 */
package com.jalterel.browser.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.jalterel.browser.callback.InstallCallback;
import com.jalterel.browser.download.DownloadMonitor;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.receiver.ApkInstallReceiver;
import com.jalterel.browser.util.DatabaseHelper;
import com.jalterel.browser.util.FileUtils;
import com.jalterel.browser.util.PermissionChecker;
import com.jalterel.greendao.gen.DaoMaster;
import com.jalterel.greendao.gen.DaoSession;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Iterator;
import java.util.List;

public class ElephantApplicationLike extends DefaultApplicationLike
{

    public static UserEntity userEntity;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    /**
     * All of these must be granted before onCreate calls UserSession.init; the check counts denied
     * entries and requires zero.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    public ElephantApplicationLike(Application application, int tinkerFlags,
                                   boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                   long applicationStartMillisTime, Intent tinkerResultIntent)
    {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        FileDownloader.setup(getApplication());
        // Registered right after setup so every download task is observed by the shared
        // DownloadMonitor.
        FileDownloadMonitor.setGlobalMonitor(DownloadMonitor.getInstance());
        // A finished APK (DownloadMonitor, or "open" in the download manager) goes to the installer.
        ApkInstallReceiver.setInstaller(new InstallCallback() {
            @Override
            public void installApk(String path) {
                // Opens the file with the APK MIME type so the system package installer handles
                // it; the path arrives unchanged from the broadcast extra and may be null.
                FileUtils.openFile(getApplication(), path, "application/vnd.android.package-archive");
            }
        });
        // UserSession reads this context for preferences and database lookups, so it must be set
        // before anything calls those methods.
        UserSession.application = getApplication();
        UserSession.context = getApplication();
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", true);

        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplication(),  callback);

        UMConfigure.init(getApplication(), 1, "YOUR_UMENG_APP_KEY");
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 仅在主进程中初始化
        String processName = getProcessName(getApplication());
        // Other processes of the app also run onCreate. A null name, which means no matching entry
        // was found, fails the isEmpty check, so initConfig and session setup are skipped rather
        // than run outside the main process.
        if(!TextUtils.isEmpty(processName) && TextUtils.equals(processName,getApplication().getPackageName())){
            initConfig();
            // Example: if only READ_PHONE_STATE is denied, the size is 1, so UserSession.init is
            // skipped for this launch.
            if (PermissionChecker.getDeniedPermissions(getApplication(),permissions).size()==0){
                UserSession.init(getApplication());
            }
        }

    }

    /**
     * 获取当前进程名
     */
    private String getProcessName(Context context) {
        // 任务管理类
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 遍历所有运行中的进程
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which leads to a null result.
        if (infos != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = infos.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                // Matches on this process's pid; entries without a name are passed over.
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    // 得到当前进程
                    return info.processName;
                }
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installed here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(base);

        // The delegate is stored first because setPatchRetryEnabled reads it through
        // getApplication.
        TinkerManager.setApplicationLike(this);
        // Installed before Tinker so that crashes thrown from here on reach this handler.
        TinkerManager.initCrashHandler();

        TinkerManager.setPatchRetryEnabled(true);
        TinkerInstaller.setLogIml(new TinkerLogImpl());
        // installTinker ignores repeat calls, so a second attach does not install twice.
        TinkerManager.installTinker(this);
        Tinker.with(getApplication());


    }

    /**
     * 配置其他组件
     */
    private void initConfig()
    {
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Forwards to the real Application, since this delegate is not itself an Application.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * Same lazy pattern as App.getDaoSession but with this class's own fields; the context is used
     * only on the first call.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.createSession();
        }
        return daoSession;
    }

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DatabaseHelper helper = new DatabaseHelper(context,
                    "elephant.db", null);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    /**
     * 固定字体缩放为1.0，使字体大小不随系统设置改变
     */
    @Override
    public Resources getResources(Resources resources) {
        // Example: with the system font at 1.3, the configuration is rewritten to 1.0 and pushed
        // back with the current display metrics; at 1.0 the update is skipped. The same object is
        // returned either way.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            //上下文使用与页面显示一样的metrics
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
