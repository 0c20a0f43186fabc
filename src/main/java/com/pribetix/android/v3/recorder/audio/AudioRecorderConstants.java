package com.pribetix.android.v3.recorder.audio;

/** The analytics category of the recorder with a song. */
public final class AudioRecorderConstants {
    public static final String CATEGORY = "recorder with music";

    private AudioRecorderConstants() {
    }
}
