package com.pribetix.android.v2.watch;

import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.v2.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/** The videos of an answer as the content the watch screen can show, in the answer's order. */
final class VideoListMapper implements Func1<VideoListResponse, List> {
    private final WatchActivity activity;

    VideoListMapper(WatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public List call(VideoListResponse response) {
        List<ContentItem> items = new ArrayList<>();
        for (VideoResponse video : response.videos) items.add(new ContentItem(video.id, video.title));
        return items;
    }
}
