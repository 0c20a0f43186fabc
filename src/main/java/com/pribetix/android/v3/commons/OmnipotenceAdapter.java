/*
 * Binds one row layout to a list of items for a RecyclerView. Rows are inflated from the layout,
 * filled by the Binder and wired for taps on each bind. A whole-row tap goes to the single
 * OnItemClickListener, while taps on the listed child view ids are published as ClickEvents
 * through clicks().
 */
package com.pribetix.android.v3.commons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A list adapter for items of one kind: each row is inflated from one layout and filled by the
 * binder; taps on the given views of a row are published with the row's item.
 */
public class OmnipotenceAdapter<T> extends RecyclerView.Adapter<OmnipotenceAdapter.Holder> {
    public interface Binder<T> {
        void bind(View view, T item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final int layout;
    private final Binder<T> binder;
    /**
     * View ids inside the row layout; each bound row gets a tap listener on every one of them.
     */
    private final int[] clickableIds;
    private final PublishSubject<ClickEvent<T>> clicks = PublishSubject.create();
    private List<T> items = Collections.emptyList();
    private OnItemClickListener<T> itemClickListener;

    public OmnipotenceAdapter(int layout, Binder<T> binder, int... clickableIds) {
        this.layout = layout;
        this.binder = binder;
        this.clickableIds = clickableIds;
    }

    /**
     * Replaces the list and redraws all rows; the list is kept as given, not copied.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Sets the rows without redrawing them; the caller notifies the change. */
    public void setData(List<? extends T> items) {
        // The read-only view lets a list of a subtype serve as a List<T>, and changes to the
        // passed list still show through it.
        this.items = Collections.unmodifiableList(items);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public Observable<ClickEvent<T>> clicks() {
        return clicks;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        binder.bind(holder.itemView, item);
        // Checked at bind time, so a listener set later reaches only rows bound after it.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(item));
        }
        for (int id : clickableIds) {
            // Each tap publishes the id taken from clickableIds, together with the item bound to
            // that row at the time.
            holder.itemView.findViewById(id).setOnClickListener(view -> clicks.onNext(new ClickEvent<>(id, item)));
        }
    }
}
