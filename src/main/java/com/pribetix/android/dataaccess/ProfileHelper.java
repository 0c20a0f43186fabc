package com.pribetix.android.dataaccess;

import com.pribetix.android.model.Profile;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.logging.DebugLogger;

import rx.k;

public class ProfileHelper {

  private DatabaseHelper databaseHelper;
  private final AuthenticationManager authManager;

  public ProfileHelper(DatabaseHelper databaseHelper, AuthenticationManager authManager) {
    this.databaseHelper = databaseHelper;
    this.authManager = authManager;
  }

  /**
   * Read from the current authentication, not from the Profile table. With no authentication,
   * k.c() is returned.
   */
  public k<Profile> getProfile() {
    k<Profile> ret;

    if (authManager.getAuthentication() != null) {
      ret = k.a(authManager.getAuthentication().profile);
    } else {
      ret = k.c();
    }

    return ret;
  }

  public k<Integer> getUserId() {
    if (authManager.getAuthentication() != null) {
      return k.a(authManager.getAuthentication().profile.id);
    } else {
      return k.c();
    }
  }

  /**
   * Delete then insert keeps at most one row. Errors are logged. If the insert fails after the
   * delete, the table stays empty.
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
