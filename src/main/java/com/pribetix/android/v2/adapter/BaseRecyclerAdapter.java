package com.pribetix.android.v2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A v2 list over the items it is given, telling a listener which item was clicked. */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told which item was clicked, and where it stands. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected final List<T> items;
    protected OnItemClickListener<T> onItemClickListener;

    protected BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    protected void itemClicked(int position) {
        if (onItemClickListener != null && position >= 0 && position < items.size()) {
            onItemClickListener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
