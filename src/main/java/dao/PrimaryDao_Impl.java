/*
 * Runs the event table's SQL by hand against a Room database. insert binds one row and returns its
 * new row id, oldest reads a limited batch in id order, and delete removes the given ids inside
 * one transaction. Statements are closed in finally blocks, and cursors close through
 * try-with-resources.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PrimaryDao_Impl implements PrimaryDao {
    private final RoomDatabase __db;

    public PrimaryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public long insert(String name, String category, String payload, long createdAt) {
        SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO events (name, category, payload, created_at) VALUES (?, ?, ?, ?)");
        try {
            _stmt.bindString(1, name);
            // A null category goes in through bindNull, and oldest reads it back as null through
            // isNull.
            if (category == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, category);
            }
            _stmt.bindString(3, payload);
            _stmt.bindLong(4, createdAt);
            // executeInsert returns the new row's id, or -1 if the insert failed.
            return _stmt.executeInsert();
        } finally {
            closeQuietly(_stmt);
        }
    }

    /**
     * A close failure is swallowed so it cannot mask the caller's result or exception.
     */
    private static void closeQuietly(SupportSQLiteStatement stmt) {
        try {
            stmt.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public List<StoredEvent> oldest(int limit) {
        List<StoredEvent> _result = new ArrayList<>();
        // Rows come back in ascending id order, at most limit of them; an empty table gives an
        // empty list.
        try (Cursor _cursor = __db.query("SELECT id, name, category, payload FROM events ORDER BY id LIMIT ?", new Object[]{limit})) {
            while (_cursor.moveToNext()) {
                _result.add(new StoredEvent(_cursor.getLong(0), _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.getString(3)));
            }
        }
        return _result;
    }

    @Override
    public void delete(List<Long> ids) {
        // One compiled statement is rebound for each id inside a single transaction, so the
        // deletes land together or not at all; an empty list deletes nothing.
        __db.runInTransaction(() -> {
            SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM events WHERE id = ?");
            try {
                for (Long id : ids) {
                    _stmt.bindLong(1, id);
                    _stmt.executeUpdateDelete();
                }
            } finally {
                closeQuietly(_stmt);
            }
        });
    }
}
