package com.pribetix.android.v3.recorder.audio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.persistence.model.PersistedAudioModel;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.List;

/** The songs picked for the recorder and their downloads, kept in the persistedaudio table. */
public final class AudioPersistor extends SQLiteOpenHelper {

    public AudioPersistor(Context context) {
        super(context, "audio.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PersistedAudioModel.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored audio with this id; null when there is none. */
    public PersistedAudio getAudio(long id) {
        SqlDelightStatement query = PersistedAudio.Factory.getFACTORY().getAudiosById(id);
        try (Cursor cursor = getReadableDatabase().rawQuery(query.statement, query.args)) {
            return cursor.moveToFirst() ? PersistedAudio.Factory.getFACTORY().getAudiosByIdMapper().map(cursor) : null;
        }
    }

    public List<PersistedAudio> getAudios() {
        List<PersistedAudio> audios = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(PersistedAudioModel.GETAUDIOS, new String[0])) {
            while (cursor.moveToNext()) {
                audios.add(PersistedAudio.Factory.getFACTORY().getAudiosMapper().map(cursor));
            }
        }
        return audios;
    }

    /** Stores the audio, replacing the row with its id. */
    public void save(PersistedAudio audio) {
        getWritableDatabase().insertWithOnConflict(PersistedAudioModel.TABLE_NAME, null,
                PersistedAudio.Factory.getFACTORY().marshal(audio).asContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Records how far the audio's download is, and where its file is once downloaded. */
    public void updateDownload(long id, long percentage, DownloadStatus status, String localUrl) {
        getWritableDatabase().update(PersistedAudioModel.TABLE_NAME,
                PersistedAudio.Factory.getFACTORY().marshal().percentage(percentage).status(status.ordinal()).localUrl(localUrl).asContentValues(),
                PersistedAudioModel.AUDIOID + " = ?", new String[]{String.valueOf(id)});
    }
}
