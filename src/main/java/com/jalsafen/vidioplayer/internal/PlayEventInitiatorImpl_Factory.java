/*
 * Supplies a new PlayEventInitiatorImpl, which needs no dependencies, on each get() or
 * newInstance() call, while create() always returns one shared factory.
 */
package com.jalsafen.vidioplayer.internal;

import com.jalsafen.videoplayer2.internal.PlayEventInitiatorImpl;

import dagger.internal.Provider;

public final class PlayEventInitiatorImpl_Factory implements Provider<PlayEventInitiatorImpl> {
    @Override
    public PlayEventInitiatorImpl get() {
        return newInstance();
    }

    public static PlayEventInitiatorImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PlayEventInitiatorImpl newInstance() {
        return new PlayEventInitiatorImpl();
    }

    /**
     * Initialized on first access to INSTANCE, so the shared factory exists only once create() has
     * run.
     */
    private static final class InstanceHolder {
        static final PlayEventInitiatorImpl_Factory INSTANCE = new PlayEventInitiatorImpl_Factory();
    }
}
