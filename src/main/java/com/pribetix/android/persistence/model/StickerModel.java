/*
 * Describes the Sticker table for SqlDelight and the helpers that fill, read and clear it. SQLite
 * assigns each row a growing position, so the order of inserts becomes the order in which
 * getStickers returns a pack's stickers. A Factory holds the Creator used by Mapper to build
 * models from full rows. InsertSticker adds one sticker per execution. DeleteStickers empties the
 * whole table.
 */
package com.pribetix.android.persistence.model;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.sqldelight.prerelease.SqlDelightQuery;
import com.squareup.sqldelight.prerelease.RowMapper;
import com.squareup.sqldelight.prerelease.SqlDelightStatement;
import com.squareup.sqldelight.prerelease.internal.TableSet;

public interface StickerModel {
    /**
     * position is the AUTOINCREMENT key, so SQLite never hands out an earlier value again, even
     * after rows are deleted; id is not unique, so one sticker id may appear in several rows.
     */
    String CREATE_TABLE = "CREATE TABLE Sticker(\n  position INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n  id INTEGER NOT NULL,\n  keyword TEXT NOT NULL,\n  image TEXT NOT NULL,\n  stickerPack INTEGER NOT NULL\n)";
    @Deprecated
    String ID = "id";
    @Deprecated
    String IMAGE = "image";
    @Deprecated
    String KEYWORD = "keyword";
    @Deprecated
    String POSITION = "position";
    @Deprecated
    String STICKERPACK = "stickerPack";
    @Deprecated
    String TABLE_NAME = "Sticker";

    long id();

    String image();

    String keyword();

    long position();

    long stickerPack();

    public interface Creator<T extends StickerModel> {
        T create(long position, long id, String keyword, String image, long stickerPack);
    }

    public final class Mapper<T extends StickerModel> implements RowMapper<T> {
        private final Factory<T> stickerModelFactory;

        public Mapper(Factory<T> stickerModelFactory) {
            this.stickerModelFactory = stickerModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Index 0 is position, not id, because SELECT * returns columns in CREATE_TABLE order:
            // position, id, keyword, image, stickerPack.
            return this.stickerModelFactory.creator.create(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4));
        }
    }

    public final class Factory<T extends StickerModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightQuery getStickers(long stickerPack) {
            return new GetStickersQuery(stickerPack);
        }

        /**
         * Mapper fits getStickers because that query selects every column in table order.
         */
        public Mapper<T> getStickersMapper() {
            return new Mapper<>(this);
        }

        private final class GetStickersQuery extends SqlDelightQuery {
            private final long stickerPack;

            GetStickersQuery(long stickerPack) {
                // ORDER BY position returns one pack's stickers in the order they were inserted.
                super("SELECT * from Sticker WHERE stickerPack = ?1 ORDER BY position", new TableSet("Sticker"));
                this.stickerPack = stickerPack;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                statement.bindLong(1, this.stickerPack);
            }
        }
    }

    public final class InsertSticker extends SqlDelightStatement {
        public InsertSticker(SupportSQLiteDatabase database) {
            // Leaving position out of the column list lets SQLite fill it, so bind indexes 1 to 4
            // map to id, keyword, image and stickerPack.
            super("Sticker", database.compileStatement("INSERT INTO Sticker (id, keyword, image, stickerPack) VALUES(?, ?, ?, ?)"));
        }

        public void bind(long id, String keyword, String image, long stickerPack) {
            bindLong(1, id);
            bindString(2, keyword);
            bindString(3, image);
            bindLong(4, stickerPack);
        }
    }

    public final class DeleteStickers extends SqlDelightStatement {
        public DeleteStickers(SupportSQLiteDatabase database) {
            // Has no WHERE clause and no parameters, so executing it clears the stickers of every
            // pack.
            super("Sticker", database.compileStatement("DELETE FROM Sticker"));
        }
    }
}
