/*
 * Each start command queues its upload on one background thread, so uploads run in arrival order.
 * The thread then makes blocking network calls one after another. Whatever the outcome, it
 * broadcasts the video id and the success flag, then stops the service for that start id.
 */
package com.pribetix.android.v3.upload;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.pribetix.android.api.VidioUploadApi;
import com.pribetix.android.api.model.S3KeyResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.platform.api.VideoUploadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.AppApi;
import network.HttpClients;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Uploads one video from UploadActivity's extras, one after another on a background thread: creates
 * the video record, asks for the storage key of the file, sends the file to storage with that key's
 * signed policy, then asks for the video to be transcoded. Sends UploadExtras.ACTION when it ends.
 */
public class UploadService extends Service {
    /**
     * A single thread for the whole service, so two uploads never run at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The upload form waits for this to close and go on (nothing else sent it)
        sendBroadcast(new Intent("com.pribetix.android.PROCEED_PROFILE").setPackage(getPackageName()));
        // The work is only queued here. START_NOT_STICKY keeps the system from recreating the
        // service to redo it if the process is killed.
        executor.execute(() -> {
            long videoId = -1;
            boolean success = false;
            try {
                videoId = upload(intent);
                success = true;
            } catch (Exception e) {
                DebugLogger.log("UploadService", e);
                // A failure after the record was created still reports that record's id, with
                // success false. Any other exception leaves the id at -1.
                if (e instanceof UploadFailed) videoId = ((UploadFailed) e).videoId;
            }
            sendBroadcast(new Intent(UploadExtras.ACTION).setPackage(getPackageName())
                    .putExtra(UploadExtras.VIDEO_ID, videoId).putExtra(UploadExtras.SUCCESS, success));
            // stopSelf with this start id stops the service only if no later command arrived, so a
            // queued upload keeps the service running.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // shutdown lets tasks already queued run, but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    private long upload(Intent intent) throws Exception {
        File file = new File(intent.getStringExtra(UploadExtras.PATH));
        // Any id of 0 or less, including the -1 default for a missing extra, counts as none. For
        // example, contest 0 takes initUpload, and group -1 sends a null groupId.
        int contestId = intent.getIntExtra(".upload_for_contest_id", -1);
        int group = intent.getIntExtra("group", -1);
        int collection = intent.getIntExtra("collection", -1);
        // The interceptor reads the stored token again on every request and sets it as the bearer
        // header for each call made by this client.
        OkHttpClient client = HttpClients.INSTANCE.okHttp(this::storedToken).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + storedToken()).build()))
                .build();
        Retrofit retrofit = HttpClients.INSTANCE.gsonRetrofit(client, AppApi.DEFAULT);
        VidioUploadApi api = retrofit.create(VidioUploadApi.class);
        String title = intent.getStringExtra(UploadExtras.TITLE);
        String description = intent.getStringExtra(UploadExtras.DESCRIPTION);
        String tags = intent.getStringExtra(UploadExtras.TAGS);
        Integer groupId = group > 0 ? group : null;
        Integer channelId = collection > 0 ? collection : null;
        // Blocks for a single answer. If this call fails no record exists yet, so its exception
        // passes out unwrapped and the broadcast reports -1.
        long videoId = (contestId > 0
                ? api.initContestUpload(title, description, tags, String.valueOf(contestId), groupId, channelId)
                : api.initUpload(title, description, tags, groupId, channelId)).toBlocking().single().getVideoId();
        // From here on, every failure is wrapped with the created id, including the unsuccessful
        // answers thrown below.
        try {
            S3KeyResponse key = api.getS3Key(videoId, file.getName()).toBlocking().single();
            // The key's fields go to storage as plain-text form parts, beside the file part.
            Map<String, RequestBody> fields = new HashMap<>();
            MediaType text = MediaType.get("text/plain");
            fields.put("key", RequestBody.create(key.getKey(), text));
            fields.put("acl", RequestBody.create(key.getAcl(), text));
            fields.put("AWSAccessKeyId", RequestBody.create(key.getAccess_key(), text));
            fields.put("policy", RequestBody.create(key.getPolicy(), text));
            fields.put("signature", RequestBody.create(key.getSignature(), text));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(file, MediaType.get("video/mp4")));
            Response<?> stored = retrofit.create(VideoUploadService.class)
                    .uploadFile(fields, part, AppApi.DEFAULT.getAddress() + "/storage").execute();
            if (!stored.isSuccessful()) throw new IllegalStateException("storage answered " + stored.code());
            // Transcoding is requested with the same key the file was stored under, and only after
            // storage answered successfully.
            Response<?> transcode = api.transcodeVideo(videoId, key.getKey()).toBlocking().single();
            if (!transcode.isSuccessful()) throw new IllegalStateException("transcode answered " + transcode.code());
            return videoId;
        } catch (Exception e) {
            throw new UploadFailed(videoId, e);
        }
    }

    /** The signed-in user's token, as the app stores a sign-in. */
    private String storedToken() {
        // A new helper is opened for each read. The cursor closes first, then the helper. An empty
        // Authentication table gives null.
        DatabaseHelper helper = new DatabaseHelper(this);
        try (Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT token FROM Authentication LIMIT 1", new String[0])) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            helper.close();
        }
    }

    /**
     * Carries the id of a record that was already created, so onStartCommand can report it
     * alongside the failure.
     */
    private static final class UploadFailed extends Exception {
        final long videoId;

        UploadFailed(long videoId, Exception cause) {
            super(cause);
            this.videoId = videoId;
        }
    }
}
