/*
 * Reports each seconds count it receives to the controller as a watch_duration player event,
 * through the controller's event sender.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.v4.videodetail.PlayerEventTracker;

/** Tells the controls' callback the seconds watched, each minute. */
final class WatchTickConsumer implements Consumer<Long> {
    private final VideoControllerView view;

    WatchTickConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long seconds) {
        VideoControllerView.access$sendPlayerEvent(view, new PlayerEventTracker("watch_duration", seconds));
    }
}
