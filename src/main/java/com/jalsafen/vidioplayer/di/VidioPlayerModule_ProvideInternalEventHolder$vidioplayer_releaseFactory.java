package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.ExoPlayer;

import inject.InstanceProvider;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder;

import checks.ProvisionChecks;

import v3.AdViewHost;

/**
 * Builds the internal event holder from three providers plus the module. Unlike the external
 * holder, this one depends on the ad view host, the config and the ExoPlayer.
 */
public final class VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory implements InstanceProvider<VidioPlayerEventHolder> {
    private final InstanceProvider<AdViewHost> adViewProvider;
    private final InstanceProvider<VidioPlayerConfig> configProvider;
    private final InstanceProvider<ExoPlayer> exoPlayerProvider;
    private final VidioPlayerModule module;

    /**
     * Parameter order (module, ad view, config, player) must match create() and the module method;
     * all three providers share no type, so a swap fails to compile.
     */
    public VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory(VidioPlayerModule vidioPlayerModule, InstanceProvider<AdViewHost> adViewProvider, InstanceProvider<VidioPlayerConfig> configProvider, InstanceProvider<ExoPlayer> exoPlayerProvider) {
        this.module = vidioPlayerModule;
        this.adViewProvider = adViewProvider;
        this.configProvider = configProvider;
        this.exoPlayerProvider = exoPlayerProvider;
    }

    public static VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory create(VidioPlayerModule vidioPlayerModule, InstanceProvider<AdViewHost> adViewProvider, InstanceProvider<VidioPlayerConfig> configProvider, InstanceProvider<ExoPlayer> exoPlayerProvider) {
        return new VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory(vidioPlayerModule, adViewProvider, configProvider, exoPlayerProvider);
    }

    public static VidioPlayerEventHolder provideInternalEventHolder$vidioplayer_release(VidioPlayerModule vidioPlayerModule, AdViewHost adViewHost, VidioPlayerConfig vidioPlayerConfig, ExoPlayer exoPlayer) {
        VidioPlayerEventHolder holder = vidioPlayerModule.provideInternalEventHolder$vidioplayer_release(adViewHost, vidioPlayerConfig, exoPlayer);
        ProvisionChecks.checkNotNull(holder);
        return holder;
    }

    @Override // inject.InstanceProvider
    public VidioPlayerEventHolder get() {
        // Each get() resolves all three providers, in that order, before calling the module. Any
        // side effects of creating the ExoPlayer or ad host happen per call unless those providers
        // are scoped.
        return provideInternalEventHolder$vidioplayer_release(this.module, this.adViewProvider.get(), this.configProvider.get(), this.exoPlayerProvider.get());
    }
}
