package com.pribetix.android.v2.recorder.interactor;

import android.media.CamcorderProfile;

import java.io.File;

import camera.recorder.CameraRecorder;

/** Records the recorder's video in segments under one folder, with the device's camera recorder. */
public class RecordingInteractor {
    private final File directory;
    private final CameraRecorder recorder;

    public RecordingInteractor(File directory, CameraRecorder recorder) {
        this.directory = directory;
        this.recorder = recorder;
    }

    /** A new recording: no segments yet. */
    public RecordingState createRecordingState() {
        return new RecordingState(directory, recorder);
    }

    /** What the camera records with: its profile, the display orientation, and the time left in ms. */
    public static final class CameraConfig {
        public final CamcorderProfile profile;
        public final int orientation;
        public final int remainingDuration;

        private CameraConfig(CamcorderProfile profile, int orientation, int remainingDuration) {
            this.profile = profile;
            this.orientation = orientation;
            this.remainingDuration = remainingDuration;
        }

        public static CameraConfig create(CamcorderProfile profile, int orientation, int remainingDuration) {
            return new CameraConfig(profile, orientation, remainingDuration);
        }
    }
}
