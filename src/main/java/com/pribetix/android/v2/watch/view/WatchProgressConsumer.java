/*
 * Reports each progress percentage it receives to the controller as a watch_progress player event,
 * through the controller's event sender. The value is passed on unchanged.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.v4.videodetail.PlayerEventTracker;

/** Tells the controls' callback each quarter of the video reached. */
final class WatchProgressConsumer implements Consumer<Long> {
    private final VideoControllerView view;

    WatchProgressConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long percent) {
        VideoControllerView.access$sendPlayerEvent(view, new PlayerEventTracker("watch_progress", percent));
    }
}
