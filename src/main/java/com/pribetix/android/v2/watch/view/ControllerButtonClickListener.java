package com.pribetix.android.v2.watch.view;

import android.view.View;

/** The controls' buttons: 0 the toolbar's navigation (back), 1 the fullscreen button; each tells the controls' callback. */
final class ControllerButtonClickListener implements View.OnClickListener {
    private final int button;
    private final VideoControllerView view;

    ControllerButtonClickListener(int button, VideoControllerView view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$getCallback$p(view).invoke(button == 0
                ? VideoControllerView.Event.NavClick.INSTANCE
                : VideoControllerView.Event.FullScreen.INSTANCE);
    }
}
