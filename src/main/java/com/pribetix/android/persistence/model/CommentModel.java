/*
 * Describes the comment table for SqlDelight: its schema, its column names, and helpers that read
 * and write it. A Factory holds the Creator that turns row values into model objects. Mapper
 * rebuilds full comment rows by column position. getComment and GetCommentMapper join comments
 * with their authors for one video. InsertRow and DeleteComment are statements compiled once
 * against a database, which callers bind and then execute for each use.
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

public interface CommentModel {
    @Deprecated
    String CONTENT = "content";
    /**
     * Column order here (id, content, creationDate, user_id, video_id) is what Mapper and
     * InsertRow rely on, because Mapper reads by index and the INSERT names no columns.
     */
    String CREATE_TABLE = "CREATE TABLE comment(\n  id INTEGER PRIMARY KEY NOT NULL,\n  content TEXT NOT NULL,\n  creationDate TEXT NOT NULL,\n  user_id INTEGER NOT NULL,\n  video_id INTEGER NOT NULL\n)";
    @Deprecated
    String CREATIONDATE = "creationDate";
    @Deprecated
    String ID = "id";
    @Deprecated
    String TABLE_NAME = "comment";
    @Deprecated
    String USER_ID = "user_id";
    @Deprecated
    String VIDEO_ID = "video_id";

    String content();

    String creationDate();

    long id();

    long user_id();

    long video_id();

    public interface Creator<T extends CommentModel> {
        T create(long id, String content, String creationDate, long user_id, long video_id);
    }

    public final class Mapper<T extends CommentModel> implements RowMapper<T> {
        private final Factory<T> commentModelFactory;

        public Mapper(Factory<T> commentModelFactory) {
            this.commentModelFactory = commentModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Indexes 0 to 4 follow CREATE_TABLE order, so this mapper only fits queries returning
            // all five comment columns in that order, such as SELECT * FROM comment; the joined
            // getComment query needs GetCommentMapper instead.
            return this.commentModelFactory.creator.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4));
        }
    }

    /**
     * Shape of one getComment row: the comment's own fields plus the author's name and avatar
     * taken from the user table.
     */
    public interface GetCommentModel {
        String avatar();

        String content();

        String creationDate();

        long id();

        String name();
    }

    public final class Factory<T extends CommentModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Pair the result with getCommentMapper, not Mapper, since the query returns the joined
         * five-column shape rather than comment rows.
         */
        public SqlDelightQuery getComment(long video_id) {
            return new GetCommentQuery(video_id);
        }

        public <R extends GetCommentModel> GetCommentMapper<R> getCommentMapper(GetCommentCreator<R> creator) {
            return new GetCommentMapper<>(creator);
        }

        private final class GetCommentQuery extends SqlDelightQuery {
            private final long video_id;

            GetCommentQuery(long video_id) {
                // The implicit join keeps only comments whose user_id matches a user row, and the
                // TableSet names both tables the query reads.
                super("SELECT c.id, c.content, c.creationDate,u.name, u.avatar\nFROM comment c, user u\nWHERE c.video_id = ?1 AND c.user_id = u.id", new TableSet("comment", "user"));
                this.video_id = video_id;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                // Index 1 fills the ?1 placeholder in the SQL with the video to filter on.
                statement.bindLong(1, this.video_id);
            }
        }
    }

    public interface GetCommentCreator<T extends GetCommentModel> {
        T create(long id, String content, String creationDate, String name, String avatar);
    }

    public final class GetCommentMapper<T extends GetCommentModel> implements RowMapper<T> {
        private final GetCommentCreator<T> creator;

        public GetCommentMapper(GetCommentCreator<T> creator) {
            this.creator = creator;
        }

        @Override
        public T map(Cursor cursor) {
            // Positions follow the SELECT list: 0 id, 1 content, 2 creationDate, 3 name, 4 avatar.
            return this.creator.create(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        }
    }

    public final class InsertRow extends SqlDelightStatement {
        public InsertRow(SupportSQLiteDatabase database) {
            // With no column list, the five bound values must come in CREATE_TABLE order; reusing
            // an existing id breaks the PRIMARY KEY and the insert fails.
            super("comment", database.compileStatement("INSERT INTO comment\nVALUES (?, ?, ?, ?, ?)"));
        }

        public void bind(long id, String content, String creationDate, long user_id, long video_id) {
            bindLong(1, id);
            bindString(2, content);
            bindString(3, creationDate);
            bindLong(4, user_id);
            bindLong(5, video_id);
        }
    }

    public final class DeleteComment extends SqlDelightStatement {
        public DeleteComment(SupportSQLiteDatabase database) {
            // Removes every comment of one video at once; bind supplies that video's id before
            // executing.
            super("comment", database.compileStatement("DELETE FROM comment WHERE comment.video_id=?"));
        }

        public void bind(long videoId) {
            bindLong(1, videoId);
        }
    }
}
