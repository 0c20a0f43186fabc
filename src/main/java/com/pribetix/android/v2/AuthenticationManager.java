package com.pribetix.android.v2;

import android.database.Cursor;

import com.pribetix.android.model.Profile;
import com.pribetix.database.internal.DatabaseHelper;

/**
 * The signed-in user, as stored in the Authentication and Profile tables.
 */
public class AuthenticationManager {

  private final DatabaseHelper databaseHelper;

  public AuthenticationManager(DatabaseHelper databaseHelper) {
    this.databaseHelper = databaseHelper;
  }

  /** The stored sign-in with its profile; null when nobody is signed in. */
  public Authentication getAuthentication() {
    try (Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(
        "SELECT p.* FROM Authentication a, Profile p WHERE a.id = p.id LIMIT 1", new String[0])) {
      return cursor.moveToFirst() ? new Authentication(Profile.MAPPER.map(cursor)) : null;
    }
  }

  /** Stores a sign-in: its token, and the profile row the sign-in is read back with. */
  public void saveAuthentication(long id, String token, String email) {
    saveAuthentication(id, token, email, false);
  }

  /** Stores a sign-in, its profile row telling whether the user may broadcast live. */
  public void saveAuthentication(long id, String token, String email, boolean broadcaster) {
    android.database.sqlite.SQLiteDatabase database = databaseHelper.getWritableDatabase();
    android.content.ContentValues authentication = new android.content.ContentValues();
    authentication.put("id", id);
    authentication.put("token", token);
    authentication.put("email", email);
    database.replace("Authentication", null, authentication);
    android.content.ContentValues profile = new android.content.ContentValues();
    profile.put("id", id);
    profile.put("email", email);
    profile.put("broadcaster", broadcaster);
    database.insertWithOnConflict("Profile", null, profile, android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE);
  }

  /** Signs out: forgets the stored sign-in and the signed-in user's profile row. */
  public void clearAuthentication() {
    android.database.sqlite.SQLiteDatabase database = databaseHelper.getWritableDatabase();
    database.delete("Profile", "id IN (SELECT id FROM Authentication)", null);
    database.delete("Authentication", null, null);
  }

  public static class Authentication {
    public final Profile profile;

    Authentication(Profile profile) {
      this.profile = profile;
    }

    public String email() {
      return profile.email();
    }
  }
}
