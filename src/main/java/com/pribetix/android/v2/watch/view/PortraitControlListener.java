package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v3.watch.view.WatchPlayerView;

/** In portrait the system bars stay while the controls come and go. */
final class PortraitControlListener implements WatchPlayerView.ControlListener {
    private final VideoDetailFragment fragment;

    PortraitControlListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onControlsShown() {
        if (fragment.getActivity() != null) WatchUtils.showSystemUi(fragment.getActivity());
    }

    @Override
    public void onControlsHidden() {
        if (fragment.getActivity() != null) WatchUtils.showSystemUi(fragment.getActivity());
    }
}
