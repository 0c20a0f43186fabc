/*
 * Bound to one row's video when it is created; a click tells the holder's listener, if the holder
 * has one, which video it was, and with no listener nothing happens.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;

import com.pribetix.android.model.ChannelVideo;

/** Tells the row's listener that its video was clicked. */
final class CollectionVideoClickListener implements View.OnClickListener {
    private final CollectionVideoViewHolder holder;
    private final ChannelVideo video;

    CollectionVideoClickListener(CollectionVideoViewHolder holder, ChannelVideo video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        holder.clickListener.ifPresent(listener -> listener.onItemClick(video));
    }
}
