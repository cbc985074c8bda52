/*
 * Application setup that starts the downloader, Bugly with automatic upgrade checks and the X5 web
 * core, and lazily opens the GreenDAO database. getDaoSession builds its DaoMaster through
 * getDaoMaster on first use, then returns the same cached session.
 */
package com.jalterel.browser.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jalterel.browser.util.DatabaseHelper;
import com.jalterel.greendao.gen.DaoMaster;
import com.jalterel.greendao.gen.DaoSession;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;

public class App extends Application {

    private static App instance;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this object once onCreate has started.
        instance = this;

        FileDownloader.setup(this);

        // Set before Bugly.init so the upgrade module starts with these settings.
        Beta.autoInit =true;
        Beta.autoCheckUpgrade = true;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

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
        QbSdk.initX5Environment(getApplicationContext(),  callback);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }



    /**
     * Lazily creates the session, and later calls ignore the context. These fields are separate
     * from the ones in ElephantApplicationLike, so each class opens its own DaoMaster.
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
            // Opens the "elephant.db" file with a null cursor factory and takes a writable
            // connection.
            DatabaseHelper helper = new DatabaseHelper(context,
                    "elephant.db", null);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }
}
