/*
 * Finishes a recording: if any segment exists, it joins them on a background scheduler and, back
 * on the main thread, opens the upload screen for a result with the joined file. The pressed view
 * stays disabled during the join.
 */
package com.pribetix.android.v2.recorder;

import android.view.View;
import android.widget.Toast;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.v2.recorder.interactor.RecordingState;
import com.pribetix.android.v2.upload.UploadActivity;

import java.util.function.Consumer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Done: the segments are joined into one video, which goes on to the upload form with the song's
 * title; the form's OK closes the recorder (onActivityResult).
 */
final class DoneSceneAction implements Consumer<RecordingState> {
    /**
     * Request code sent with the upload intent, so its result can be told apart from other
     * activity results.
     */
    static final int REQUEST_UPLOAD = 9696;
    private final RecorderActivity activity;
    private final View view;

    DoneSceneAction(RecorderActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void accept(RecordingState state) {
        // With no segments the join would build a movie with no tracks, so it returns before the
        // view is touched.
        if (state.getSegmentCount() == 0) {
            return;
        }
        view.setEnabled(false);
        // finish reads and writes whole MP4 files, so it runs off the main thread, and both
        // callbacks come back on the main thread for their UI calls.
        Observable.fromCallable(state::finish)
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> {
                    view.setEnabled(true);
                    RecorderActivity.trackRecordingFinished(activity, state);
                    activity.startActivityForResult(UploadActivity.newIntent(activity, video.getPath(), "camera", -1)
                            .putExtra(".music_title", activity.songName), REQUEST_UPLOAD);
                }, error -> {
                    view.setEnabled(true);
                    DebugLogger.log("Recorder", error);
                    Toast.makeText(activity, R.string.recording_join_failed, Toast.LENGTH_SHORT).show();
                });
    }
}
