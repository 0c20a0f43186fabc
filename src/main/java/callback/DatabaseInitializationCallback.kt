package callback

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** A new database starts with its visit, not yet sent. */
val databaseInitializationCallback = object : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        db.execSQL("INSERT INTO visit (created_at, sent) VALUES (?, 0)", arrayOf<Any>(System.currentTimeMillis()))
    }
}
