/*
 * Supplies a VidioPlayerEventHolder by calling the module's external-holder method and rejecting a
 * null result. The module is captured once, and every get() asks it again, so this class never
 * caches a holder and any reuse is up to the module.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Provider;

import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder;

import dagger.internal.Preconditions;

public final class VidioPlayerModule_ProvideExternalEventHolder$vidioplayer_releaseFactory implements Provider<VidioPlayerEventHolder> {
    private final VidioPlayerModule module;

    public VidioPlayerModule_ProvideExternalEventHolder$vidioplayer_releaseFactory(VidioPlayerModule module) {
        this.module = module;
    }

    public static VidioPlayerModule_ProvideExternalEventHolder$vidioplayer_releaseFactory create(VidioPlayerModule vidioPlayerModule) {
        return new VidioPlayerModule_ProvideExternalEventHolder$vidioplayer_releaseFactory(vidioPlayerModule);
    }

    /**
     * Static entry point that needs no factory instance. A null holder from the module makes this
     * throw here instead of reaching the consumer.
     */
    public static VidioPlayerEventHolder provideExternalEventHolder$vidioplayer_release(VidioPlayerModule vidioPlayerModule) {
        VidioPlayerEventHolder holder = vidioPlayerModule.provideExternalEventHolder$vidioplayer_release();
        Preconditions.checkNotNullFromProvides(holder);
        return holder;
    }

    @Override // dagger.internal.Provider
    public VidioPlayerEventHolder get() {
        return provideExternalEventHolder$vidioplayer_release(this.module);
    }
}
