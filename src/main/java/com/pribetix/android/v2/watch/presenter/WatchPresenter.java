package com.pribetix.android.v2.watch.presenter;

import com.pribetix.android.api.VideoApi;
import com.pribetix.android.api.model.VideoListResponse;

import rx.Observable;

/** The watch screen's loading: the videos the server answers for a video id. */
public class WatchPresenter {
    private final VideoApi videoApi;

    public WatchPresenter(VideoApi videoApi) {
        this.videoApi = videoApi;
    }

    public Observable<VideoListResponse> fetchVideos(int videoId) {
        return videoApi.getWatchVideoById(videoId);
    }
}
