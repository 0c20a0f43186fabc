package com.pribetix.android.v2.upload;

import android.app.Activity;
import android.content.Intent;

import rx.functions.Action1;

/** The upload went on to the service: the form closes with OK (which closes the gallery too). */
final class ProceedProfileAction implements Action1<Intent> {
    private final UploadActivity activity;

    ProceedProfileAction(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Intent intent) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
