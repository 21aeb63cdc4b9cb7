/*
 * Loads and shows two kinds of SDK ads, a rewarded video and a full-screen interstitial, and
 * passes each SDK event to the game's JavaScript by evaluating a script string posted to the GL
 * thread. Each ad object is built on its first load and reused by later loads, so its listener is
 * attached only once. The play methods check that an ad is ready, show it on the UI thread, or
 * else report an error to JavaScript. All state lives in static fields shared by every call, and
 * the instance is only used to run init.
 */
package org.cocos2dx.javascript.TTAd;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Static bridge between the ad SDK callbacks and the game's JavaScript. setActivity must run
 * before any load or play, and init before loadAd, because every path uses mainActivity and the
 * reward ad is built with applicationContext.
 */
public class RewardVideoManager {

    private static final String APP_ID = "YOUR_GDT_APP_ID";
    /**
     * Used by every callback to reach the GL and UI threads, and passed to the show calls.
     */
    private static AppActivity mainActivity;
    private static ExpressRewardVideoAD rewardVideoAD;
    /**
     * Set by init; the reward ad is built with it, so it must be set before the first reward load.
     */
    private static Context applicationContext;

    /**
     * Built on the first loadFullAd and kept for later loads and plays; stays null until then.
     */
    private static UnifiedInterstitialAD fullVideoAd;

    private static RewardVideoManager mInstance;

    public static Context getContext() {
        return applicationContext;
    }

    private static String TAG = "RewardVideoManager";
    /**
     * Holds the last reward validity message wrapped in slashes, and is sent to JavaScript when
     * playVideoAd cannot show. It keeps its old value, starting as "/ok/", when no validity check
     * could run.
     */
    private static String adStateStr = "/ok/";

