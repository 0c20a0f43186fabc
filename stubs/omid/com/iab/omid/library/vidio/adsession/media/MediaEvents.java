// Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves: no measurement
// script runs; sessions and the events reported on them are only recorded, in memory.
package com.iab.omid.library.vidio.adsession.media;

import com.iab.omid.library.vidio.adsession.AdSession;

public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        return new MediaEvents(adSession);
    }

    public void start(float duration, float mediaPlayerVolume) {
        adSession.record("start");
    }

    public void firstQuartile() {
        adSession.record("firstQuartile");
    }

    public void midpoint() {
        adSession.record("midpoint");
    }

    public void thirdQuartile() {
        adSession.record("thirdQuartile");
    }

    public void complete() {
        adSession.record("complete");
    }

    public void pause() {
        adSession.record("pause");
    }

    public void resume() {
        adSession.record("resume");
    }

    public void skipped() {
        adSession.record("skipped");
    }
}
