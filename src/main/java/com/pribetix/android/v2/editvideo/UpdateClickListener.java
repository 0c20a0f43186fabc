package com.pribetix.android.v2.editvideo;

import android.view.View;

/** The update button: sends the fields as they stand. */
final class UpdateClickListener implements View.OnClickListener {
    private final EditVideoFragment fragment;

    UpdateClickListener(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditVideoFragment.submitUpdate(fragment);
    }
}
