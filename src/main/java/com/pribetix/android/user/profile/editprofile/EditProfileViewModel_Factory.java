/*
 * Builds EditProfileViewModel instances for Dagger. create() stores the two providers, and each
 * get() pulls fresh values from both and passes them to newInstance().
 */
package com.pribetix.android.user.profile.editprofile;

import dispatcher.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.EditProfileUseCase;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<EditProfileUseCase> editProfileUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Private, so instances are made only through create().
   */
  private EditProfileViewModel_Factory(Provider<EditProfileUseCase> editProfileUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.editProfileUseCaseProvider = editProfileUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Each call asks both providers again, so every get() returns a new view model.
    return newInstance(editProfileUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<EditProfileUseCase> editProfileUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new EditProfileViewModel_Factory(editProfileUseCaseProvider, dispatcherProvider);
  }

  /**
   * Builds the view model directly from ready values, with no providers involved.
   */
  public static EditProfileViewModel newInstance(EditProfileUseCase editProfileUseCase,
      DispatcherProvider dispatcherProvider) {
    return new EditProfileViewModel(editProfileUseCase, dispatcherProvider);
  }
}
