/*
 * Builds the internal VidioPlayerEventHolder from an AdViewProvider, the player config and an
 * ExoPlayer by resolving each from its provider and passing them to the module. The providers are
 * resolved on every get(), in ad view, config, player order, so no instance is kept here. A null
 * holder from the module is rejected before it is returned.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import androidx.media3.exoplayer.ExoPlayer;


import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder;


import androidx.media3.common.AdViewProvider;

public final class VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory implements Provider<VidioPlayerEventHolder> {
    private final Provider<AdViewProvider> adViewProvider;
    private final Provider<VidioPlayerConfig> configProvider;
    private final Provider<ExoPlayer> exoPlayerProvider;
    private final VidioPlayerModule module;

    /**
     * Only stores the providers. Nothing is resolved until get(), so building this object does not
     * create an ExoPlayer or read the config.
     */
    public VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory(VidioPlayerModule vidioPlayerModule, Provider<AdViewProvider> adViewProvider, Provider<VidioPlayerConfig> configProvider, Provider<ExoPlayer> exoPlayerProvider) {
        this.module = vidioPlayerModule;
        this.adViewProvider = adViewProvider;
        this.configProvider = configProvider;
        this.exoPlayerProvider = exoPlayerProvider;
    }

    public static VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory create(VidioPlayerModule vidioPlayerModule, Provider<AdViewProvider> adViewProvider, Provider<VidioPlayerConfig> configProvider, Provider<ExoPlayer> exoPlayerProvider) {
        return new VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory(vidioPlayerModule, adViewProvider, configProvider, exoPlayerProvider);
    }

    /**
     * Takes values that are already resolved, so it skips the providers and passes them straight
     * to the module. It throws if the module returns null.
     */
    public static VidioPlayerEventHolder provideInternalEventHolder$vidioplayer_release(VidioPlayerModule vidioPlayerModule, AdViewProvider adViewHost, VidioPlayerConfig vidioPlayerConfig, ExoPlayer exoPlayer) {
        VidioPlayerEventHolder holder = vidioPlayerModule.provideInternalEventHolder$vidioplayer_release(adViewHost, vidioPlayerConfig, exoPlayer);
        Preconditions.checkNotNull(holder);
        return holder;
    }

    @Override // inject.InstanceProvider
    public VidioPlayerEventHolder get() {
        return provideInternalEventHolder$vidioplayer_release(this.module, this.adViewProvider.get(), this.configProvider.get(), this.exoPlayerProvider.get());
    }
}
