/*
 * For each related video clicked, opens its watch content through the parent fragment's manager,
 * tagged with the source "related".
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.v2.watch.WatchUtils;
import rx.functions.Action1;

/** Opens the watch page of the related video clicked. */
final class ItemEventHandler implements Action1<VideoResponse> {
    private final VideoDetailFragment fragment;

    ItemEventHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoResponse video) {
        // Only the clicked video's id is passed on; its other fields are not read here.
        WatchUtils.showContent(fragment.getParentFragmentManager(), video.id, "related", true, true);
    }
}
