/*
 * Both callbacks show the system UI, so hiding the controls never hides the bars;
 * PortraitControlListener reuses this unchanged.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v3.watch.view.WatchPlayerView;

/** While paused, the system bars show with the controls and stay. */
class PauseControlListener implements WatchPlayerView.ControlListener {
    private final VideoDetailFragment fragment;

    PauseControlListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onControlsShown() {
        // Each callback checks for an activity, since the fragment may be detached when the
        // controls change.
        if (fragment.getActivity() != null) WatchUtils.showSystemUi(fragment.getActivity());
    }

    @Override
    public void onControlsHidden() {
        if (fragment.getActivity() != null) WatchUtils.showSystemUi(fragment.getActivity());
    }
}
