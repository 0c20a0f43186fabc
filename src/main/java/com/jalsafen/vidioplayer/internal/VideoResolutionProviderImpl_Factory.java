package com.jalsafen.vidioplayer.internal;

import inject.InstanceProvider;

import com.jalsafen.vidioplayer.api.TrackResolutionMap;

/**
 * Creates a VideoResolutionProviderImpl from the shared PlayerTrackSelector type and a
 * TrackResolutionMap.
 */
public final class VideoResolutionProviderImpl_Factory implements InstanceProvider<VideoResolutionProviderImpl> {
    private final InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider;
    private final InstanceProvider<TrackResolutionMap> trackResolutionMapProvider;

    public VideoResolutionProviderImpl_Factory(InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider, InstanceProvider<TrackResolutionMap> trackResolutionMapProvider) {
        this.playerTrackSelectorProvider = playerTrackSelectorProvider;
        this.trackResolutionMapProvider = trackResolutionMapProvider;
    }

    public static VideoResolutionProviderImpl_Factory create(InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider, InstanceProvider<TrackResolutionMap> trackResolutionMapProvider) {
        return new VideoResolutionProviderImpl_Factory(playerTrackSelectorProvider, trackResolutionMapProvider);
    }

    public static VideoResolutionProviderImpl newInstance(PlayerTrackSelector playerTrackSelector, TrackResolutionMap trackResolutionMap) {
        return new VideoResolutionProviderImpl(playerTrackSelector, trackResolutionMap);
    }

    @Override // inject.InstanceProvider
    public VideoResolutionProviderImpl get() {
        // No instance is kept. Each call builds a new provider and fetches both dependencies
        // again.
        return newInstance(this.playerTrackSelectorProvider.get(), this.trackResolutionMapProvider.get());
    }
}
