/*
 * Opens the clicked collection video through WatchUtils.showContent on the fragment's parent
 * manager, with "collection" as the source; the position is not passed on.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.v2.adapter.BaseRecyclerAdapter;
import com.pribetix.android.v2.watch.WatchUtils;

/** Opens the watch page of the collection's video that was clicked. */
final class CollectionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<ChannelVideo> {
    private final VideoDetailFragment fragment;

    CollectionItemClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ChannelVideo video, int position) {
        // Only the video's id is passed on, narrowed from long to int.
        WatchUtils.showContent(fragment.getParentFragmentManager(), (int) video.getId(), "collection", true, false);
    }
}
