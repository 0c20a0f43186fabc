/*
 * Navigation click that acts like the system back button on the hosting activity.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;

/** Leaves the watch page. */
final class NavigationClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;

    NavigationClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment has no activity, and the click then does nothing.
        if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
    }
}
