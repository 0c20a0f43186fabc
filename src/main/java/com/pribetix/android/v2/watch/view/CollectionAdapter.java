/*
 * Lists the collection's videos and bolds the row whose id equals the id given at construction. A
 * row click reaches the base adapter's itemClicked through the video's index in the list.
 */
package com.pribetix.android.v2.watch.view;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribetix.android.R;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.v2.adapter.BaseRecyclerAdapter;

import java.util.List;

/** The videos of the collection, the one being watched in bold; whether more can be loaded. */
class CollectionAdapter extends BaseRecyclerAdapter<ChannelVideo, CollectionVideoViewHolder> {
    private final long currentVideoId;
    private boolean hasMore;

    CollectionAdapter(List<ChannelVideo> videos, long currentVideoId) {
        super(videos);
        this.currentVideoId = currentVideoId;
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public CollectionVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's click hands back its video, and indexOf finds the first equal item; a video no
        // longer in the list gives -1.
        return new CollectionVideoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_video, parent, false),
                video -> itemClicked(items.indexOf(video)));
    }

    @Override
    public void onBindViewHolder(CollectionVideoViewHolder holder, int position) {
        ChannelVideo video = items.get(position);
        holder.bind(video);
        // The typeface is set on every bind, both bold and normal, because a recycled holder keeps
        // the style of the row it showed before.
        holder.title.setTypeface(null, video.getId() == currentVideoId ? Typeface.BOLD : Typeface.NORMAL);
    }
}
