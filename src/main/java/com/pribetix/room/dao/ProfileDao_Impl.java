/*
 * Implements ProfileDao with SQLite statements on the RoomDatabases instance it is given. Writes
 * go through an insertion adapter or a shared delete statement, each inside a transaction. Both
 * reads use selectProfile, which maps the first row of profile to a ProfileModel by column
 * position. getProfileMaybe runs it once, while observeProfile runs it again each time the
 * database's invalidation tracker reports that profile changed. The positions used for binding and
 * reading must follow the column order of the profile table.
 */
package com.pribetix.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.InvalidationTracker;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pribetix.room.model.ProfileModel;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/** ProfileDao over RoomDatabases, as Room's compiler writes it. */
public final class ProfileDao_Impl implements ProfileDao {
    /**
     * One query text serves both reads, so the one-shot read and the observed read pick a row the
     * same way.
     */
    private static final String SELECT_PROFILE = "SELECT * FROM profile LIMIT 1";
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ProfileModel> __insertionAdapterOfProfileModel;
    /**
     * A reused delete statement; deleteProfile acquires it and must release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

    public ProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfileModel = new EntityInsertionAdapter<ProfileModel>(__db) {
            @Override
            protected String createQuery() {
                // There are twenty-two placeholders, one per column of profile in table order.
                // INSERT OR REPLACE lets a save over an existing id overwrite that row instead of
                // failing on the primary key.
                return "INSERT OR REPLACE INTO `profile` VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ProfileModel value) {
                // Positions are 1-based and follow the column order. Position 1 is id, and 2
                // through 9 are the NOT NULL text columns, bound directly. Positions 10 onward go
                // through helpers that write NULL for a missing value.
                stmt.bindLong(1, value.getProfileId());
                stmt.bindString(2, value.getFullName());
                stmt.bindString(3, value.getName());
                stmt.bindString(4, value.getUsername());
                stmt.bindString(5, value.getDescription());
                stmt.bindString(6, value.getEmail());
                stmt.bindString(7, value.getBirthDate());
                stmt.bindString(8, value.getPhone());
                stmt.bindString(9, value.getGender());
                bindLong(stmt, 10, value.getFollowerCount());
                bindLong(stmt, 11, value.getFollowingCount());
                bindLong(stmt, 12, value.getChannelsCount());
                bindLong(stmt, 13, value.getTotalVideosPublished());
                // Booleans are stored as integers, so isVerifiedUgc true becomes 1, false becomes
                // 0, and null becomes SQL NULL.
                bindBoolean(stmt, 14, value.isVerifiedUgc());
                bindBoolean(stmt, 15, value.isEmailVerified());
                bindBoolean(stmt, 16, value.isPhoneVerified());
                bindString(stmt, 17, value.getAvatarUrl());
                bindString(stmt, 18, value.getCoverUrl());
                bindString(stmt, 19, value.getLastSignInAt());
                bindString(stmt, 20, value.getCurrentSignInAt());
                bindBoolean(stmt, 21, value.isBroadcaster());
                bindBoolean(stmt, 22, value.isPasswordSet());
            }
        };
        this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM profile";
            }
        };
    }

    private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) stmt.bindNull(index); else stmt.bindLong(index, value);
    }

    private static void bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
        if (value == null) stmt.bindNull(index); else stmt.bindLong(index, value ? 1 : 0);
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
    }

    @Override
    public void saveProfile(ProfileModel profile) {
        // This refuses to run inside a suspending transaction. The insert commits only if it
        // finishes without throwing, because endTransaction rolls back when
        // setTransactionSuccessful was not reached.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProfileModel.insert(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteProfile() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it is returned for reuse even when the delete throws.
        SupportSQLiteStatement stmt = __preparedStmtOfDeleteProfile.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfile.release(stmt);
        }
    }

    @Override
    public Maybe<ProfileModel> getProfileMaybe() {
        // A null from selectProfile, meaning an empty table, makes the Maybe complete without a
        // value instead of failing.
        return Maybe.fromCallable(selectProfile());
    }

    @Override
    public Observable<ProfileModel> observeProfile() {
        // Emits the row now and again each time the table changes; an empty table emits nothing.
        return Observable.create(emitter -> {
            // This is built once per subscription and called again on each invalidation; each call
            // takes a fresh pooled query.
            Callable<ProfileModel> select = selectProfile();
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer("profile") {
                @Override
                public void onInvalidated(Set<String> tables) {
                    try {
                        ProfileModel profile = select.call();
                        // After deleteProfile, subscribers receive nothing until a profile is
                        // saved again.
                        if (profile != null) emitter.onNext(profile);
                    } catch (Exception e) {
                        // tryOnError does not throw when the subscriber has already disposed; the
                        // exception is then dropped.
                        emitter.tryOnError(e);
                    }
                }
            };
            // Registering before the first read means a change made while that read runs still
            // triggers another read.
            __db.getInvalidationTracker().addObserver(observer);
            // Disposing the Observable unregisters the observer, so the tracker stops running the
            // query again.
            emitter.setCancellable(() -> __db.getInvalidationTracker().removeObserver(observer));
            // The first emission goes through the invalidation path with a null table set, which
            // onInvalidated never reads.
            observer.onInvalidated(null);
        });
    }

    /** Reads the first row of `profile`; null when the table is empty. */
    private Callable<ProfileModel> selectProfile() {
        return () -> {
            // The query takes no bind arguments, hence 0, and it is released back to the pool in
            // finally.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_PROFILE, 0);
            // The cursor is closed by try-with-resources. false asks DBUtil not to copy the
            // cursor, and null passes no cancellation signal.
            try (Cursor c = DBUtil.query(__db, statement, false, null)) {
                if (!c.moveToFirst()) return null;
                // Cursor columns are 0-based, one less than the bind positions. For example, index
                // 13 is isVerifiedUgc: it reads as null when NULL, otherwise true for any nonzero
                // value.
                return new ProfileModel(c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                        c.isNull(9) ? null : c.getLong(9), c.isNull(10) ? null : c.getLong(10),
                        c.isNull(11) ? null : c.getLong(11), c.isNull(12) ? null : c.getLong(12),
                        c.isNull(13) ? null : c.getInt(13) != 0, c.isNull(14) ? null : c.getInt(14) != 0,
                        c.isNull(15) ? null : c.getInt(15) != 0, c.getString(16), c.getString(17),
                        c.getString(18), c.getString(19), c.isNull(20) ? null : c.getInt(20) != 0,
                        c.isNull(21) ? null : c.getInt(21) != 0);
            } finally {
                statement.release();
            }
        };
    }
}
