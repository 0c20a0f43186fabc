package com.pribetix.android.v2.main.live;

/** The stream types of a live stream item. */
public final class LiveStreamingTypes {
    /** A stream filmed upright (a phone's live broadcast). */
    public static final String PORTRAIT = "portrait";

    private LiveStreamingTypes() {
    }
}
