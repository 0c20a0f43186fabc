/*
 * Creates VideoQualitySelectionImpl objects by pulling a PlayerTrackSelector, a
 * TrackToVideoQualityConverter and a TrackController from their providers and passing them to the
 * constructor. Each get() builds a new instance and queries all three providers again, so whether
 * these inputs are shared depends on how their providers behave.
 */
package com.jalsafen.vidioplayer.internal;

import dagger.internal.Provider;

import com.jalsafen.vidioplayer.api.TrackController;
import com.jalsafen.vidioplayer.internal.view.TrackToVideoQualityConverter;

public final class VideoQualitySelectionImpl_Factory implements Provider<VideoQualitySelectionImpl> {
    private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;
    private final Provider<TrackController> trackControllerProvider;
    private final Provider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider;

    /**
     * The parameters come in selector, converter, controller order, unlike the order the fields
     * are declared in. create() and newInstance() keep this same order, and it is the order the
     * VideoQualitySelectionImpl constructor receives.
     */
    public VideoQualitySelectionImpl_Factory(Provider<PlayerTrackSelector> playerTrackSelectorProvider, Provider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider, Provider<TrackController> trackControllerProvider) {
        this.playerTrackSelectorProvider = playerTrackSelectorProvider;
        this.trackToVideoQualityConverterProvider = trackToVideoQualityConverterProvider;
        this.trackControllerProvider = trackControllerProvider;
    }

    public static VideoQualitySelectionImpl_Factory create(Provider<PlayerTrackSelector> playerTrackSelectorProvider, Provider<TrackToVideoQualityConverter> trackToVideoQualityConverterProvider, Provider<TrackController> trackControllerProvider) {
        return new VideoQualitySelectionImpl_Factory(playerTrackSelectorProvider, trackToVideoQualityConverterProvider, trackControllerProvider);
    }

    public static VideoQualitySelectionImpl newInstance(PlayerTrackSelector playerTrackSelector, TrackToVideoQualityConverter trackToVideoQualityConverter, TrackController trackController) {
        return new VideoQualitySelectionImpl(playerTrackSelector, trackToVideoQualityConverter, trackController);
    }

    @Override // inject.Provider
    public VideoQualitySelectionImpl get() {
        // The providers are called left to right, so the selector is obtained before the converter
        // and the controller.
        return newInstance(this.playerTrackSelectorProvider.get(), this.trackToVideoQualityConverterProvider.get(), this.trackControllerProvider.get());
    }
}
