// Stand-in for the ad SDK's manager (an ad service is not rebuilt): keeps the app it was initialised with.
package com.qq.e.comm.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.util.AdError;

public class GDTADManager {

    private static GDTADManager instance;
    private Context context;
    private String appId;

    public static GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return true;
    }

    /** Asked by every ad load: the error that stops it, or null when the load is served. */
    public AdError loadError() {
        if (context == null || appId == null) {
            return new AdError(2001, "SDK not initialised");
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError(3001, "no network");
        }
        return null;
    }
}
