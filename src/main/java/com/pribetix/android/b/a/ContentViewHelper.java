package com.pribetix.android.b.a;

import android.view.View;

/** Wraps an activity's content root view (android.R.id.content). */
public final class ContentViewHelper {
    private final View contentView;

    public ContentViewHelper(View contentView) {
        this.contentView = contentView;
    }
}
