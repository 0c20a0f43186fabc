/*
 * Passes a tick only while the controller's player is set to play, is ready (not buffering, idle
 * or ended) and is not playing an ad. The tick's own value is ignored.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Predicate;
import com.google.android.exoplayer2.Player;
import com.jalsafen.videoplayer2.KmkVideoPlayer;

/** Lets through the ticks while the content (not an ad) is playing. */
final class WatchPublisherFilter<T> implements Predicate<T> {
    private final VideoControllerView view;

    WatchPublisherFilter(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public boolean test(T tick) {
        KmkVideoPlayer player = VideoControllerView.access$getPlayer$p(view);
        return player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY && !player.isPlayingAd();
    }
}
