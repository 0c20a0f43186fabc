/*
 * Serves a recycler list made of one optional post row followed by the comments. The post row
 * exists only after setPostItem is called, and it shifts every comment position by one. postCount
 * holds that offset for the view types, the item lookup and the item count. Comment clicks go to
 * the comment listener, and an editor action in the post row sends the trimmed text to the post
 * listener.
 */
package com.pribetix.android.v2.watch.view.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.watch.model.CommentItem;
import com.pribetix.android.v2.watch.model.PostItem;

import java.util.List;

/**
 * The comments of a video, one row each, over the list it is given; first, once it is given one,
 * the row for writing a comment (its writer's avatar and the comment field: sending the comment
 * hands it to the post listener).
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_POST = 3;
    public static final int TYPE_COMMENT = 4;

    /** Told which comment was clicked. */
    public interface OnCommentClickListener {
        void onCommentClick(CommentItem comment);
    }

    private final List<CommentItem> comments;
    private OnCommentClickListener onCommentClickListener;
    private PostItem postItem;
    /**
     * Each post holder captures this listener when the holder is created.
     */
    private BaseViewHolder.ItemClickListener<PostItem> postListener;

    public CommentAdapter(List<CommentItem> comments) {
        this.comments = comments;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.onCommentClickListener = listener;
    }

    /** Shows the row for writing a comment; the comments sent from it go to [listener]. */
    public void setPostItem(PostItem postItem, BaseViewHolder.ItemClickListener<PostItem> listener) {
        // Nothing is redrawn here; the caller must refresh the list for the row to appear.
        this.postItem = postItem;
        this.postListener = listener;
    }

    private int postCount() {
        return postItem != null ? 1 : 0;
    }

    public CommentItem getItem(int position) {
        // With a post row, position 1 maps to comment 0; without one, position 0 does.
        return comments.get(position - postCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position < postCount() ? TYPE_POST : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_POST) {
            return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_comment, parent, false), postListener);
        }
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            bindPost((PostViewHolder) holder);
            return;
        }
        CommentItem comment = getItem(position);
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        commentHolder.bind(comment);
        // The listener is read at click time, so one set after binding still receives clicks; with
        // no listener, clicks do nothing.
        commentHolder.comment.setOnClickListener(view -> {
            if (onCommentClickListener != null) onCommentClickListener.onCommentClick(comment);
        });
    }

    private void bindPost(PostViewHolder holder) {
        final PostItem item = postItem;
        // A post item without a user shows no avatar.
        if (item.user != null) PostViewHolder.showAvatar(holder, item.user);
        holder.inputComment.setOnEditorActionListener((TextView view, int actionId, android.view.KeyEvent event) -> {
            String text = view.getText().toString().trim();
            // Blank text is not sent, and the action is left unhandled.
            if (text.isEmpty()) return false;
            // The sent item keeps the writer but carries the typed text; the field is then cleared
            // for the next comment.
            holder.listener.onItemClick(new PostItem(item.user, text));
            view.setText("");
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return postCount() + comments.size();
    }
}
