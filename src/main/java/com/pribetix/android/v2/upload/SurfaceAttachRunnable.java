package com.pribetix.android.v2.upload;

/** Attaches the preview player to the form's surface. */
final class SurfaceAttachRunnable implements Runnable {
    private final UploadActivity activity;

    SurfaceAttachRunnable(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.player != null) activity.player.setSurfaceHolder(activity.surfaceView.getHolder());
    }
}
