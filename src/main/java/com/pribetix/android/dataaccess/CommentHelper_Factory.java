package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CommentHelper on every get(), taking the DatabaseHelper from the provider at that
 * call.
 */
public final class CommentHelper_Factory implements Factory<CommentHelper> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public CommentHelper_Factory(Provider<DatabaseHelper> databaseHelperProvider) {
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CommentHelper get() {
    return new CommentHelper(databaseHelperProvider.get());
  }

  public static Factory<CommentHelper> create(Provider<DatabaseHelper> databaseHelperProvider) {
    return new CommentHelper_Factory(databaseHelperProvider);
  }
}
