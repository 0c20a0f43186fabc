/*
 * Sets the presenter and Firebase token provider fields of a RegistrationActivity from two Dagger
 * providers. The constructor or create keeps the providers, and injectMembers asks each one for a
 * value at call time, presenter first, then token provider. The static setters write the
 * activity's fields directly, so they can also be called on their own.
 */
package com.pribetix.android.v4.registration.ui;

import com.pribetix.android.data.firebase.token.FirebaseTokenProvider;
import com.pribetix.android.v4.registration.presentation.RegistrationContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
  implements MembersInjector<RegistrationActivity>
{
  private final Provider<RegistrationContract.Presenter> presenterProvider;
  private final Provider<FirebaseTokenProvider> firebaseTokenProvider;

  public RegistrationActivity_MembersInjector(Provider<RegistrationContract.Presenter> presenterProvider, Provider<FirebaseTokenProvider> firebaseTokenProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<RegistrationContract.Presenter> presenterProvider, Provider<FirebaseTokenProvider> firebaseTokenProvider) {
    return new RegistrationActivity_MembersInjector(presenterProvider, firebaseTokenProvider);
  }

  public static void injectFirebaseToken(RegistrationActivity activity, FirebaseTokenProvider firebaseToken) {
    activity.firebaseToken = firebaseToken;
  }

  public static void injectPresenter(RegistrationActivity activity, RegistrationContract.Presenter presenter) {
    activity.presenter = presenter;
  }

  public void injectMembers(RegistrationActivity activity) {
    // Values are fetched on each injectMembers call, not at construction, so a provider is only
    // asked when an activity is actually injected.
    injectPresenter(activity, this.presenterProvider.get());
    injectFirebaseToken(activity, this.firebaseTokenProvider.get());
  }
}
