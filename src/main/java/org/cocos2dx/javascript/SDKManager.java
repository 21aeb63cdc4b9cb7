/*
 * Holds the one activity and splash manager as static state, so init must run before showSplashAd
 * or startHotUpdate, which would otherwise dereference null. showSplashAd hops to the UI thread
 * because the splash works on views, and startHotUpdate hops to the GL thread before it evaluates
 * the script.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.cocos2dx.javascript.TTAd.SplashManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Static bridge for the app's start. init runs from AppActivity.onCreate and sets up the ad
 * managers; the game's JavaScript calls showSplashAd when it is ready for the splash, and hears
 * startHotUpdate once the splash ends.
 */
public class SDKManager {

    private static String TAG = "SDKManager";
    private static AppActivity mainActivity;
    private static SplashManager splashManager;

    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        // Kept so the later static calls can post work to this activity's threads.
        mainActivity = activity;
        RewardVideoManager.setActivity(activity);
        RewardVideoManager.getInstance().init(activity.getApplicationContext());
        // The splash is only prepared here; nothing is shown until the game calls showSplashAd.
        splashManager = new SplashManager(activity);
        splashManager.initSplashAd();
    }

    public static void showSplashAd() {
        Log.d(TAG, "showSplashAd");
        // Views may only be changed on the UI thread, and the game's JavaScript calls in from the
        // engine's thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashManager.showSplashAd(true);
            }
        });
    }

    public static void startHotUpdate() {
        Log.d(TAG, "startHotUpdate");
        // The engine evaluates scripts on its GL thread, so the call is posted there whatever
        // thread ends the splash.
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The game's JavaScript must define this function; AppActivityTest expects exactly
                // this string.
                Cocos2dxJavascriptJavaBridge.evalString("aft.hotUpdateManager.startHotUpdate()");
            }
        });
    }
}
