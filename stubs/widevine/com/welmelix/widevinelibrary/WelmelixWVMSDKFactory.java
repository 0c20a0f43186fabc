// Stand-in for the Widevine DRM vendor SDK (com.welmelix.widevinelibrary), which no registry serves.
package com.welmelix.widevinelibrary;

import android.content.Context;

public final class WelmelixWVMSDKFactory {
    private static WelmelixWVMSDK instance;

    private WelmelixWVMSDKFactory() {
    }

    public static synchronized WelmelixWVMSDK getInstance(Context context) {
        if (instance == null) {
            instance = new WelmelixWVMSDK();
        }
        return instance;
    }
}
