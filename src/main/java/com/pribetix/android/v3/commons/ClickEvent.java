package com.pribetix.android.v3.commons;

/** A tap on a view of a list row: which view, and the row's item. */
public final class ClickEvent<T> {
    private final int viewId;
    private final T item;

    public ClickEvent(int viewId, T item) {
        this.viewId = viewId;
        this.item = item;
    }

    public int getViewId() {
        return viewId;
    }

    public T getItem() {
        return item;
    }
}
