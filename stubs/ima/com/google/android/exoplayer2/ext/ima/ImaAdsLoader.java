// Stand-in for ExoPlayer's IMA extension (extension-ima), which no registry serves at 2.19.1 and
// which needs the IMA SDK. There is no ad server: every ad request ends at once with no ads, so
// the content plays.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public Builder setMaxMediaBitrate(int bitrate) {
            return this;
        }

        /**
         * The builder drops the context, the bitrate and the ad event listener, so no ad events
         * reach that listener, unlike the real loader, which passes IMA's ad events on to it.
         */
        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }

    /** The SDK's loader, made on the first start (as the real one on the first request). */
    private SdkAdsLoader sdkAdsLoader;

    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return sdkAdsLoader;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider,
            EventListener eventListener) {
        if (sdkAdsLoader == null) {
            sdkAdsLoader = new SdkAdsLoader();
        }
        // Unlike the real loader, which requests ads from the ad tag, this at once reports an ad
        // playback state with no ad groups.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }

    /**
     * Listeners are only kept and never called, unlike IMA's loader, which reports loaded ads and
     * errors to them.
     */
    private static final class SdkAdsLoader implements com.google.ads.interactivemedia.v3.api.AdsLoader {
        private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
        private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

        @Override
        public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            errorListeners.remove(listener);
        }

        @Override
        public void addAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.add(listener);
        }

        @Override
        public void removeAdsLoadedListener(AdsLoadedListener listener) {
            loadedListeners.remove(listener);
        }
    }
}
