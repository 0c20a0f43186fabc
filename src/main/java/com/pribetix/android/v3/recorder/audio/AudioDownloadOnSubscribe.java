/*
 * Downloads one song when subscribed, running the whole download synchronously on the subscribing
 * thread. It writes the song to the app's files under audio/, named by the song id. As bytes
 * arrive, each new whole percentage below 100 is stored and emitted. Once the stream is fully
 * written, the song is stored as DOWNLOADED with its file path, 100 is emitted and the stream
 * completes. Because updateDownload only updates an existing row, the song must already be saved,
 * as AudioActionHandler does.
 */
package com.pribetix.android.v3.recorder.audio;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * Downloads one song into the app's files (audio/), emitting the percentage done and storing it;
 * once whole, the song is stored as downloaded with its file, and 100 is emitted. A failed
 * download is stored as not downloaded.
 */
final class AudioDownloadOnSubscribe implements Observable.OnSubscribe<Integer> {
    private final Context context;
    private final HttpUrl url;
    private final OkHttpClient client;
    private final long audioId;
    private final AudioPersistor persistor;

    AudioDownloadOnSubscribe(Context context, HttpUrl url, OkHttpClient client, long audioId, AudioPersistor persistor) {
        this.context = context;
        this.url = url;
        this.client = client;
        this.audioId = audioId;
        this.persistor = persistor;
    }

    @Override
    public void call(Subscriber<? super Integer> subscriber) {
        File directory = new File(context.getFilesDir(), "audio");
        // mkdirs does nothing when the directory already exists; a repeated download of the same
        // song overwrites its file.
        directory.mkdirs();
        File file = new File(directory, String.valueOf(audioId));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx reply becomes an IOException so it takes the same failure path as a broken
            // connection.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length.
            long length = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int last = -1;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Example: with length 200000, after 8192 bytes the percentage is
                    // 8192*100/200000 = 4; an unknown length leaves it at 0 throughout.
                    int percentage = length > 0 ? (int) (read * 100 / length) : 0;
                    // Each percentage is stored and emitted once, and 100 is held back here so
                    // that 100 is sent only after the file is complete.
                    if (percentage < 100 && percentage != last) {
                        last = percentage;
                        persistor.updateDownload(audioId, percentage, DownloadStatus.DOWNLOADING, null);
                        subscriber.onNext(percentage);
                    }
                }
            }
            // Runs after the inner try has closed both streams, so the stored path points at a
            // finished file.
            persistor.updateDownload(audioId, 100, DownloadStatus.DOWNLOADED, file.getPath());
            subscriber.onNext(100);
            subscriber.onCompleted();
        } catch (IOException | RuntimeException e) {
            file.delete();
            persistor.updateDownload(audioId, 0, DownloadStatus.NOT_DOWNLOADED, null);
            subscriber.onError(e);
        }
    }
}
