/*
 * Supplies the recorder's dependencies: recordingInteractor builds a new RecordingInteractor on
 * every call, while tracker and preferences return the instances passed to the constructor.
 * RecorderComponent reads these three methods when it injects RecorderActivity.
 */
package com.pribetix.android.v2.recorder;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.recorder.interactor.RecordingInteractor;

import java.io.File;

import camera.recorder.CameraRecorder;

/** What the recorder is given: its interactor (segments under the app's files), analytics, preferences. */
public final class RecorderModule {
    private final Context context;
    private final GalleryPresenter tracker;
    private final SharedPreferences preferences;

    public RecorderModule(Context context, GalleryPresenter tracker, SharedPreferences preferences) {
        this.context = context;
        this.tracker = tracker;
        this.preferences = preferences;
    }

    RecordingInteractor recordingInteractor() {
        // Segments go to a recorder folder inside the app's private files directory.
        // RecordingState.startRecording creates that folder with mkdirs before each segment
        // starts.
        return new RecordingInteractor(new File(context.getFilesDir(), "recorder"), new CameraRecorder());
    }

    GalleryPresenter tracker() {
        return tracker;
    }

    SharedPreferences preferences() {
        return preferences;
    }
}
