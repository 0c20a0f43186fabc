package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Once the video ended the controls stay: a click on them does nothing. */
final class EndedViewClickListener implements View.OnClickListener {
    static final EndedViewClickListener INSTANCE = new EndedViewClickListener();

    private EndedViewClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
