/*
 * A click shows the popup held by the given VideoControllerView, read through its static accessor.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Opens the quality menu. */
final class BitrateSwitcherClickListener implements View.OnClickListener {
    private final VideoControllerView view;

    BitrateSwitcherClickListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$getPopup$p(view).show();
    }
}
