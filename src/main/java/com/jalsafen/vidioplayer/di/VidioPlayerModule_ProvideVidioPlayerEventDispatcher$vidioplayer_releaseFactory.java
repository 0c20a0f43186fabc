/*
 * Produces a VidioPlayerEventManager on demand by taking one value from each of eleven stored
 * providers and passing them, with the stored VidioPlayerModule as receiver, to the module's
 * provideVidioPlayerEventDispatcher$vidioplayer_release method. Instances come from one of the two
 * static create overloads, which differ only in whether the providers are adapted first, and the
 * constructor just stores them. Nothing is resolved at construction. Every get() call asks all
 * eleven providers again, so the factory keeps no manager between calls, and whether managers are
 * shared depends on the providers and the module.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import com.jalsafen.vidioplayer.api.CurrentPositionProvider;
import com.jalsafen.vidioplayer.api.DvrCurrentPositionProvider;
import com.jalsafen.vidioplayer.api.PlayerMetaHolder;
import com.jalsafen.videoplayer2.internal.PlayEventInitiator;
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow;
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.VideoQualitySelection;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager;

import fs.VidioEventManagerFactory;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Implements dagger.internal.Provider so the manager can be requested through get() wherever such
 * a provider is expected, without callers knowing the dependency list.
 */
public final class VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory implements Provider<VidioPlayerEventManager> {
    /**
     * The module object whose provide method builds the manager; it is held directly rather than
     * behind a provider, so the same module backs every get() call.
     */
    private final VidioPlayerModule module;

    /**
     * None of the provider fields is checked for null on construction, so a null provider handed
     * to the constructor or to the dagger.internal create fails with a NullPointerException only
     * when get() reaches it.
     */
    private final Provider<ExoPlayer> playerProvider;

    private final Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider;

    private final Provider<BandwidthMeter> bandwidthMeterProvider;

    private final Provider<PlayerTrackSelector> playerTrackSelectorProvider;

    /**
     * Supplies the VideoQualitySelection that get() passes as the videoTrackSelection argument.
     */
    private final Provider<VideoQualitySelection> videoTrackSelectionProvider;

    private final Provider<PlayEventInitiator> playEventInitiatorProvider;

    /**
     * Holds a provider of CurrentPositionProvider objects; get() unwraps it once and passes the
     * CurrentPositionProvider itself, and the DVR field below works the same way.
     */
    private final Provider<CurrentPositionProvider> currentPositionProvider;

    private final Provider<PlayerMetaHolder> playerMetaHolderProvider;

    private final Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider;

    private final Provider<PlayerErrorFlow> playerErrorFlowProvider;

    private final Provider<RefreshableErrorManager> refreshableErrorManagerProvider;

    /**
     * Stores the twelve arguments as given, without copying or checking them and without calling
     * any provider.
     */
    public VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(VidioPlayerModule module,
            Provider<ExoPlayer> playerProvider,
            Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            Provider<BandwidthMeter> bandwidthMeterProvider,
            Provider<PlayerTrackSelector> playerTrackSelectorProvider,
            Provider<VideoQualitySelection> videoTrackSelectionProvider,
            Provider<PlayEventInitiator> playEventInitiatorProvider,
            Provider<CurrentPositionProvider> currentPositionProvider,
            Provider<PlayerMetaHolder> playerMetaHolderProvider,
            Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            Provider<PlayerErrorFlow> playerErrorFlowProvider,
            Provider<RefreshableErrorManager> refreshableErrorManagerProvider) {
        this.module = module;
        this.playerProvider = playerProvider;
        this.vidioEventManagerFactoryProvider = vidioEventManagerFactoryProvider;
        this.bandwidthMeterProvider = bandwidthMeterProvider;
        this.playerTrackSelectorProvider = playerTrackSelectorProvider;
        this.videoTrackSelectionProvider = videoTrackSelectionProvider;
        this.playEventInitiatorProvider = playEventInitiatorProvider;
        this.currentPositionProvider = currentPositionProvider;
        this.playerMetaHolderProvider = playerMetaHolderProvider;
        this.dvrCurrentPositionProvider = dvrCurrentPositionProvider;
        this.playerErrorFlowProvider = playerErrorFlowProvider;
        this.refreshableErrorManagerProvider = refreshableErrorManagerProvider;
    }

    @Override
    public VidioPlayerEventManager get() {
        // Java evaluates the arguments left to right, so providers are queried in field order from
        // player to refreshableErrorManager; if one throws, the rest are not queried and no
        // manager is built. Routing through the static helper rather than calling the module here
        // keeps the null check on this path too.
        return provideVidioPlayerEventDispatcher$vidioplayer_release(module, playerProvider.get(), vidioEventManagerFactoryProvider.get(), bandwidthMeterProvider.get(), playerTrackSelectorProvider.get(), videoTrackSelectionProvider.get(), playEventInitiatorProvider.get(), currentPositionProvider.get(), playerMetaHolderProvider.get(), dvrCurrentPositionProvider.get(), playerErrorFlowProvider.get(), refreshableErrorManagerProvider.get());
    }

