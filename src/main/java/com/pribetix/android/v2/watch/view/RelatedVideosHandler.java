package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.NextVideo;
import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.api.model.VideoResponse;
import java.util.List;
import rx.functions.Action1;

/** Lists the related videos below the comments; the first is the one the player plays next. */
final class RelatedVideosHandler implements Action1<VideoListResponse> {
    private final VideoDetailFragment fragment;

    RelatedVideosHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoListResponse response) {
        fragment.concatAdapter.setRelatedVideos(response.videos);
        fragment.concatAdapter.notifyDataSetChanged();
        playNext(fragment, response.videos);
    }

    /** The player's next video: the first of [videos], when there is one. */
    static void playNext(VideoDetailFragment fragment, List<VideoResponse> videos) {
        if (fragment.playerView != null && videos != null && !videos.isEmpty()) {
            fragment.playerView.setNextVideo(new NextVideo(videos.get(0).id, videos.get(0).title));
        }
    }
}
