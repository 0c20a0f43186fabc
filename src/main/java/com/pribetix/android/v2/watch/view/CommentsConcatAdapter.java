/*
 * Puts three sections into one RecyclerView list: an optional detail row, the comment adapter's
 * rows, then the related videos. Positions and view types are worked out from the sizes of the
 * sections before them, and the comment adapter is asked for its own count and types. Clicks on
 * related videos go out through a subject, and the detail row's like and share buttons share one
 * listener.
 */
package com.pribetix.android.v2.watch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;
import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.v2.watch.model.WatchDetail;
import com.pribetix.android.v2.watch.view.comment.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The watch page's list: the video's detail (once known), then its comments (the comment
 * adapter's rows: the row for writing one, then the comments), then the related videos. A click on a related video is an item event.
 */
class CommentsConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_DETAIL = 0;
    /**
     * The comment adapter's TYPE_POST and TYPE_COMMENT must differ from 0 and 2; otherwise their
     * rows would be created and bound here as detail or related rows.
     */
    static final int TYPE_RELATED = 2;

    private final CommentAdapter commentAdapter;
    /**
     * A PublishSubject passes on only the clicks made while someone subscribes; earlier clicks are
     * lost.
     */
    private final PublishSubject<VideoResponse> itemEvents = PublishSubject.create();
    private final List<VideoResponse> relatedVideos = new ArrayList<>();
    private WatchDetail watchDetail;
    private View.OnClickListener detailClickListener;

    CommentsConcatAdapter(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    /**
     * Nothing is notified here, so the list changes only once notifyDetailChanged or another
     * notify runs.
     */
    void setWatchDetail(WatchDetail detail, View.OnClickListener listener) {
        this.watchDetail = detail;
        this.detailClickListener = listener;
    }

    WatchDetail getWatchDetail() {
        return watchDetail;
    }

    void notifyDetailChanged() {
        notifyDataSetChanged();
    }

    void setRelatedVideos(List<VideoResponse> videos) {
        relatedVideos.clear();
        // A null list empties the section. The items are copied, so later changes to the caller's
        // list do not show, and nothing is notified.
        if (videos != null) relatedVideos.addAll(videos);
    }

    /** The related videos clicked. */
    Observable<VideoResponse> itemEvents() {
        return itemEvents;
    }

    private int detailCount() {
        return watchDetail != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return detailCount() + commentAdapter.getItemCount() + relatedVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < detailCount()) return TYPE_DETAIL;
        // For example, with the detail set and 3 comment rows, position 2 takes the comment
        // adapter's type at 1, and position 4 is the first related video.
        if (position < detailCount() + commentAdapter.getItemCount()) return commentAdapter.getItemViewType(position - detailCount());
        return TYPE_RELATED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_DETAIL && viewType != TYPE_RELATED) return commentAdapter.onCreateViewHolder(parent, viewType);
        int layout = viewType == TYPE_DETAIL ? R.layout.item_watch_detail : R.layout.item_related_video;
        // ViewHolder is abstract, so an empty anonymous subclass is made; rows are bound through
        // lookups on itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DETAIL:
                bindDetail(holder.itemView);
                break;
            case CommentAdapter.TYPE_POST:
            case CommentAdapter.TYPE_COMMENT:
                commentAdapter.onBindViewHolder(holder, position - detailCount());
                break;
            default:
                // Skips past the detail and comment rows: with no detail and 2 comment rows,
                // position 2 is related video 0.
                VideoResponse video = relatedVideos.get(position - detailCount() - commentAdapter.getItemCount());
                ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(video.title);
                // The listener is set again on every bind, so a recycled row emits its current
                // video.
                holder.itemView.setOnClickListener(view -> itemEvents.onNext(video));
        }
    }

    private void bindDetail(View view) {
        ((TextView) view.findViewById(R.id.text_title)).setText(watchDetail.title);
        ((TextView) view.findViewById(R.id.text_description)).setText(watchDetail.description);
        ((TextView) view.findViewById(R.id.text_username)).setText(watchDetail.username);
        ((TextView) view.findViewById(R.id.text_view_count)).setText(String.valueOf(watchDetail.viewCount));
        ((TextView) view.findViewById(R.id.text_like_count)).setText(String.valueOf(watchDetail.totalLikes));
        ImageView like = view.findViewById(R.id.button_like);
        int drawable = watchDetail.liked ? R.drawable.ic_love_active : R.drawable.ic_love;
        like.setImageResource(drawable);
        // The drawable id is stored as the view's tag, so the click listener can read which heart
        // is shown.
        like.setTag(Integer.valueOf(drawable));
        like.setOnClickListener(detailClickListener);
        view.findViewById(R.id.button_share).setOnClickListener(detailClickListener);
    }
}
