package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;

/** A second after the last double tap the skip count starts again and its counter goes. */
final class ForwardRewindResetConsumer implements Consumer<Long> {
    private final VideoControllerView view;

    ForwardRewindResetConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        VideoControllerView.access$setForwarRewindData$p(view, new VideoControllerView.ForwarOrRewind());
        ViewUtils.hide(view.findViewById(R.id.vForwardRewindCounterContainer));
        ViewUtils.hide(view.findViewById(R.id.vActionContainerOverlay));
        VideoControllerView.access$updatePlayPauseIcon(view);
    }
}
