package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.logging.DebugLogger;

/** A failure of the video qualities is logged; the controls go on. */
final class TrackRefreshedErrorConsumer implements Consumer<Throwable> {
    static final TrackRefreshedErrorConsumer INSTANCE = new TrackRefreshedErrorConsumer();

    private TrackRefreshedErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLogger.log("VideoControllerView", throwable);
    }
}
