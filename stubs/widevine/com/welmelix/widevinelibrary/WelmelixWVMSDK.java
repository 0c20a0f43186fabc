// Stand-in for the Widevine DRM vendor SDK, which no registry serves. It reaches no license
// server: every license request fails, so protected content gets no keys.
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import java.util.UUID;

public class WelmelixWVMSDK {
    private WelmelixEventListener eventListener;
    private WelmelixLoggingListener loggingListener;

    public void init(Context context, String licenseKey, String siteId, String siteKey) {
    }

    public void setWelmelixEventListener(WelmelixEventListener listener) {
        eventListener = listener;
    }

    public void setWelmelixLoggingListener(WelmelixLoggingListener listener) {
        loggingListener = listener;
    }

    public void downloadLicenseByToken(UUID scheme, String licenseUrl, Uri contentUri, String token) {
        throw noLicenseServer();
    }

    public DrmSessionManager createDrmSessionManagerByToken(UUID scheme, String licenseUrl, Uri contentUri, String token) {
        throw noLicenseServer();
    }

    public void release() {
    }

    private IllegalStateException noLicenseServer() {
        IllegalStateException e = new IllegalStateException("No license server in this build");
        if (eventListener != null) {
            eventListener.onDrmSessionManagerError(e);
        }
        return e;
    }
}
