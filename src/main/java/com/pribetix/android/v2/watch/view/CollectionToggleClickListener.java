/*
 * Any click is forwarded to the fragment's toggleCollection; the clicked view is ignored, so one
 * listener can serve several views.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Opens or closes the collection list. */
final class CollectionToggleClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;

    CollectionToggleClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleCollection();
    }
}
