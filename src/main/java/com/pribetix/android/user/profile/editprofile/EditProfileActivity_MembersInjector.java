/*
 * Fills the dependencies of an existing EditProfileActivity rather than constructing one.
 * injectMembers() first hands the instance and the resolved DispatchingAndroidInjector to a_2.a,
 * then sets the activity's viewModelFactory field from its provider.
 */
package com.pribetix.android.user.profile.editprofile;

import dagger.android.DispatchingAndroidInjector;

import injector.MembersInjector;

import inject.Provider;

import viewmodel.ViewModelFactory;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public EditProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers().
   */
  public static MembersInjector<EditProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new EditProfileActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    dagger.android.support.a_2.a(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory on EditProfileActivity cannot be private; this
   * static form also lets callers set the factory without providers.
   */
  public static void injectViewModelFactory(EditProfileActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
