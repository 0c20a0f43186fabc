/*
 * Defines a Room database with tables for StoredEvent and Visit and exposes three DAOs over them.
 * Callers share one process-wide instance through getDatabase, which builds it once with the
 * initialization callback attached.
 */
package com.jalsafen.plentycore.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import callback.databaseInitializationCallback

import dao.PrimaryDao
import dao.StoredEvent
import dao.SecondaryDao
import dao.TertiaryDao

import tracking.plenty.model.visit.Visit

// The @Database annotation was missing, so no PlentyDatabase_Impl was generated for build().
@Database(entities = [StoredEvent::class, Visit::class], version = 1)
abstract class PlentyDatabase : RoomDatabase() {
    abstract fun getPrimaryDao(): PrimaryDao

    abstract fun getSecondaryDao(): SecondaryDao

    abstract fun getTertiaryDao(): TertiaryDao

    companion object {

        @Volatile
        private lateinit var dbInstance: PlentyDatabase

        /**
         * Synchronized makes concurrent first calls build only one instance. Every later call
         * returns that instance and ignores its own context argument.
         */
        @Synchronized
        fun getDatabase(context: Context): PlentyDatabase {
            if (!::dbInstance.isInitialized) {
                // The application context is used so the long-lived singleton holds no activity or
                // service. The callback is attached before build so it takes part when Room opens
                // or creates the database.
                dbInstance = Room.databaseBuilder(
                    context.applicationContext,
                    PlentyDatabase::class.java,
                    "com.jalsafen.plentydb"
                )
                    .addCallback(databaseInitializationCallback)
                    .build()
            }
            return dbInstance
        }
    }
}
