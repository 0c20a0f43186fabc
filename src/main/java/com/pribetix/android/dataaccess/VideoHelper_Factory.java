/*
 * Dagger factory for VideoHelper: each get() builds a new instance from the DatabaseHelper the
 * provider supplies at that moment. The constructor's null check runs only when Java assertions
 * are enabled.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoHelper_Factory implements Factory<VideoHelper> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public VideoHelper_Factory(Provider<DatabaseHelper> databaseHelperProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public VideoHelper get() {
    return new VideoHelper(databaseHelperProvider.get());
  }

  public static Factory<VideoHelper> create(Provider<DatabaseHelper> databaseHelperProvider) {
    return new VideoHelper_Factory(databaseHelperProvider);
  }
}
