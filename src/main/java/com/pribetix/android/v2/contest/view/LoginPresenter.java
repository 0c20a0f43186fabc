package com.pribetix.android.v2.contest.view;

import android.view.View;

import com.pribetix.android.v2.model.Video2;

/** A numbered row's click: hands its video to the list's listener. */
final class LoginPresenter implements View.OnClickListener {
    private final NumberedVideoViewHolder holder;
    private final Video2 video;

    LoginPresenter(NumberedVideoViewHolder holder, Video2 video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        holder.listener.ifPresent(listener -> listener.onVideoClick(video));
    }
}
