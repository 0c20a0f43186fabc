/*
 * Produces TrackToVideoQualityConverterImpl objects, which need no dependencies.
 */
package com.jalsafen.vidioplayer.internal.view;

import dagger.internal.Provider;

public final class TrackToVideoQualityConverterImpl_Factory implements Provider<TrackToVideoQualityConverterImpl> {

    /**
     * The nested holder creates the single factory the first time create() touches it. get() still
     * returns a new converter on every call.
     */
    private static final class InstanceHolder {
        private static final TrackToVideoQualityConverterImpl_Factory INSTANCE = new TrackToVideoQualityConverterImpl_Factory();
    }

    public static TrackToVideoQualityConverterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TrackToVideoQualityConverterImpl newInstance() {
        return new TrackToVideoQualityConverterImpl();
    }

    @Override // inject.Provider
    public TrackToVideoQualityConverterImpl get() {
        return newInstance();
    }
}
