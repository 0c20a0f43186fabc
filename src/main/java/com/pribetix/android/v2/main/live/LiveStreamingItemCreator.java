/*
 * Rebuilds LiveStreamingItem objects from a Parcel through the item's Parcel constructor, and
 * makes typed arrays of the asked size for the Parcelable framework.
 */
package com.pribetix.android.v2.main.live;

import android.os.Parcel;
import android.os.Parcelable;

/** LiveStreamingItem's Parcelable factory (its CREATOR). */
final class LiveStreamingItemCreator implements Parcelable.Creator<LiveStreamingItem> {
    @Override
    public LiveStreamingItem createFromParcel(Parcel source) {
        return new LiveStreamingItem(source);
    }

    @Override
    public LiveStreamingItem[] newArray(int size) {
        return new LiveStreamingItem[size];
    }
}
