// Stand-in for the ad SDK's reward video (an ad service is not rebuilt): a solid blue view plays the video.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;
import com.qq.e.comm.util.VideoAdValidity;

public class ExpressRewardVideoAD {

    private static final long VIDEO_MILLIS = 15000;
    private final ExpressRewardVideoAdListener listener;
    private VideoAdValidity validity = VideoAdValidity.NOT_LOADED;

    /**
     * The context and posId are ignored, unlike the real SDK, which requests the ad for that
     * position.
     */
    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // The load callbacks fire synchronously here, not after a network fetch.
        AdError error = GDTADManager.getInstance().loadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        validity = VideoAdValidity.VALID;
        listener.onAdLoaded();
        listener.onVideoCached();
    }

    public VideoAdValidity checkValidity() {
        return validity;
    }

    public void showAD(Activity activity) {
        validity = VideoAdValidity.SHOWED;
        AdPlaceholder.show((ViewGroup) activity.findViewById(android.R.id.content), 0xFF2F80ED, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        }, VIDEO_MILLIS, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
                listener.onClose();
            }
        });
        listener.onShow();
        listener.onExpose();
    }
}
