package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v3.watch.CollectionInfo;
import rx.functions.Action1;

/** Shows the collection as it stands; its first related video is the one the player plays next. */
final class CollectionUpdateHandler implements Action1<CollectionInfo> {
    private final VideoDetailFragment fragment;

    CollectionUpdateHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(CollectionInfo collection) {
        fragment.showCollection(collection);
        RelatedVideosHandler.playNext(fragment, collection.relatedVideos());
    }
}
