/*
 * While playing, shows the system UI with the controls and hides it with them, but only in
 * landscape; in portrait both callbacks do nothing.
 */
package com.pribetix.android.v2.watch.view;

import android.content.res.Configuration;
import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v3.watch.view.WatchPlayerView;

/** While the video plays, the system bars follow the controls in landscape. */
final class ResumeControlListener implements WatchPlayerView.ControlListener {
    private final VideoDetailFragment fragment;

    ResumeControlListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onControlsShown() {
        // Orientation is read on each call, so a rotation since the listener was made is taken
        // into account.
        if (fragment.getActivity() != null) if (landscape()) WatchUtils.showSystemUi(fragment.getActivity());
    }

    @Override
    public void onControlsHidden() {
        if (fragment.getActivity() != null) if (landscape()) WatchUtils.hideSystemUi(fragment.getActivity());
    }

    /**
     * Reads the fragment's current configuration; any orientation other than landscape counts as
     * not landscape.
     */
    private boolean landscape() {
        return fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
