package com.pribetix.android.v2.editvideo;

import android.app.Activity;

import rx.functions.Action1;

/** The video is updated: the edit screen closes with an OK result. */
final class UpdateVideoSuccessAction implements Action1<Object> {
    private final EditVideoFragment fragment;

    UpdateVideoSuccessAction(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object response) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
