/*
 * Handles a failed video load on the edit screen. It logs the error under the "EditVideo" tag,
 * then shows a short toast with the load_video_failed text.
 */
package com.pribetix.android.v2.editvideo;

import android.widget.Toast;

import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The video could not be loaded: says so; the form stays empty. */
final class VideoLoadErrorAction implements Action1<Throwable> {
    private final EditVideoFragment fragment;

    VideoLoadErrorAction(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.log("EditVideo", error);
        // A detached fragment has no activity, and the toast needs a Context, so the toast is
        // skipped then; the log above still runs.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), com.pribetix.android.R.string.load_video_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
