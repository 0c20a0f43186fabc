// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves.
package com.google.ads.interactivemedia.v3.api;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdsRenderingSettings createAdsRenderingSettings() {
        return new AdsRenderingSettings();
    }
}
