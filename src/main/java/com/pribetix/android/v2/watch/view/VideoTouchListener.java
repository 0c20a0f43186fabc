/*
 * Shows the player's controls when a finger first touches the video.
 */
package com.pribetix.android.v2.watch.view;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the video shows the player's controls. */
final class VideoTouchListener implements View.OnTouchListener {
    private final VideoDetailFragment fragment;

    VideoTouchListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the down event counts, and nothing happens while there is no player view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.playerView != null) fragment.playerView.showControls();
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
