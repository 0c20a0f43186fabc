/*
 * Dagger factory for ChannelHelper: each get() builds a new instance from whatever DatabaseHelper
 * the provider supplies at that moment, so any sharing or scoping is left to the provider. The
 * null check runs only when Java assertions are enabled.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelHelper_Factory implements Factory<ChannelHelper> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ChannelHelper_Factory(Provider<DatabaseHelper> databaseHelperProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ChannelHelper get() {
    return new ChannelHelper(databaseHelperProvider.get());
  }

  public static Factory<ChannelHelper> create(Provider<DatabaseHelper> databaseHelperProvider) {
    return new ChannelHelper_Factory(databaseHelperProvider);
  }
}
