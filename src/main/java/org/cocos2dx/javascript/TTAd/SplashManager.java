/*
 * Shows a splash ad over the activity's content, but only once the ad has loaded and the caller
 * has asked to show it, whichever of the two comes first. initSplashAd must run first, because it
 * sets up the view, the container and the ad. fetchAdOnly loads without showing; then both
 * onADLoaded and showSplashAd(true) try to show, and only the second one succeeds. A load failure
 * that comes before a show request is remembered and closes the splash once the show request
 * arrives. A failure after the request closes it at once. Closing hides the overlay and starts the
 * hot update.
 */
package org.cocos2dx.javascript.TTAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.shiguang.foodieyyb.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKManager;

public class SplashManager implements SplashADListener {
    private final AppActivity activity;
    private  View splashView;
    private SplashAD splashAd;

    private FrameLayout container = null;
    private boolean loadFinish = false;
    /**
     * Stays true once set; a later showSplashAd(false) call does not clear it.
     */
    private boolean needShowAd = false;
    private boolean loadError = false;

    public SplashManager(AppActivity activity){
        this.activity = activity;
    }

    private void closeSplashAd() {
        Log.d("SplashAd", "closeSplashAd");
        // Runs on every close path, whether the ad was dismissed or no ad could be shown.
        SDKManager.startHotUpdate();
        splashView.setVisibility(View.GONE);
    }

    public void initSplashAd(){
        Log.d("SplashAd", "app activity initSplashAd");

        splashView = View.inflate(activity,R.layout.splash_ad_show, null);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1024,1024);
        activity.addContentView(splashView,params);
        container = splashView.findViewById(R.id.splash_ad_container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        // Sizes the ad container to the display's full pixel width and height.
        containerParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        containerParams.height = activity.getResources().getDisplayMetrics().heightPixels;
        splashAd = new SplashAD(activity, "YOUR_SPLASH_POS_ID", this);
        splashAd.fetchAdOnly();
    }

    @Override
    public void onADClicked() {
        Log.i("SplashAd", "onAdClick");
    }

    @Override
    public void onADDismissed() {
        Log.i("SplashAd", "finish ====================================== ");
        closeSplashAd();
    }

    @Override
    public void onADExposure() {
        Log.i("SplashAd", "onADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("SplashAd", "onAdLoaded---------");
        loadFinish = true;
        showSplashAd(false);
    }

    @Override
    public void onADPresent() {
        Log.i("SplashAd", "onADPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("SplashAd", "onAdTick---------：" + millisUntilFinished);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("SplashAd","error code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
        if (!needShowAd) {
            loadError = true;
        } else {
            closeSplashAd();
        }
    }

    public void showSplashAd(boolean needShow) {
        if (needShow) {
            needShowAd = true;
        }
        Log.i("SplashAd", "needShow---------" + needShow);
        // onADLoaded calls this with false, so a show happens there only if a show request came
        // earlier.
        if (loadFinish && needShowAd) {
            Log.i("SplashAd", "showAd---------");
            splashAd.showAd(container);
        } else if (loadError) {
            closeSplashAd();
        }
    }

}
