// Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves: no measurement
// script runs; sessions and the events reported on them are only recorded, in memory.
package com.iab.omid.library.vidio.adsession;

import com.iab.omid.library.vidio.adsession.media.VastProperties;

public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        return new AdEvents(adSession);
    }

    public void loaded(VastProperties vastProperties) {
        adSession.record("loaded");
    }

    public void loaded() {
        adSession.record("loaded");
    }

    public void impressionOccurred() {
        adSession.record("impression");
    }
}
