package com.pribetix.android.v2.editvideo;

import rx.functions.Action0;

/** While the update is on its way the button can't be pressed again. */
final class UpdateVideoProgressAction implements Action0 {
    private final EditVideoFragment fragment;

    UpdateVideoProgressAction(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        EditVideoFragment.disableUpdateButton(fragment);
    }
}
