package com.pribetix.android.v2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the v2 list rows (also imported as v2.a.BaseViewHolder). */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the row's item (each row casts it to its own type). */
    public abstract void bind(Object data);

    /** Told which item of a row or tag was clicked. */
    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }
}
