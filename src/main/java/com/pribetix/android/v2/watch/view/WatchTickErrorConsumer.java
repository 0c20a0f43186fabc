package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.logging.DebugLogger;

/** A failure of the time watched is logged; the controls go on. */
final class WatchTickErrorConsumer implements Consumer<Throwable> {
    static final WatchTickErrorConsumer INSTANCE = new WatchTickErrorConsumer();

    private WatchTickErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLogger.log("VideoControllerView", throwable);
    }
}
