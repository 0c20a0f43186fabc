/*
 * Adapts a sixteen-argument Kotlin function to the model's Creator interface, so the
 * live-streaming Factory can build rows through PersistedLiveStreamingFactoryFunction.
 */
package com.pribetix.android.persistence.model;

import kotlin.jvm.functions.Function16;
import kotlin.jvm.internal.Intrinsics;

final class PersistedLiveStreamingCreator implements PersistedLiveStreamingModel.Creator<PersistedLiveStreaming> {
    private final Function16 function;

    PersistedLiveStreamingCreator(Function16 function) {
        this.function = function;
    }

    @Override
    public PersistedLiveStreaming create(String campaignText, int commentCount, String cover, String description,
                              int dislike, String endTime, long id, String image, int like, int position,
                              String startTime, String streamType, String streamUrl, long streamer, String title,
                              int concurrentViewer) {

        // Fails fast with Kotlin's null check on the seven values the entity treats as required,
        // before the function is called.
        Intrinsics.checkParameterIsNotNull(cover, "cover");
        Intrinsics.checkParameterIsNotNull(endTime, "endTime");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(startTime, "startTime");
        Intrinsics.checkParameterIsNotNull(streamType, "streamType");
        Intrinsics.checkParameterIsNotNull(streamUrl, "streamUrl");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Primitive arguments are boxed for the raw Function16 and the result is cast back, which
        // throws ClassCastException if the function returns a non-null object of another type.
        return (PersistedLiveStreaming) function.invoke(campaignText, commentCount, cover, description, dislike,
                endTime, id, image, like, position, startTime, streamType, streamUrl, streamer, title,
                concurrentViewer);
    }
}
