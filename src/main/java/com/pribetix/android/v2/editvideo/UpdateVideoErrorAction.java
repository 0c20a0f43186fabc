/*
 * Error handler for a video update. It logs the error, then, if the fragment still has an
 * activity, re-enables the update button and shows a short toast.
 */
package com.pribetix.android.v2.editvideo;

import android.widget.Toast;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The update failed: says so and lets the user send it again. */
final class UpdateVideoErrorAction implements Action1<Throwable> {
    private final EditVideoFragment fragment;

    UpdateVideoErrorAction(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        // The error is logged before the check, so it is recorded even after the screen has
        // closed.
        DebugLogger.log("EditVideo", error);
        // Without an activity there is no context for the toast or the button.
        if (fragment.getActivity() == null) return;
        EditVideoFragment.enableUpdateButton(fragment);
        Toast.makeText(fragment.getActivity(), com.pribetix.android.R.string.update_video_failed, Toast.LENGTH_SHORT).show();
    }
}
