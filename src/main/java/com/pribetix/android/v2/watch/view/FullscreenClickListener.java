/*
 * Click handler that asks the fragment to switch orientation; which way it turns, and how, is left
 * to toggleOrientation.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Turns the page to landscape (fullscreen) or back. */
final class FullscreenClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;

    FullscreenClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleOrientation();
    }
}
