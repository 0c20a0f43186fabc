package com.pribetix.android.v2.upload;

/** One choice of the upload form's collection and group spinners: its name and the id sent. */
final class SpinnerItem {
    private final String label;
    private final int value;

    SpinnerItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
