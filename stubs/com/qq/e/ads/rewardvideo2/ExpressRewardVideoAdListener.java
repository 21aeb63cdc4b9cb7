// Stand-in for the ad SDK's reward video listener (an ad service is not rebuilt).
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();
    void onVideoCached();
    void onShow();
    void onExpose();
    void onClick();
    void onVideoComplete();
    void onReward();
    void onClose();
    void onError(AdError adError);
}
