/*
 * Reacts to player state changes: the detail spinner shows during buffering only, and reaching the
 * end drops the keep-screen-on window flag.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import android.view.WindowManager;
import com.google.android.exoplayer2.Player;
import com.jalsafen.videoplayer2.VideoPlayer;

/** Shows the progress while the video buffers; the screen may sleep once it ended. */
final class PlayerStateListener implements VideoPlayer.StateListener {
    private final VideoDetailFragment fragment;

    PlayerStateListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner may already be null once its view is gone.
        if (fragment.progressVideoDetali != null) {
            // Every state other than buffering, ready and idle included, hides the spinner.
            fragment.progressVideoDetali.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }
        // Both the ended state and an attached activity are needed, since the window belongs to
        // the activity.
        if (playbackState == Player.STATE_ENDED && fragment.getActivity() != null) {
            fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
