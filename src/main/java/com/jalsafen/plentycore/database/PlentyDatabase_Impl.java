/*
 * The Room database for the Plenty store at schema version 1, with an events table and a visit
 * table and one DAO object of each kind per database. createOpenHelper creates the tables on first
 * open. On each open it records the connection and starts change tracking before running any
 * registered callbacks.
 */
package com.jalsafen.plentycore.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.PrimaryDao;
import dao.PrimaryDao_Impl;
import dao.SecondaryDao;
import dao.SecondaryDao_Impl;
import dao.TertiaryDao;

public final class PlentyDatabase_Impl extends PlentyDatabase {
    /**
     * Each DAO is built once with this database and returned by every getter call.
     */
    private final PrimaryDao primaryDao = new PrimaryDao_Impl(this);
    private final SecondaryDao secondaryDao = new SecondaryDao_Impl(this);
    private final TertiaryDao tertiaryDao = new TertiaryDao() {
    };

    @Override
    public PrimaryDao getPrimaryDao() {
        return primaryDao;
    }

    @Override
    public SecondaryDao getSecondaryDao() {
        return secondaryDao;
    }

    @Override
    public TertiaryDao getTertiaryDao() {
        return tertiaryDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Change tracking covers both tables, so observers of either table are told when its rows
        // change.
        return new InvalidationTracker(this, "events", "visit");
    }

    @Override
    public void clearAllTables() {
        // Empties the rows but keeps the tables and their schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM events");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM visit");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // category may be null, which PlentyTracker relies on when it stores a
                // PlentyEvent. AUTOINCREMENT keeps SQLite from reusing the id of a deleted event.
                db.execSQL("CREATE TABLE IF NOT EXISTS events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, category TEXT, payload TEXT NOT NULL, created_at INTEGER NOT NULL)");
                // The visit row is keyed by its creation time, and sent is stored as an integer
                // flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS visit (created_at INTEGER PRIMARY KEY NOT NULL, sent INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS events");
                db.execSQL("DROP TABLE IF EXISTS visit");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored before change tracking starts and before the callbacks
                // run, so both find the database open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, "plenty-1", "plenty-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build());
    }
}
