package com.pribetix.android.v2.watch.view;

import com.google.android.exoplayer2.Player;

/** Keeps the controls in step with the player: its state, and play or pause. */
final class PlayerUIListener implements Player.Listener {
    private final VideoControllerView view;

    PlayerUIListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        VideoControllerView.access$handlePlayerStateChange(view, playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        VideoControllerView.access$updatePlayPauseIcon(view);
    }
}
