/*
 * Holds the Dagger modules for EditProfileViewModel. BindsModule exposes the view model as a
 * ViewModel, and KeyModule's provide() always returns true.
 */
package com.pribetix.android.user.profile.editprofile;

import androidx.lifecycle.ViewModel;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