    /**
     * Each argument is passed through Providers.asDaggerProvider, so the fields hold what that call returns rather than
     * the objects given here. Parameter order must match the constructor exactly, because several
     * parameters differ only by type argument.
     */
    public static VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory create(VidioPlayerModule module,
            javax.inject.Provider<ExoPlayer> playerProvider,
            javax.inject.Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            javax.inject.Provider<BandwidthMeter> bandwidthMeterProvider,
            javax.inject.Provider<PlayerTrackSelector> playerTrackSelectorProvider,
            javax.inject.Provider<VideoQualitySelection> videoTrackSelectionProvider,
            javax.inject.Provider<PlayEventInitiator> playEventInitiatorProvider,
            javax.inject.Provider<CurrentPositionProvider> currentPositionProvider,
            javax.inject.Provider<PlayerMetaHolder> playerMetaHolderProvider,
            javax.inject.Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            javax.inject.Provider<PlayerErrorFlow> playerErrorFlowProvider,
            javax.inject.Provider<RefreshableErrorManager> refreshableErrorManagerProvider) {
        // Each javax argument is adapted separately, in the same order, and the result goes to the
        // same constructor the other overload calls.
        return new VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(playerProvider), Providers.asDaggerProvider(vidioEventManagerFactoryProvider), Providers.asDaggerProvider(bandwidthMeterProvider), Providers.asDaggerProvider(playerTrackSelectorProvider), Providers.asDaggerProvider(videoTrackSelectionProvider), Providers.asDaggerProvider(playEventInitiatorProvider), Providers.asDaggerProvider(currentPositionProvider), Providers.asDaggerProvider(playerMetaHolderProvider), Providers.asDaggerProvider(dvrCurrentPositionProvider), Providers.asDaggerProvider(playerErrorFlowProvider), Providers.asDaggerProvider(refreshableErrorManagerProvider));
    }

    /**
     * Takes providers already of the dagger.internal type and stores them as they are, with no
     * adaptation step.
     */
    public static VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory create(VidioPlayerModule module,
            Provider<ExoPlayer> playerProvider,
            Provider<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            Provider<BandwidthMeter> bandwidthMeterProvider,
            Provider<PlayerTrackSelector> playerTrackSelectorProvider,
            Provider<VideoQualitySelection> videoTrackSelectionProvider,
            Provider<PlayEventInitiator> playEventInitiatorProvider,
            Provider<CurrentPositionProvider> currentPositionProvider,
            Provider<PlayerMetaHolder> playerMetaHolderProvider,
            Provider<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            Provider<PlayerErrorFlow> playerErrorFlowProvider,
            Provider<RefreshableErrorManager> refreshableErrorManagerProvider) {
        return new VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(module, playerProvider, vidioEventManagerFactoryProvider, bandwidthMeterProvider, playerTrackSelectorProvider, videoTrackSelectionProvider, playEventInitiatorProvider, currentPositionProvider, playerMetaHolderProvider, dvrCurrentPositionProvider, playerErrorFlowProvider, refreshableErrorManagerProvider);
    }

    /**
     * Builds a manager from already resolved values with no factory instance, taking the module as
     * an explicit parameter so any module object can serve; get() relies on it for every call.
     */
    public static VidioPlayerEventManager provideVidioPlayerEventDispatcher$vidioplayer_release(
            VidioPlayerModule instance, ExoPlayer player,
            VidioEventManagerFactory vidioEventManagerFactory, BandwidthMeter bandwidthMeter,
            PlayerTrackSelector playerTrackSelector, VideoQualitySelection videoTrackSelection,
            PlayEventInitiator playEventInitiator, CurrentPositionProvider currentPositionProvider,
            PlayerMetaHolder playerMetaHolder,
            DvrCurrentPositionProvider dvrCurrentPositionProvider,
            PlayerErrorFlow playerErrorFlow, RefreshableErrorManager refreshableErrorManager) {
        // All construction and wiring of the eleven dependencies happens inside the module method;
        // this helper only adds the null check that follows.
        VidioPlayerEventManager eventManager = instance.provideVidioPlayerEventDispatcher$vidioplayer_release(player, vidioEventManagerFactory, bandwidthMeter, playerTrackSelector, videoTrackSelection, playEventInitiator, currentPositionProvider, playerMetaHolder, dvrCurrentPositionProvider, playerErrorFlow, refreshableErrorManager);
        // Every manager from this path goes through Preconditions.checkNotNullFromProvides before it is returned. Building one
        // straight from the module skips that call.
        Preconditions.checkNotNullFromProvides(eventManager);
        return eventManager;
    }
}
