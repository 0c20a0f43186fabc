package com.jalsafen.vidioplayer.internal;

import b80.a_2;

import com.jalsafen.vidioplayer.api.TrackController;
import com.jalsafen.vidioplayer.api.subtitle.SavedSubtitleGetter;

import p50.e_2;
import p50.f_2;

/**
 * Not a provider itself, because each initiator needs a TrackController known only at call time.
 * Only the getter comes from a provider.
 */
public final class SavedSubtitleInitiator_Factory {

  private final e_2<SavedSubtitleGetter> savedSubtitleGetterProvider;

  public SavedSubtitleInitiator_Factory(e_2<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    this.savedSubtitleGetterProvider = savedSubtitleGetterProvider;
  }

  /**
   * Queries the getter provider again on each call and always returns a new
   * SavedSubtitleInitiator.
   */
  public SavedSubtitleInitiator get(TrackController controller) {
    return newInstance(controller, savedSubtitleGetterProvider.get());
  }

  /**
   * The argument is passed through f_2.a before it is stored.
   */
  public static SavedSubtitleInitiator_Factory create(a_2<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    return new SavedSubtitleInitiator_Factory(f_2.a(savedSubtitleGetterProvider));
  }

  public static SavedSubtitleInitiator_Factory create(e_2<SavedSubtitleGetter> savedSubtitleGetterProvider) {
    return new SavedSubtitleInitiator_Factory(savedSubtitleGetterProvider);
  }

  public static SavedSubtitleInitiator newInstance(TrackController controller,
      SavedSubtitleGetter savedSubtitleGetter) {
    return new SavedSubtitleInitiator(controller, savedSubtitleGetter);
  }
}
