package com.pribetix.android.v3.recorder.audio;

/** The extras of a song download, and the action of its progress broadcasts. */
public final class AudioIntentKeys {
    public static final String id = "com.pribetix.android.audio.id";
    public static final String url = "com.pribetix.android.audio.url";
    public static final String backgrounded = "com.pribetix.android.audio.backgrounded";
    public static final String percentage = "com.pribetix.android.audio.percentage";
    public static final String intentAction = "com.pribetix.android.audio.PROGRESS";

    private AudioIntentKeys() {
    }
}
