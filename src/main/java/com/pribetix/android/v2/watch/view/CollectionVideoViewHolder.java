/*
 * Binds a ChannelVideo to a list row: title, uploader line, play count and thumbnail, plus a click
 * listener on the whole row. ButterKnife sets the views in the constructor, so bind relies on them
 * being present.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.v2.adapter.BaseViewHolder;

public class CollectionVideoViewHolder extends BaseViewHolder {

    final ListenerHolder<BaseViewHolder.ItemClickListener<ChannelVideo>> clickListener;

    @Bind(R.id.video_title) TextView title;
    @Bind(R.id.name) TextView uploader;
    @Bind(R.id.video_stats) TextView totalPlays;
    @Bind(R.id.image_video_thumbnail) ImageView videoThumbnail;

    public CollectionVideoViewHolder(View view, BaseViewHolder.ItemClickListener<ChannelVideo> clickListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.clickListener = ListenerHolder.of(clickListener);
    }

    @Override
    public final void bind(Object item) {
        final ChannelVideo videoItem = ((ChannelVideo) item);

        title.setText(videoItem.getTitle());
        // Builds the by-line from the R.string.by text, a space and the trimmed user name; a null
        // name throws.
        uploader.setText(itemView.getContext().getString(R.string.by) + " " + videoItem.getUserName().trim());
        // Example: a view count of 1200 gives 1200, then a space, then the R.string.plays text.
        totalPlays.setText(videoItem.getViewCount() + " " + itemView.getContext().getString(R.string.plays));

        ImageLoader.load(itemView.getContext(), videoThumbnail, videoItem.getImage());
        // A new listener is attached on every bind, so a recycled row reports the item it now
        // shows.
        itemView.setOnClickListener(new CollectionVideoClickListener(this, videoItem));
    }
}
