package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoListResponse;
import rx.functions.Action1;

/** Lists the related videos below the comments. */
final class RelatedVideosHandler implements Action1<VideoListResponse> {
    private final VideoDetailFragment fragment;

    RelatedVideosHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoListResponse response) {
        fragment.concatAdapter.setRelatedVideos(response.videos);
        fragment.concatAdapter.notifyDataSetChanged();
    }
}
