// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves.
package com.google.ads.interactivemedia.v3.api;

public class AdsRenderingSettings {
    private boolean disableUi;

    public void setDisableUi(boolean disableUi) {
        this.disableUi = disableUi;
    }
}
