package com.pribetix.android.v2.watch.view.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;
import com.pribetix.android.v2.watch.model.CommentItem;

import java.util.List;

/** The comments of a video, one row each, over the list it is given. */
public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    /** Told which comment was clicked. */
    public interface OnCommentClickListener {
        void onCommentClick(CommentItem comment);
    }

    private final List<CommentItem> comments;
    private OnCommentClickListener onCommentClickListener;

    public CommentAdapter(List<CommentItem> comments) {
        this.comments = comments;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.onCommentClickListener = listener;
    }

    public CommentItem getItem(int position) {
        return comments.get(position);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentItem comment = comments.get(position);
        holder.bind(comment);
        holder.comment.setOnClickListener(view -> {
            if (onCommentClickListener != null) onCommentClickListener.onCommentClick(comment);
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
