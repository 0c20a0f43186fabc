package com.pribetix.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pribetix.room.dao.ProfileDao
import com.pribetix.room.model.ProfileModel

/** The Room database that caches the signed-in profile; RoomDatabases_Impl is its generated half. */
@Database(entities = [ProfileModel::class], version = 2)
abstract class RoomDatabases : RoomDatabase() {
    abstract fun profileDao(): ProfileDao

    /** Lets OpenHelperDelegate start change tracking when the database opens. */
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM profile")
    }
}
