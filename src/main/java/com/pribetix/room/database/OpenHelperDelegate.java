/*
 * Tells RoomOpenHelper how to create, drop and check the profile table, and starts change tracking
 * when the database opens. createAllTables runs CREATE_PROFILE, and onValidateSchema checks the
 * table found on disk by its column count and one column name.
 */
package com.pribetix.room.database;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates, drops and checks the `profile` table of RoomDatabases for RoomOpenHelper (the schema
 * of ProfileModel).
 */
final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The column order here fixes the positions ProfileDao_Impl binds and reads. id and the text
     * columns fullName through gender are NOT NULL; all other columns may hold NULL.
     */
    static final String CREATE_PROFILE = "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, "
            + "`fullName` TEXT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `description` TEXT NOT NULL, "
            + "`email` TEXT NOT NULL, `birthDate` TEXT NOT NULL, `phone` TEXT NOT NULL, `gender` TEXT NOT NULL, "
            + "`followerCount` INTEGER, `followingCount` INTEGER, `channelsCount` INTEGER, `totalVideosPublished` INTEGER, "
            + "`isVerifiedUgc` INTEGER, `isEmailVerified` INTEGER, `isPhoneVerified` INTEGER, `avatarUrl` TEXT, "
            + "`coverUrl` TEXT, `lastSignInAt` TEXT, `currentSignInAt` TEXT, `isBroadcaster` INTEGER, "
            + "`isPasswordSet` INTEGER, PRIMARY KEY(`id`))";

    private final RoomDatabases database;

    OpenHelperDelegate(RoomDatabases database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL(CREATE_PROFILE);
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profile`");
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Starts the invalidation tracking that observeProfile registers with, each time the
        // database opens.
        database.initInvalidationTracker(db);
    }

    @NonNull
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        TableInfo existing = TableInfo.read(db, "profile");
        // The check passes only with exactly 22 columns including isPasswordSet. A 21-column table
        // lacking that column fails, and the message then carries the table as read.
        boolean valid = existing.columns.size() == 22 && existing.columns.containsKey("isPasswordSet");
        return new RoomOpenHelper.ValidationResult(valid, valid ? null : "profile(ProfileModel): " + existing);
    }
}
