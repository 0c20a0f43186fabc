/*
 * Builds SavedSubtitleInitiator objects from a TrackController given at call time plus a
 * SavedSubtitleGetter taken from a stored provider. Because the controller comes from the caller,
 * get takes it as an argument instead of implementing Provider, and
 * SavedSubtitleInitiator_Factory_Impl forwards its create calls here.
 */
package com.jalsafen.vidioplayer.internal;

import javax.inject.Provider;

import com.jalsafen.vidioplayer.api.TrackController;
import com.jalsafen.vidioplayer.api.subtitle.SavedSubtitleGetter;


import dagger.internal.Providers;

public final class SavedSubtitleInitiator_Factory {

  private final dagger.internal.Provider<SavedSubtitleGetter> savedSubtitleGetterProvider;

  public SavedSubtitleInitiator_Factory(dagger.internal.Provider<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    this.savedSubtitleGetterProvider = savedSubtitleGetterProvider;
  }

  /**
   * Asks the provider for a getter on every call, so two calls can receive different getters if
   * the provider yields new ones.
   */
  public SavedSubtitleInitiator get(TrackController controller) {
    return newInstance(controller, savedSubtitleGetterProvider.get());
  }

  /**
   * Adapts a javax.inject provider before storing it; the overload below stores a dagger.internal
   * one as is.
   */
  public static SavedSubtitleInitiator_Factory create(Provider<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    return new SavedSubtitleInitiator_Factory(Providers.asDaggerProvider(savedSubtitleGetterProvider));
  }

  public static SavedSubtitleInitiator_Factory create(dagger.internal.Provider<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    return new SavedSubtitleInitiator_Factory(savedSubtitleGetterProvider);
  }

  public static SavedSubtitleInitiator newInstance(TrackController controller,
      SavedSubtitleGetter savedSubtitleGetter) {
    return new SavedSubtitleInitiator(controller, savedSubtitleGetter);
  }
}
