/*
 * Gives access to the signed-in user's profile. Reads come from the AuthenticationManager's
 * current authentication as RxJava observables that emit one value or complete empty. Writes go to
 * the Profile table with raw SQLite calls.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.model.Profile;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.logging.DebugLogger;

import rx.Observable;

public class ProfileHelper {

  private DatabaseHelper databaseHelper;
  private final AuthenticationManager authManager;

  public ProfileHelper(DatabaseHelper databaseHelper, AuthenticationManager authManager) {
    this.databaseHelper = databaseHelper;
    this.authManager = authManager;
  }

  /**
   * Read from the current authentication, not from the Profile table. With no authentication,
   * Observable.empty() is returned.
   */
  public Observable<Profile> getProfile() {
    Observable<Profile> ret;

    if (authManager.getAuthentication() != null) {
      ret = Observable.just(authManager.getAuthentication().profile);
    } else {
      ret = Observable.empty();
    }

    return ret;
  }

  /**
   * Emits the current authentication's profile id, or completes without a value when nobody is
   * signed in.
   */
  public Observable<Integer> getUserId() {
    if (authManager.getAuthentication() != null) {
      return Observable.just(authManager.getAuthentication().profile.id);
    } else {
      return Observable.empty();
    }
  }

  /**
   * Deletes every Profile row before inserting, so after success the table holds only this
   * profile. Any Throwable is logged and swallowed, and the caller is not told.
   */
  public void saveProfile(Profile p) {
    try {
      databaseHelper.getWritableDatabase().delete("Profile", null, new String[0]);
      databaseHelper.getWritableDatabase()
          .insert("Profile", null, Profile.FACTORY.marshal(p).asContentValues());
    } catch (Throwable e) {
      DebugLogger.error("Error", e);
    }
  }
}
