package com.pribetix.android.v3.upload;

/** The extras UploadActivity hands the UploadService, and the broadcast the service sends. */
public final class UploadExtras {
    public static final String PATH = "com.pribetix.android.upload.PATH";
    public static final String TITLE = "com.pribetix.android.upload.TITLE";
    public static final String DESCRIPTION = "com.pribetix.android.upload.DESCRIPTION";
    public static final String TAGS = "com.pribetix.android.upload.TAGS";
    /** Sent when an upload ends: VIDEO_ID (-1 when nothing was created) and SUCCESS. */
    public static final String ACTION = "com.pribetix.android.upload.ACTION";
    public static final String VIDEO_ID = "com.pribetix.android.upload.VIDEO_ID";
    public static final String SUCCESS = "com.pribetix.android.upload.SUCCESS";

    private UploadExtras() {
    }
}
