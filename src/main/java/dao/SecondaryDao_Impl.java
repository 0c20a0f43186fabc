/*
 * Reads and updates the single visit row. get maps the first row's created_at and sent columns
 * into a Visit, reading any nonzero sent as true, and markSent sets sent on every row.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import tracking.plenty.model.visit.Visit;

public final class SecondaryDao_Impl implements SecondaryDao {
    private final RoomDatabase __db;

    public SecondaryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Visit get() {
        // With no row, get returns null rather than throwing.
        try (Cursor _cursor = __db.query("SELECT created_at, sent FROM visit LIMIT 1", null)) {
            return _cursor.moveToFirst() ? new Visit(_cursor.getLong(0), _cursor.getInt(1) != 0) : null;
        }
    }

    @Override
    public void markSent() {
        try (SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE visit SET sent = 1")) {
            _stmt.executeUpdateDelete();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
