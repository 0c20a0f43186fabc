/*
 * Implements SavedSubtitleInitiator.Factory by forwarding each create call to a
 * SavedSubtitleInitiator_Factory, so callers holding only the interface can pass a TrackController
 * and get a new initiator. The two static methods wrap one such implementation in an
 * InstanceFactory, typed as a dagger.internal or javax.inject Provider, which returns that same
 * object on every get.
 */
package com.jalsafen.vidioplayer.internal;

import javax.inject.Provider;

import com.jalsafen.vidioplayer.api.TrackController;

import dagger.internal.InstanceFactory;


public final class SavedSubtitleInitiator_Factory_Impl implements SavedSubtitleInitiator.Factory {

  private final SavedSubtitleInitiator_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains instances only through the static
   * methods.
   */
  SavedSubtitleInitiator_Factory_Impl(SavedSubtitleInitiator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SavedSubtitleInitiator create(TrackController controller) {
    return this.delegateFactory.get(controller);
  }

  public static dagger.internal.Provider<SavedSubtitleInitiator.Factory> createFactoryProvider(
      SavedSubtitleInitiator_Factory delegateFactory) {
    return InstanceFactory.create(new SavedSubtitleInitiator_Factory_Impl(delegateFactory));
  }

  public static Provider<SavedSubtitleInitiator.Factory> create(
      SavedSubtitleInitiator_Factory delegateFactory) {
    return InstanceFactory.create(new SavedSubtitleInitiator_Factory_Impl(delegateFactory));
  }
}
