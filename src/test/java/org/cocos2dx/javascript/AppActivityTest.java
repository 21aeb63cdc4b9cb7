/*
 * Drives the app through Robolectric and checks what the game would hear, read back in order from
 * the log lines the bridge stub writes under its tag. Each test launches a fresh AppActivity,
 * calls SDKManager or RewardVideoManager as the game's JavaScript would, taps the topmost view and
 * advances the main looper's clock. The ordered scripts are then compared with the expected list.
 * Network loss is faked by clearing the active network info, which the ad SDK stub checks on every
 * load.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.shiguang.foodieyyb.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs of shared/JOBS.md, as the game drives them. RewardVideoManager's ads are static and
 * outlive each test, so the order is fixed: job3 sees no reward ad yet.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppActivityTest {

    /**
     * The exact script SDKManager.startHotUpdate evaluates; each splash test expects to hear it
     * exactly once.
     */
    private static final String HOT_UPDATE = "aft.hotUpdateManager.startHotUpdate()";

    private static AppActivity launch() {
        // setup() takes the activity through create, start and resume, so SDKManager.init has
        // already run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the ad stub's loadError returns code 3001 for every load that
        // follows.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void tapAd(ViewGroup parent) {
        // AdPlaceholder.show adds its view last, so the last child is the ad just shown, drawn on
        // top of the rest.
        parent.getChildAt(parent.getChildCount() - 1).performClick();
    }

    private static void pass(int seconds) {
        // Runs the main-looper tasks that fall due within the span, including an ad placeholder's
        // delayed end once the span reaches that ad's length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the game heard, in order. */
    private static List<String> heard() {
        List<String> scripts = new ArrayList<>();
        // Robolectric's ShadowLog keeps every Log call, so the bridge stub's evalString entries
        // come back in call order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Waits, a few seconds at most, for a script that comes on a timer. */
    private static void awaitHeard(String script) throws InterruptedException {
        // 50 tries of 100 ms bound the wait at about five seconds. The loop stops early once the
        // script appears and never fails by itself, so a miss is reported by the test's assertion.
        for (int i = 0; i < 50 && !heard().contains(script); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void job1StartLaysSplashOverContent() {
        AppActivity activity = launch();
        ViewGroup container = activity.findViewById(R.id.splash_ad_container);
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // The container sits directly under the content view and covers the whole display, and it
        // stays empty until showSplashAd.
        assertSame(activity.findViewById(android.R.id.content), container.getParent());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(display.widthPixels, container.getLayoutParams().width);
        assertEquals(display.heightPixels, container.getLayoutParams().height);
        assertEquals(0, container.getChildCount());
        // Launching alone sends no script to the game.
        assertEquals(List.of(), heard());
    }

    @Test
    public void job2SplashShowsThenStartsHotUpdate() {
        ViewGroup container = launch().findViewById(R.id.splash_ad_container);
        // The test runs on the main thread, so runOnUiThread runs the splash at once and its
        // placeholder is already in the container.
        SDKManager.showSplashAd();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of(), heard());
        // Five seconds is the splash stub's countdown; when it ends, the container is hidden and
        // the hot update is heard exactly once.
        pass(5);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(List.of(HOT_UPDATE), heard());
    }

    @Test
    public void job2SplashWithoutNetworkStartsHotUpdateOnRequest() {
        networkOff();
        View container = launch().findViewById(R.id.splash_ad_container);
        assertEquals(List.of(), heard());
        SDKManager.showSplashAd();
        // With no ad to show, the request alone hides the container and starts the hot update,
        // with no wait.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(List.of(HOT_UPDATE), heard());
    }

    @Test
    public void job3RewardLoad() {
        launch();
        // Playing with nothing loaded gives an error, and it is the first thing the game hears.
        RewardVideoManager.playVideoAd();
        RewardVideoManager.loadAd();
        // Cutting the network after a successful load makes only the next load fail.
        networkOff();
        RewardVideoManager.loadAd();
        // 3001: the stand-in SDK's code for no network.
        assertEquals(List.of("jsCallbackAdDidError(/ok/)", "jsCallbackAdLoadFinish()", "jsCallbackAdLoadError(3001)"), heard());
    }

    @Test
    public void job4RewardPlay() throws InterruptedException {
        AppActivity activity = launch();
        RewardVideoManager.loadAd();
        RewardVideoManager.playVideoAd();
        // Tapping the placeholder on top of the content gives the bar-click script.
        tapAd((ViewGroup) activity.findViewById(android.R.id.content));
        // 15 seconds is the reward stub's video length; at its end the stub sends complete, reward
        // and close, heard as the next three scripts.
        pass(15);
        // The close may arrive after the looper pass, so the test polls for it.
        awaitHeard("jsCallbackAdDidClose()");
        // A second play without a new load finds the ad already shown and gets an error instead.
        RewardVideoManager.playVideoAd();
        assertEquals(List.of("jsCallbackAdLoadFinish()", "jsCallbackAdDidStart()", "jsCallbackAdBarClick()",
                "jsCallbackAdDidSucceed()", "jsCallbackAdRewardVerify()", "jsCallbackAdDidClose()",
                "jsCallbackAdDidError(/already shown/)"), heard());
    }

    @Test
    public void job5FullLoad() {
        launch();
        RewardVideoManager.loadFullAd();
        networkOff();
        RewardVideoManager.loadFullAd();
        assertEquals(List.of("aft.ttAdManager.loadFullAdFinish()", "aft.ttAdManager.loadFullAdError(3001)"), heard());
    }

    @Test
    public void job6FullPlay() throws InterruptedException {
        AppActivity activity = launch();
        RewardVideoManager.loadFullAd();
        RewardVideoManager.playFullVideoAd();
        tapAd((ViewGroup) activity.findViewById(android.R.id.content));
        // Five seconds is the interstitial stub's length; at its end the close is sent.
        pass(5);
        awaitHeard("aft.ttAdManager.fullAdClose()");
        // The stub marks the interstitial invalid once shown, so replaying it without a new load
        // yields the error script.
        RewardVideoManager.playFullVideoAd();
        assertEquals(List.of("aft.ttAdManager.loadFullAdFinish()", "aft.ttAdManager.fullAdStartShow()",
                "aft.ttAdManager.fullAdBarClick()", "aft.ttAdManager.fullAdClose()",
                "jsCallbackFullAdError('playFullError')"), heard());
    }
}
