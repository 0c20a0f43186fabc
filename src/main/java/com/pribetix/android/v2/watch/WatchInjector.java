package com.pribetix.android.v2.watch;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.api.VideoApi;
import com.pribetix.android.v2.watch.presenter.WatchPresenter;

/** Gives the watch screen its presenter, over the app's video API. */
final class WatchInjector {
    private WatchInjector() {
    }

    static void inject(WatchActivity activity) {
        activity.setPresenter(new WatchPresenter(
                VidioApplication.getInstance().getComponent().retrofit().create(VideoApi.class)));
    }
}
