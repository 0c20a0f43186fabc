package com.pribetix.android.util;

import java.util.function.Consumer;

/**
 * Holds one listener or value, or nothing (also named common.ListenerHolder and b.ListenerHolder).
 * Written with the members the built code calls.
 */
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
        return new ListenerHolder<>(value);
    }

    public static <T> ListenerHolder<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /** The held value; null when empty. */
    public T get() {
        return value;
    }

    /** Passes the held value to the callback; does nothing when empty. */
    public void ifPresent(Consumer<? super T> callback) {
        if (value != null) callback.accept(value);
    }
}
