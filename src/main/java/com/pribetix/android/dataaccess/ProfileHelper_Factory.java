/*
 * Dagger factory for ProfileHelper: each get() creates a new instance from the current values of
 * both providers. The null checks on the providers run only when Java assertions are enabled.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.pribetix.android.v2.AuthenticationManager;

public final class ProfileHelper_Factory implements Factory<ProfileHelper> {
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public ProfileHelper_Factory(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public ProfileHelper get() {
    // Both providers are asked on every get(), so whether the DatabaseHelper and
    // AuthenticationManager are shared depends on how those providers are scoped.
    return new ProfileHelper(databaseHelperProvider.get(), authenticationManagerProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as Factory rather than the concrete class.
   */
  public static Factory<ProfileHelper> create(Provider<DatabaseHelper> databaseHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new ProfileHelper_Factory(databaseHelperProvider, authenticationManagerProvider);
  }
}
