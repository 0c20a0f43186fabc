package com.pribetix.android.common;

/** Two values that belong together: a picked image's checked path and its file. */
public final class ImagePair<A, B> {
    private final A first;
    private final B second;

    public ImagePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
