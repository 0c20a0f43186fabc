package com.pribetix.android.v2.watch.view;

/** In portrait the system bars stay while the controls come and go, as PauseControlListener does. */
final class PortraitControlListener extends PauseControlListener {
    PortraitControlListener(VideoDetailFragment fragment) {
        super(fragment);
    }
}
