/*
 * Plays one whole session in order: the splash, then a reward video, then a full-screen ad, each
 * shown, tapped and run to its end before the next begins. With ShadowLog.stream set to standard
 * output, every log line is printed as it happens, including each script the game would hear.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.shiguang.foodieyyb.R;

import java.time.Duration;

import org.cocos2dx.javascript.TTAd.RewardVideoManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here, not a test: Robolectric plays Android, and this class plays the game's part
 * (the calls its JavaScript makes, a player's taps, time passing). Every script the game would hear
 * is printed under the tag Cocos2dxJavascriptJavaBridge. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws InterruptedException {
        // Set before launch so that the log lines from startup are printed too.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        SDKManager.showSplashAd();
        // The last child of the splash container is the splash placeholder, so this taps the
        // splash and not the game's content.
        tap((ViewGroup) activity.findViewById(R.id.splash_ad_container));
        pass(Duration.ofSeconds(5));

        RewardVideoManager.loadAd();
        RewardVideoManager.playVideoAd();
        tap(content);
        pass(Duration.ofSeconds(15));

        RewardVideoManager.loadFullAd();
        RewardVideoManager.playFullVideoAd();
        tap(content);
        pass(Duration.ofSeconds(5));
    }

    private static void tap(ViewGroup parent) {
        parent.getChildAt(parent.getChildCount() - 1).performClick();
    }

    /** Lets the ad run its length, then waits for the close that comes about 200 ms later. */
    private static void pass(Duration adLength) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(adLength);
        // A real sleep, not looper time, covers the later close, with a wide margin over 200 ms.
        Thread.sleep(500);
    }
}