    public static RewardVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoManager();
        }
        return mInstance;
    }

    public RewardVideoManager() {
    }

    public void init(Context context) {
        RewardVideoManager.applicationContext = context;
        Log.d(TAG, "init");
        // Registers the app with the SDK using the context just stored.
        GDTADManager.getInstance().initWith(applicationContext, APP_ID);
    }

    public static void loadAd() {
        Log.d(TAG, "loadAd");
        loadRewardAd("YOUR_REWARD_VIDEO_POS_ID");
    }

    public static void loadFullAd() {
        Log.d(TAG, "loadFullAd");
        loadFullScreenAd();
    }

    private static void loadFullScreenAd() {
        // Only the first call builds the ad and its listener; later calls reuse the same object
        // and just load again.
        if (fullVideoAd == null) {
            fullVideoAd = new UnifiedInterstitialAD(mainActivity, "YOUR_FULL_SCREEN_POS_ID", new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Load success is reported as soon as the ad is received, without waiting for
                    // the video to be cached.
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "full screen ad load success");
                            Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.loadFullAdFinish()");
                        }
                    });
                }
                @Override
                public void onVideoCached() {

                }
                @Override
                public void onNoAD(AdError adError) {
                    // Copied into a final local so the Runnable below can read it after this
                    // callback returns.
                    final int errorCode = adError.getErrorCode();
                    Log.d(TAG, "full screen ad load error code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.loadFullAdError(" + errorCode + ")");
                        }
                    });
                }
                @Override
                public void onADOpened() {
                    Log.d(TAG, "full screen ad start show");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.fullAdStartShow()");
                        }
                    });
                }
                @Override
                public void onADExposure() {

                }
                @Override
                public void onADClicked() {
                    Log.d(TAG, "full screen ad click");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.fullAdBarClick()");
                        }
                    });
                }
                @Override
                public void onADLeftApplication() {

                }
                @Override
                public void onADClosed() {
                    Log.d(TAG, "full screen ad close");
                    // JavaScript hears of the close about 200 ms after the SDK reports it. Each
                    // close creates its own Timer, cancelled once its task has run.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mainActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("aft.ttAdManager.fullAdClose()");
                                }
                            });
                            // Cancelling from inside the task is allowed, and it lets the Timer's
                            // background thread end instead of waiting for more tasks.
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 200);
                }
            });
            VideoOption option = new VideoOption.Builder().
                    setAutoPlayMuted(false).
                    build();
            // Applied once, when the ad is built, because it sits inside the null check.
            fullVideoAd.setVideoOption(option);
        }
        // Unlike the video option, this is set again before every load.
        fullVideoAd.setVideoPlayPolicy(1);
        fullVideoAd.loadFullScreenAD();
    }

    /**
     * posID is only read when the ad is first built; later calls ignore it and reload the existing
     * ad.
     */
    private static void loadRewardAd(String posID) {
        if (rewardVideoAD == null) {
            rewardVideoAD = new ExpressRewardVideoAD(applicationContext, posID, new ExpressRewardVideoAdListener() {
                @Override
                public void onVideoCached() {
                    Log.d(TAG, "onVideoCached");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // For the reward ad, JavaScript is told that loading finished only
                            // once the video is cached, not at onAdLoaded.
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadFinish()");
                        }
                    });

                }
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onADLoad");
                }
                @Override
                public void onExpose() {

                }

                @Override
                public void onReward() {
                    Log.d(TAG, "onReward");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdRewardVerify()");
                        }
                    });
                }

                @Override
                public void onShow() {
                    Log.d(TAG, "rewardVideoAd show");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidStart()");
                        }
                    });
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "rewardVideoAd complete");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidSucceed()");
                        }
                    });
                }

                @Override
                public void onClose() {
                    Log.d(TAG, "rewardVideoAd close");

                    // Same delayed close as the full-screen ad: JavaScript hears of it about 200
                    // ms later, on a Timer made for this close only.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mainActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidClose()");
                                }
                            });
                            timer.cancel();
                        }
                    };
                    timer.schedule(task, 200);
                }

                @Override
                public void onError(AdError adError) {
                    Log.d(TAG, "adError: " + adError.getErrorMsg());
                    // Copied into a final local so the posted Runnable can pass it as the script's
                    // argument.
                    final int errorCode = adError.getErrorCode();
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdLoadError(" + errorCode + ")");
                        }
                    });
                }

                @Override
                public void onClick() {
                    Log.d(TAG, "rewardVideoAd bar click");
                    mainActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdBarClick()");
                        }
                    });
                }
            });
        }
        rewardVideoAD.loadAD();
    }

    public static void playFullVideoAd() {
        // False when nothing has been loaded yet or the loaded ad is no longer valid; in both
        // cases JavaScript gets a play error.
        boolean state = fullVideoAd != null && fullVideoAd.isValid();

        Log.d(TAG, "playFullVideoAd VideoAdValidity ： " +state);
        if (fullVideoAd != null && state) {
            // Showing touches Android views, so it is posted to the UI thread, not the GL thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fullVideoAd.showFullScreenAD(mainActivity);
                }
            });
        } else {
            mainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "playFullVideoAd error");
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackFullAdError('playFullError')");
                }
            });
        }
    }

    public static void playVideoAd() {
        // Null when no reward ad has been built, so the check below falls through to the error
        // branch.
        VideoAdValidity state = rewardVideoAD != null ? rewardVideoAD.checkValidity() : null;
        Log.d(TAG, "playVideoAd VideoAdValidity ： " + state);
        if (state != null) {
            // For example, a message "m" is stored as "/m/", which is then placed between the
            // parentheses of the error script.
            adStateStr = "/" + state.getMessage() + "/";
        }
        // Only the VALID and NONE_CACHE states lead to a show; any other state, or no ad at all,
        // reports an error to JavaScript.
        if (rewardVideoAD != null && (state == VideoAdValidity.VALID || state == VideoAdValidity.NONE_CACHE)) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardVideoAD.showAD(mainActivity);
                }
            });
        } else {
            mainActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "playVideoAd error" + adStateStr);
                    Cocos2dxJavascriptJavaBridge.evalString("jsCallbackAdDidError(" + adStateStr + ")");
                }
            });
        }
    }

    public static void setActivity(AppActivity activity) {
        mainActivity = activity;
    }

}
