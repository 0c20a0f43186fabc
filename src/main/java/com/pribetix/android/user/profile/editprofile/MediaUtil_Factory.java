/*
 * Builds MediaUtil objects from a Context and a FirebaseCrashlytics instance taken from providers.
 * Each call to get reads both providers and constructs a new object, while newInstance builds one
 * from values already in hand.
 */
package com.pribetix.android.user.profile.editprofile;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUtil_Factory implements Factory<MediaUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  public MediaUtil_Factory(Provider<Context> contextProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    this.contextProvider = contextProvider;
    this.crashlyticsProvider = crashlyticsProvider;
  }

  /**
   * Not cached: each call yields a new MediaUtil built from the providers' current values.
   */
  @Override
  public MediaUtil get() {
    return newInstance(contextProvider.get(), crashlyticsProvider.get())
    ;
  }

  public static MediaUtil_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider) {
    return new MediaUtil_Factory(contextProvider, crashlyticsProvider);
  }

  /**
   * Construction path shared by get and by callers that already hold both dependencies.
   */
  public static MediaUtil newInstance(Context context, FirebaseCrashlytics crashlytics) {
    return new MediaUtil(context, crashlytics);
  }
}
