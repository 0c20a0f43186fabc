package com.pribetix.android.common;

import rx.functions.Action1;

/** Holds one value or none; an action runs on the value only when there is one. */
public final class ListenerHolder<T> {
    private static final ListenerHolder<?> EMPTY = new ListenerHolder<>(null);

    private final T value;

    private ListenerHolder(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> ListenerHolder<T> empty() {
        return (ListenerHolder<T>) EMPTY;
    }

    public static <T> ListenerHolder<T> of(T value) {
        if (value == null) throw new NullPointerException("value");
        return new ListenerHolder<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) throw new IllegalStateException("no value");
        return value;
    }

    public void ifPresent(Action1<? super T> action) {
        if (value != null) action.call(value);
    }
}
