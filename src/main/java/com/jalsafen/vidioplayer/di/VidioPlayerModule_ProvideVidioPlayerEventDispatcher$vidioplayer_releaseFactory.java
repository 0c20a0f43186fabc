package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import b80.a_2;

import com.jalsafen.vidioplayer.api.CurrentPositionProvider;
import com.jalsafen.vidioplayer.api.DvrCurrentPositionProvider;
import com.jalsafen.vidioplayer.api.PlayerMetaHolder;
import com.jalsafen.vidioplayer.internal.PlayEventInitiator;
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow;
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.VideoTrackSelection;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager;

import eventmanager.VidioEventManagerFactory;

import l6.b_2;

import l7.d_2;

import p50.e_2;
import p50.f_2;

/**
 * Builds a VidioPlayerEventManager by resolving each stored provider and handing the results to
 * VidioPlayerModule. The fields are final and set once, so a factory instance always draws from
 * the same eleven providers.
 */
public final class VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory implements e_2<VidioPlayerEventManager> {
    private final VidioPlayerModule module;

    private final e_2<ExoPlayer> playerProvider;

    private final e_2<VidioEventManagerFactory> vidioEventManagerFactoryProvider;

    private final e_2<d_2> bandwidthMeterProvider;

    private final e_2<PlayerTrackSelector> playerTrackSelectorProvider;

    private final e_2<VideoTrackSelection> videoTrackSelectionProvider;

    private final e_2<PlayEventInitiator> playEventInitiatorProvider;

    private final e_2<CurrentPositionProvider> currentPositionProvider;

    private final e_2<PlayerMetaHolder> playerMetaHolderProvider;

    private final e_2<DvrCurrentPositionProvider> dvrCurrentPositionProvider;

    private final e_2<PlayerErrorFlow> playerErrorFlowProvider;

    private final e_2<RefreshableErrorManager> refreshableErrorManagerProvider;

    public VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(VidioPlayerModule module,
            e_2<ExoPlayer> playerProvider,
            e_2<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            e_2<d_2> bandwidthMeterProvider,
            e_2<PlayerTrackSelector> playerTrackSelectorProvider,
            e_2<VideoTrackSelection> videoTrackSelectionProvider,
            e_2<PlayEventInitiator> playEventInitiatorProvider,
            e_2<CurrentPositionProvider> currentPositionProvider,
            e_2<PlayerMetaHolder> playerMetaHolderProvider,
            e_2<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            e_2<PlayerErrorFlow> playerErrorFlowProvider,
            e_2<RefreshableErrorManager> refreshableErrorManagerProvider) {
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
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // starting with the player. If one throws, the later ones are never queried and no manager
        // is built. Every call queries all of them again, so whether callers share one manager
        // depends on the module and the providers.
        return provideVidioPlayerEventDispatcher$vidioplayer_release(module, playerProvider.get(), vidioEventManagerFactoryProvider.get(), bandwidthMeterProvider.get(), playerTrackSelectorProvider.get(), videoTrackSelectionProvider.get(), playEventInitiatorProvider.get(), currentPositionProvider.get(), playerMetaHolderProvider.get(), dvrCurrentPositionProvider.get(), playerErrorFlowProvider.get(), refreshableErrorManagerProvider.get());
    }

    /**
     * Each argument is passed through f_2.a, so the fields hold what that call returns rather than
     * the objects given here. Parameter order must match the constructor exactly, because several
     * parameters differ only by type argument.
     */
    public static VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory create(VidioPlayerModule module,
            a_2<ExoPlayer> playerProvider,
            a_2<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            a_2<d_2> bandwidthMeterProvider,
            a_2<PlayerTrackSelector> playerTrackSelectorProvider,
            a_2<VideoTrackSelection> videoTrackSelectionProvider,
            a_2<PlayEventInitiator> playEventInitiatorProvider,
            a_2<CurrentPositionProvider> currentPositionProvider,
            a_2<PlayerMetaHolder> playerMetaHolderProvider,
            a_2<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            a_2<PlayerErrorFlow> playerErrorFlowProvider,
            a_2<RefreshableErrorManager> refreshableErrorManagerProvider) {
        return new VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(module, f_2.a(playerProvider), f_2.a(vidioEventManagerFactoryProvider), f_2.a(bandwidthMeterProvider), f_2.a(playerTrackSelectorProvider), f_2.a(videoTrackSelectionProvider), f_2.a(playEventInitiatorProvider), f_2.a(currentPositionProvider), f_2.a(playerMetaHolderProvider), f_2.a(dvrCurrentPositionProvider), f_2.a(playerErrorFlowProvider), f_2.a(refreshableErrorManagerProvider));
    }

    /**
     * Stores the given providers unchanged, with nothing wrapped.
     */
    public static VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory create(VidioPlayerModule module,
            e_2<ExoPlayer> playerProvider,
            e_2<VidioEventManagerFactory> vidioEventManagerFactoryProvider,
            e_2<d_2> bandwidthMeterProvider,
            e_2<PlayerTrackSelector> playerTrackSelectorProvider,
            e_2<VideoTrackSelection> videoTrackSelectionProvider,
            e_2<PlayEventInitiator> playEventInitiatorProvider,
            e_2<CurrentPositionProvider> currentPositionProvider,
            e_2<PlayerMetaHolder> playerMetaHolderProvider,
            e_2<DvrCurrentPositionProvider> dvrCurrentPositionProvider,
            e_2<PlayerErrorFlow> playerErrorFlowProvider,
            e_2<RefreshableErrorManager> refreshableErrorManagerProvider) {
        return new VidioPlayerModule_ProvideVidioPlayerEventDispatcher$vidioplayer_releaseFactory(module, playerProvider, vidioEventManagerFactoryProvider, bandwidthMeterProvider, playerTrackSelectorProvider, videoTrackSelectionProvider, playEventInitiatorProvider, currentPositionProvider, playerMetaHolderProvider, dvrCurrentPositionProvider, playerErrorFlowProvider, refreshableErrorManagerProvider);
    }

    /**
     * Static so a manager can be built from already-resolved dependencies without a factory
     * instance. The module instance must be non-null, since it receives the call.
     */
    public static VidioPlayerEventManager provideVidioPlayerEventDispatcher$vidioplayer_release(
            VidioPlayerModule instance, ExoPlayer player,
            VidioEventManagerFactory vidioEventManagerFactory, d_2 bandwidthMeter,
            PlayerTrackSelector playerTrackSelector, VideoTrackSelection videoTrackSelection,
            PlayEventInitiator playEventInitiator, CurrentPositionProvider currentPositionProvider,
            PlayerMetaHolder playerMetaHolder,
            DvrCurrentPositionProvider dvrCurrentPositionProvider,
            PlayerErrorFlow playerErrorFlow, RefreshableErrorManager refreshableErrorManager) {
        VidioPlayerEventManager eventManager = instance.provideVidioPlayerEventDispatcher$vidioplayer_release(player, vidioEventManagerFactory, bandwidthMeter, playerTrackSelector, videoTrackSelection, playEventInitiator, currentPositionProvider, playerMetaHolder, dvrCurrentPositionProvider, playerErrorFlow, refreshableErrorManager);
        // Every manager from this path goes through b_2.c before it is returned. Building one
        // straight from the module skips that call.
        b_2.c(eventManager);
        return eventManager;
    }
}
