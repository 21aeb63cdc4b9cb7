// Part of the ad SDK's stand-in (an ad service is not rebuilt): the plain view shown where an ad would play.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdPlaceholder {

    /** Fills parent with one solid colour that reports taps; after millis on the main looper it is removed and onEnd runs. */
    public static void show(final ViewGroup parent, int color, View.OnClickListener onTap, long millis, final Runnable onEnd) {
        final View view = new View(parent.getContext());
        view.setBackgroundColor(color);
        view.setOnClickListener(onTap);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
                onEnd.run();
            }
        }, millis);
    }
}
