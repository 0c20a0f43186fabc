package com.jalsafen.vidioplayer.internal;

import inject.InstanceProvider;

import com.jalsafen.vidioplayer.api.TrackController;
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverter;

/**
 * Creates a VideoQualitySelectionImpl from a track selector, a track-to-quality converter and a
 * track controller.
 */
public final class VideoQualitySelectionImpl_Factory implements InstanceProvider<VideoQualitySelectionImpl> {
    private final InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider;
    private final InstanceProvider<TrackController> trackControllerProvider;
    private final InstanceProvider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider;

    /**
     * Constructor order (selector, converter, controller) differs from field declaration order.
     * create(), newInstance() and get() all follow the constructor order, and changing one without
     * the others would mismatch arguments.
     */
    public VideoQualitySelectionImpl_Factory(InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider, InstanceProvider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider, InstanceProvider<TrackController> trackControllerProvider) {
        this.playerTrackSelectorProvider = playerTrackSelectorProvider;
        this.trackToVideoQualityConverterProvider = trackToVideoQualityConverterProvider;
        this.trackControllerProvider = trackControllerProvider;
    }

    public static VideoQualitySelectionImpl_Factory create(InstanceProvider<PlayerTrackSelector> playerTrackSelectorProvider, InstanceProvider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider, InstanceProvider<TrackController> trackControllerProvider) {
        return new VideoQualitySelectionImpl_Factory(playerTrackSelectorProvider, trackToVideoQualityConverterProvider, trackControllerProvider);
    }

    public static VideoQualitySelectionImpl newInstance(PlayerTrackSelector playerTrackSelector, TrackToVideoQualityConverter trackToVideoQualityConverter, TrackController trackController) {
        return new VideoQualitySelectionImpl(playerTrackSelector, trackToVideoQualityConverter, trackController);
    }

    @Override // inject.InstanceProvider
    public VideoQualitySelectionImpl get() {
        // A new VideoQualitySelectionImpl is built on every call, with each dependency fetched
        // fresh from its provider.
        return newInstance(this.playerTrackSelectorProvider.get(), this.trackToVideoQualityConverterProvider.get(), this.trackControllerProvider.get());
    }
}
