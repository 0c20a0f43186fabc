package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.logging.DebugLogger;

/** A failure of hiding the controls is logged; the controls go on. */
final class AutoHideErrorConsumer implements Consumer<Throwable> {
    static final AutoHideErrorConsumer INSTANCE = new AutoHideErrorConsumer();

    private AutoHideErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLogger.log("VideoControllerView", throwable);
    }
}
