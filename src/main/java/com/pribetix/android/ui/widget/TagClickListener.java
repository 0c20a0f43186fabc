package com.pribetix.android.ui.widget;

import android.view.View;

import com.pribetix.android.v2.watch.tag.Tag;

/** A click on a tag goes to the layout's item click listener, if one is set. */
final class TagClickListener implements View.OnClickListener {
    private final TagBoxLayout layout;
    private final Tag tag;

    TagClickListener(TagBoxLayout layout, Tag tag) {
        this.layout = layout;
        this.tag = tag;
    }

    @Override public void onClick(View view) {
        layout.itemClickListener.ifPresent(listener -> listener.onItemClick(tag));
    }
}
