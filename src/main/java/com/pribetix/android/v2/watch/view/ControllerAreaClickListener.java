package com.pribetix.android.v2.watch.view;

import android.view.View;

/** A click on the controls' toolbar (0) or their middle (1) shows or hides them. */
final class ControllerAreaClickListener implements View.OnClickListener {
    private final int area;
    private final VideoControllerView view;

    ControllerAreaClickListener(int area, VideoControllerView view) {
        this.area = area;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$toggleController(view);
    }
}
