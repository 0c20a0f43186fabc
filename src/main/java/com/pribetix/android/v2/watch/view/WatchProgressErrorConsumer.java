package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.logging.DebugLogger;

/** A failure of the watch progress is logged; the controls go on. */
final class WatchProgressErrorConsumer implements Consumer<Throwable> {
    static final WatchProgressErrorConsumer INSTANCE = new WatchProgressErrorConsumer();

    private WatchProgressErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLogger.log("VideoControllerView", throwable);
    }
}
