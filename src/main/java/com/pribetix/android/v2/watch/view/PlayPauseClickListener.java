/*
 * Flips the player's play-when-ready flag on each click, then refreshes the play/pause icon and
 * restarts the controls' auto-hide.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.jalsafen.videoplayer2.KmkVideoPlayer;

/** Pauses the playing video, or plays the paused one. */
final class PlayPauseClickListener implements View.OnClickListener {
    private final VideoControllerView view;

    PlayPauseClickListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        KmkVideoPlayer player = VideoControllerView.access$getPlayer$p(view);
        player.setPlayWhenReady(!player.getPlayWhenReady());
        // The icon follows the flag just set, so it must come after the flip; a playing player
        // (true) becomes false and the icon changes to match.
        VideoControllerView.access$updatePlayPauseIcon(view);
        VideoControllerView.access$hideAfter5Seconds(view);
    }
}
