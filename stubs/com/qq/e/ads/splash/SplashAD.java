// Stand-in for the ad SDK's splash (an ad service is not rebuilt): a solid orange view counts down in the container.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {

    private static final long COUNTDOWN_MILLIS = 5000;
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;
    private final SplashADListener listener;

    /**
     * posId is ignored; the real SDK fetches the splash for that position.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError error = GDTADManager.getInstance().loadError();
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
    }

    /**
     * onADTick is never called here, whereas the real SDK reports the countdown through it.
     */
    public void showAd(ViewGroup container) {
        AdPlaceholder.show(container, 0xFFF5A623, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        }, COUNTDOWN_MILLIS, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
        listener.onADPresent();
        listener.onADExposure();
    }
}
