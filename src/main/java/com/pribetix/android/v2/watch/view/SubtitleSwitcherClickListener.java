package com.pribetix.android.v2.watch.view;

import android.view.View;

/** The subtitle button asks the controls' callback for the subtitle choice. */
final class SubtitleSwitcherClickListener implements View.OnClickListener {
    private final VideoControllerView view;

    SubtitleSwitcherClickListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$getCallback$p(view).invoke(VideoControllerView.Event.Subtitle.INSTANCE);
    }
}
