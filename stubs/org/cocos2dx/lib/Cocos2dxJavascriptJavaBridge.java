// Stand-in for the Cocos2d-x engine's JavaScript bridge: no JavaScript engine here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    /** Logs the script the game would run, under this class's name as the tag. */
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
