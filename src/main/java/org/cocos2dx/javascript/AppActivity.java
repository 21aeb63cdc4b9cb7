/*
 * All ad setup starts from this onCreate; SDKManager's static calls use the activity it stores, so
 * they need it to have run first.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity and the app's start: after the engine's own setup it hands itself to SDKManager.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.init(this);
    }
}
