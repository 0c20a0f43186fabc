package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Plays the ended video again from its start. */
final class ReloadClickListener implements View.OnClickListener {
    private final VideoControllerView view;

    ReloadClickListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.replay();
    }
}
