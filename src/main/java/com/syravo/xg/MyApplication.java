/*
 * Records itself in a static field on start and registers every created activity with AppManager,
 * then removes it again when that activity is destroyed. It counts started activities to tell
 * whether the app is in front. It also builds one shared video cache proxy on demand and holds UI
 * flags that other screens read and write. Push and statistics start only when checkInitSdk is
 * called, not in onCreate.
 */
package com.syravo.xg;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.danikula.videocache.HttpProxyCacheServer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.syravo.xg.utils.AppManager;
import com.syravo.xg.wxapi.MyPayReq;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's start: keeps the activity stack and foreground state, and starts the SDKs once the
 * privacy policy is accepted (checkInitSdk).
 */
public class MyApplication extends Application {

    private static final String MAIN_ACTIVITY = "com.syravo.xg.activities.MainActivity";
    /**
     * Stays null until onCreate runs, so getInstance called earlier returns null.
     */
    private static MyApplication instance;
    private static HttpProxyCacheServer proxy;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. Switching screens starts the
     * new activity before stopping the old one, so the count goes 1, 2, 1 and never dips to 0 in
     * between.
     */
    private int startedActivityCount;
    private boolean isCustomDialog;
    private boolean isClip;
    private boolean sdkInitialized;
    private MyPayReq myPayReq;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Builds the proxy on the first call from the application instance and returns that same
     * object afterwards. It needs instance set, so it must be called only after onCreate.
     */
    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(instance);
        }
        return proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * Starts push and the statistics SDK once; FlashActivity calls it after the privacy policy is
     * accepted.
     */
    public void checkInitSdk() {
        // The flag is set before the SDK calls, so every later call returns at once even if one of
        // those init calls throws.
        if (sdkInitialized) return;
        sdkInitialized = true;
        JPushInterface.init(this);
        StatisticalDataAPI.sharedInstance(this);
    }

    public boolean isForeground() {
        return startedActivityCount > 0;
    }

    /**
     * Matches by fully qualified class name in AppManager, so this is true only while MainActivity
     * has been created and not yet destroyed.
     */
    public boolean isMainActivityIsStart() {
        return AppManager.getAppManager().hasActivity(MAIN_ACTIVITY);
    }

    public boolean getIsCustomDialog() {
        return isCustomDialog;
    }

    public void setIsCustomDialog(boolean isCustomDialog) {
        this.isCustomDialog = isCustomDialog;
    }

    public boolean getIsClip() {
        return isClip;
    }

    public void setIsClip(boolean isClip) {
        this.isClip = isClip;
    }

    public void setMyPayReq(MyPayReq myPayReq) {
        this.myPayReq = myPayReq;
    }
}
