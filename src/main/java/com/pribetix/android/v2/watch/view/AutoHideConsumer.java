package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;

/** Hides the controls when their time is up. */
final class AutoHideConsumer implements Consumer<Long> {
    private final VideoControllerView view;

    AutoHideConsumer(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        view.hide();
    }
}
