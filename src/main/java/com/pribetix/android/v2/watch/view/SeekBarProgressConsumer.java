package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;

/** Shows the position, time and buffer on each tick. */
final class SeekBarProgressConsumer implements Consumer<Long> {
    private final VideoControllerView view;

    SeekBarProgressConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        VideoControllerView.access$renderProgress(view);
    }
}
