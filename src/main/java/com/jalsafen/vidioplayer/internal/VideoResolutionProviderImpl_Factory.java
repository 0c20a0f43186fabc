/*
 * Supplies VideoResolutionProviderImpl objects built from a PlayerTrackSelector and a
 * TrackResolutionMap taken from their providers. newInstance() performs the same construction when
 * both inputs are already in hand.
 */
package com.jalsafen.vidioplayer.internal;

import dagger.internal.Provider;

import com.jalsafen.vidioplayer.api.TrackResolutionMap;

public final class VideoResolutionProviderImpl_Factory implements Provider<VideoResolutionProviderImpl> {
    private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;
    private final Provider<TrackResolutionMap> trackResolutionMapProvider;

    public VideoResolutionProviderImpl_Factory(Provider<PlayerTrackSelector> playerTrackSelectorProvider, Provider<TrackResolutionMap> trackResolutionMapProvider) {
        this.playerTrackSelectorProvider = playerTrackSelectorProvider;
        this.trackResolutionMapProvider = trackResolutionMapProvider;
    }

    public static VideoResolutionProviderImpl_Factory create(Provider<PlayerTrackSelector> playerTrackSelectorProvider, Provider<TrackResolutionMap> trackResolutionMapProvider) {
        return new VideoResolutionProviderImpl_Factory(playerTrackSelectorProvider, trackResolutionMapProvider);
    }

    public static VideoResolutionProviderImpl newInstance(PlayerTrackSelector playerTrackSelector, TrackResolutionMap trackResolutionMap) {
        return new VideoResolutionProviderImpl(playerTrackSelector, trackResolutionMap);
    }

    @Override // inject.Provider
    public VideoResolutionProviderImpl get() {
        // The selector provider is queried before the resolution map provider. Neither result is
        // cached, so each call returns a new object even when the inputs are shared.
        return newInstance(this.playerTrackSelectorProvider.get(), this.trackResolutionMapProvider.get());
    }
}
