/*
 * Room database backing the profile table. It lazily creates one shared ProfileDao and tracks
 * changes to that table. It also builds the SQLite open helper from the configuration Room
 * supplies.
 */
package com.pribetix.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.pribetix.room.dao.ProfileDao;
import com.pribetix.room.dao.ProfileDao_Impl;

public final class RoomDatabases_Impl extends RoomDatabases {
    private volatile ProfileDao profileDao;

    @Override
    public ProfileDao profileDao() {
        ProfileDao profileDao;
        // Fast path without locking: the volatile field makes a DAO set by another thread visible
        // here.
        if (this.profileDao != null) {
            return this.profileDao;
        }
        synchronized (this) {
            // Rechecked under the lock, so threads that race past the first check still create
            // only one ProfileDao_Impl.
            if (this.profileDao == null) {
                this.profileDao = new ProfileDao_Impl(this);
            }
            profileDao = this.profileDao;
        }
        return profileDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "profile");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        DatabaseConfiguration databaseConfiguration = configuration;
        RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this, 2), "6d921ed0e1163782fe0498b29badf61a", "cc324ea7d08591f662401e3564a6bf42");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(_openCallback).build();
        // This cast throws ClassCastException if the configuration holds any other open helper
        // factory type.
        return ((FrameworkSQLiteOpenHelperFactory) databaseConfiguration.sqliteOpenHelperFactory).create(_sqliteConfig);
    }
}
