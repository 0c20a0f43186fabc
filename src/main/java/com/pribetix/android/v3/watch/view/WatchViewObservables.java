package com.pribetix.android.v3.watch.view;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.v2.watch.view.VideoDetailFragment;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.observables.ConnectableObservable;

/** The watch page's view events, as streams. */
public final class WatchViewObservables {
    private WatchViewObservables() {
    }

    /**
     * When the collection's next page is wanted: at once (no video shown yet, so null), then each
     * time the collection list is scrolled to its end (its last video).
     */
    public static Observable<ChannelVideo> loadMoreEvents(VideoDetailFragment fragment) {
        Observable<ChannelVideo> scrolledToEnd = Observable.create(subscriber -> {
            RecyclerView list = fragment.videoCollection;
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!recyclerView.canScrollVertically(1) && !fragment.collectionVideos.isEmpty()) {
                        subscriber.onNext(fragment.collectionVideos.get(fragment.collectionVideos.size() - 1));
                    }
                }
            };
            list.addOnScrollListener(listener);
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> list.removeOnScrollListener(listener)));
        });
        return Observable.just((ChannelVideo) null).concatWith(scrolledToEnd);
    }

    /** Starts the collection's stream; a failure of it is logged (the page shows what it has). */
    public static Subscription subscribeCollection(VideoDetailFragment fragment, ConnectableObservable collection) {
        return collection.subscribe(Actions.empty(), throwable -> DebugLogger.log(VideoDetailFragment.class.getSimpleName(), (Throwable) throwable));
    }
}
