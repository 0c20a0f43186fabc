package com.pribetix.android.v2.upload;

import rx.functions.Action1;

/** A tap on the upload button sends the form. */
final class UploadClickAction implements Action1<Void> {
    private final UploadActivity activity;

    UploadClickAction(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void click) {
        activity.startUpload();
    }
}
