/*
 * Describes the StickerPack table for SqlDelight, where name and icon may be NULL. Mapper and
 * InsertStickerPack convert between SQL NULL and Java null, so a pack with neither name nor icon
 * survives a round trip. getStickerPack lists every pack, and DeleteStickerPacks removes them all.
 */
package com.pribetix.android.persistence.model;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.squareup.sqldelight.prerelease.SqlDelightQuery;
import com.squareup.sqldelight.prerelease.RowMapper;
import com.squareup.sqldelight.prerelease.SqlDelightStatement;
import com.squareup.sqldelight.prerelease.internal.TableSet;

public interface StickerPackModel {
    /**
     * IF NOT EXISTS makes running this again harmless; unlike the other tables, name and icon
     * allow NULL.
     */
    String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS StickerPack(\n  id INTEGER PRIMARY KEY NOT NULL,\n  name TEXT,\n  icon TEXT\n)";
    @Deprecated
    String ICON = "icon";
    @Deprecated
    String ID = "id";
    @Deprecated
    String NAME = "name";
    @Deprecated
    String TABLE_NAME = "StickerPack";

    String icon();

    long id();

    String name();

    public interface Creator<T extends StickerPackModel> {
        T create(long id, String name, String icon);
    }

    public final class Mapper<T extends StickerPackModel> implements RowMapper<T> {
        private final Factory<T> stickerPackModelFactory;

        public Mapper(Factory<T> stickerPackModelFactory) {
            this.stickerPackModelFactory = stickerPackModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            String icon = null;
            Creator<T> creator = this.stickerPackModelFactory.creator;
            long id = cursor.getLong(0);
            // The isNull checks carry SQL NULL through as Java null: a row (7, NULL, 'a.png')
            // becomes create(7, null, "a.png").
            String name = cursor.isNull(1) ? null : cursor.getString(1);
            if (!cursor.isNull(2)) {
                icon = cursor.getString(2);
            }
            return creator.create(id, name, icon);
        }
    }

    public final class Factory<T extends StickerPackModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightQuery getStickerPack() {
            // Has no parameters, so a plain SqlDelightQuery without a bindTo override is enough.
            return new SqlDelightQuery("SELECT * FROM StickerPack", new TableSet("StickerPack"));
        }

        public Mapper<T> getStickerPackMapper() {
            return new Mapper<>(this);
        }
    }

    public final class InsertStickerPack extends SqlDelightStatement {
        public InsertStickerPack(SupportSQLiteDatabase database) {
            // With no column list, values go in the order id, name, icon; a duplicate id breaks
            // the primary key and the insert fails.
            super("StickerPack", database.compileStatement("INSERT INTO StickerPack VALUES(?, ?, ?)"));
        }

        public void bind(long id, String name, String icon) {
            bindLong(1, id);
            // A null name or icon is written as SQL NULL through bindNull, which the nullable
            // columns accept.
            if (name == null) {
                bindNull(2);
            } else {
                bindString(2, name);
            }
            if (icon == null) {
                bindNull(3);
            } else {
                bindString(3, icon);
            }
        }
    }

    public final class DeleteStickerPacks extends SqlDelightStatement {
        public DeleteStickerPacks(SupportSQLiteDatabase database) {
            // Removes every pack in one statement; there is nothing to bind.
            super("StickerPack", database.compileStatement("DELETE FROM StickerPack"));
        }
    }
}
