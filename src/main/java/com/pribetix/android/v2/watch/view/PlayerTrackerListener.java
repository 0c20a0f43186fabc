package com.pribetix.android.v2.watch.view;

import com.google.android.exoplayer2.Player;
import com.pribetix.android.v4.videodetail.PlayerEventTracker;

/** Tells the controls' callback when the video starts or stops playing, with its position. */
final class PlayerTrackerListener implements Player.Listener {
    private final VideoControllerView view;

    PlayerTrackerListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        VideoControllerView.access$sendPlayerEvent(view, new PlayerEventTracker(isPlaying ? "play" : "pause",
                VideoControllerView.access$getVideoCurrentTime(view)));
    }
}
