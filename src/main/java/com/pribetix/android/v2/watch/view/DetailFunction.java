/*
 * Maps each watch view model to the WatchDetail shown on the page; the conversion itself is
 * WatchDetail.from, called with the model alone.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Func1;

/** The detail the page shows of a video. */
final class DetailFunction implements Func1<WatchViewModel, WatchDetail> {
    private final VideoDetailFragment fragment;

    DetailFunction(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WatchDetail call(WatchViewModel model) {
        return WatchDetail.from(model);
    }
}
