/*
 * Error end of the next-video countdown: logs the throwable under the controller view's tag and
 * hides the next-play container, so no stalled countdown stays on screen.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.logging.DebugLogger;

/** A failed countdown is logged and the suggestion goes. */
final class SuggestionCountdownErrorConsumer implements Consumer<Throwable> {
    private final VideoControllerView view;

    SuggestionCountdownErrorConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLogger.log("VideoControllerView", throwable);
        ViewUtils.hide(view.findViewById(R.id.vNextPlayContainer));
    }
}
