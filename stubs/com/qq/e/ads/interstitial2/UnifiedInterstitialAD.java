// Stand-in for the ad SDK's interstitial (an ad service is not rebuilt): a solid green view plays the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

public class UnifiedInterstitialAD {

    private static final long AD_MILLIS = 5000;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    /**
     * The activity and posId are ignored here, whereas the real SDK requests the ad for that
     * position.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** The placeholder plays no sound or video, so the option and the play policy change nothing. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }

    public void loadFullScreenAD() {
        // Callbacks fire at once on the caller's thread, where the real SDK calls back after
        // loading over the network.
        AdError error = GDTADManager.getInstance().loadError();
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        valid = true;
        listener.onADReceive();
        listener.onVideoCached();
    }

    public boolean isValid() {
        return valid;
    }

    public void showFullScreenAD(Activity activity) {
        valid = false;
        AdPlaceholder.show((ViewGroup) activity.findViewById(android.R.id.content), 0xFF27AE60, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        }, AD_MILLIS, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
        listener.onADOpened();
        listener.onADExposure();
    }
}
