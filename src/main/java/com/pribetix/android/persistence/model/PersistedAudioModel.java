/*
 * Defines the persistedaudio table for SQLDelight: column-name constants, the CREATE TABLE and two
 * SELECT statements, and read accessors for one row. Factory holds a Creator that turns ten column
 * values into an object of the caller's type, hands out Mappers that read a Cursor row into that
 * Creator, and builds the lookup statement for one audioId. Marshal goes the other way and fills
 * ContentValues for an insert or update, either empty or copied from an existing model. Mapper
 * reads columns by position, so the column order in CREATE_TABLE, the SELECT * results and the
 * Creator's parameters must stay aligned.
 */
package com.pribetix.android.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface PersistedAudioModel {
    String TABLE_NAME = "persistedaudio";

    String AUDIOID = "audioId";

    String TITLE = "title";

    String ARTIST = "artist";

    String UPLOADER = "uploader";

    String PREVIEWIMAGE = "previewImage";

    String DURATION = "duration";

    String REMOTEURL = "remoteUrl";

    String LOCALURL = "localUrl";

    String PERCENTAGE = "percentage";

    String STATUS = "status";

    /**
     * Column order here fixes the positions 0 to 9 that Mapper.map reads; uploader, previewImage
     * and localUrl are the only nullable columns.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\n" +
            "  " + AUDIOID + " INTEGER PRIMARY KEY NOT NULL,\n" +
            "  " + TITLE + " TEXT NOT NULL,\n" +
            "  " + ARTIST + " TEXT NOT NULL,\n" +
            "  " + UPLOADER + " TEXT,\n" +
            "  " + PREVIEWIMAGE + " TEXT,\n" +
            "  " + DURATION + " INTEGER NOT NULL,\n" +
            "  " + REMOTEURL + " TEXT NOT NULL,\n" +
            "  " + LOCALURL + " TEXT,\n" +
            "  " + PERCENTAGE + " INTEGER NOT NULL,\n" +
            "  " + STATUS + " INTEGER NOT NULL" +
            "\n)";

    String GETAUDIOS = "SELECT * FROM " + TABLE_NAME + "";

    /**
     * The ? is not bound as a parameter: Factory.getAudiosById replaces it with the id text before
     * the statement is built.
     */
    String GETAUDIOSBYID = "SELECT * FROM " + TABLE_NAME + " where " + AUDIOID + " = ?";

    long audioId();

    String title();

    String artist();

    String uploader();

    String previewImage();

    long duration();

    String remoteUrl();

    String localUrl();

    long percentage();

    long status();

    interface Creator<T extends PersistedAudioModel> {
        T create(long audioId, String title, String artist, String uploader, String previewImage,
                 long duration, String remoteUrl, String localUrl, long percentage, long status);
    }

    final class Mapper<T extends PersistedAudioModel> implements RowMapper<T> {
        private final Factory<T> persistedAudioModelFactory;

        public Mapper(Factory<T> persistedAudioModelFactory) {
            this.persistedAudioModelFactory = persistedAudioModelFactory;
        }

        /**
         * Reads by index, so index 0 is audioId and 9 is status; only the three nullable columns
         * go through isNull, matching the NOT NULL rules in CREATE_TABLE.
         */
        @Override public T map(Cursor cursor) {
            return persistedAudioModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.getLong(5),
                    cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.getLong(8),
                    cursor.getLong(9)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves contentValues empty, so only the setters called afterwards end up in
         * the result.
         */
        Marshal(PersistedAudioModel copy) {
            if (copy != null) {
                audioId(copy.audioId());
                title(copy.title());
                artist(copy.artist());
                uploader(copy.uploader());
                previewImage(copy.previewImage());
                duration(copy.duration());
                remoteUrl(copy.remoteUrl());
                localUrl(copy.localUrl());
                percentage(copy.percentage());
                status(copy.status());
            }
        }

        public final Marshal audioId(long audioId) {
            contentValues.put(AUDIOID, audioId);
            return this;
        }

        public final Marshal title(String title) {
            contentValues.put(TITLE, title);
            return this;
        }

        public final Marshal artist(String artist) {
            contentValues.put(ARTIST, artist);
            return this;
        }

        public final Marshal uploader(String uploader) {
            contentValues.put(UPLOADER, uploader);
            return this;
        }

        public final Marshal previewImage(String previewImage) {
            contentValues.put(PREVIEWIMAGE, previewImage);
            return this;
        }

        public final Marshal duration(long duration) {
            contentValues.put(DURATION, duration);
            return this;
        }

        public final Marshal remoteUrl(String remoteUrl) {
            contentValues.put(REMOTEURL, remoteUrl);
            return this;
        }

        public final Marshal localUrl(String localUrl) {
            contentValues.put(LOCALURL, localUrl);
            return this;
        }

        public final Marshal percentage(long percentage) {
            contentValues.put(PERCENTAGE, percentage);
            return this;
        }

        public final Marshal status(long status) {
            contentValues.put(STATUS, status);
            return this;
        }

        /**
         * Returns the ContentValues field itself, so setter calls made after this still change
         * what the caller holds.
         */
        public final ContentValues asContentValues() {
            return contentValues;
        }
    }

    final class Factory<T extends PersistedAudioModel> {
        /**
         * The Creator that every Mapper made by this Factory calls to build its result.
         */
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Inlines the id into the SQL text, e.g. id 42 gives "... where audioId = 42", and passes
         * an empty argument array; the singleton set names persistedaudio as the table the
         * statement reads.
         */
        public final SqlDelightStatement getAudiosById(long id) {
            List<String> args = new ArrayList<String>();
            return new SqlDelightStatement(GETAUDIOSBYID.replace("?",""+id), args.toArray(new String[args.size()]),
                    Collections.<String>singleton("persistedaudio"));
        }

        public final Mapper<T> getAudiosMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Same kind of Mapper as getAudiosMapper, since both queries select every column in table
         * order.
         */
        public final Mapper<T> getAudiosByIdMapper() {
            return new Mapper<T>(this);
        }

        @Deprecated
        public final Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public final Marshal marshal(PersistedAudioModel copy) {
            return new Marshal(copy);
        }
    }
}
