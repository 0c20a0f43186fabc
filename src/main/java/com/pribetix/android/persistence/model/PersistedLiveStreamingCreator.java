package com.pribetix.android.persistence.model;

import kotlin.jvm.a.e_2;
import kotlin.jvm.b.k;

/**
 * Adapts the function object to the Creator interface. PersistedLiveStreaming's static block
 * passes an instance of this class to Factory.
 */
final class PersistedLiveStreamingCreator implements PersistedLiveStreamingModel.Creator<PersistedLiveStreaming> {
    private final e_2 function;

    PersistedLiveStreamingCreator(e_2 function) {
        this.function = function;
    }

    @Override
    public PersistedLiveStreaming create(String campaignText, int commentCount, String cover, String description,
                              int dislike, String endTime, long id, String image, int like, int position,
                              String startTime, String streamType, String streamUrl, long streamer, String title,
                              int concurrentViewer) {

        k.b(cover, "cover");
        k.b(endTime, "endTime");
        k.b(image, "image");
        k.b(startTime, "startTime");
        k.b(streamType, "streamType");
        k.b(streamUrl, "streamUrl");
        k.b(title, "title");
        // Arguments are passed in the constructor's parameter order, with concurrentViewer last.
        // The cast relies on the function returning a PersistedLiveStreaming.
        return (PersistedLiveStreaming) function.invoke(campaignText, commentCount, cover, description, dislike,
                endTime, id, image, like, position, startTime, streamType, streamUrl, streamer, title,
                concurrentViewer);
    }
}
