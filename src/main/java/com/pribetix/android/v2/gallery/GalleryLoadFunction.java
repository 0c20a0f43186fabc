/*
 * Queries the media store's external video table for one column, the file path, sorted by date
 * added, newest first, and collects every row into a list. It is a Callable, so whoever runs it
 * chooses the thread.
 */
package com.pribetix.android.v2.gallery;

import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Lists the paths of the device's videos, newest first, from the media store. */
final class GalleryLoadFunction implements Callable<List<String>> {
    private final GalleryActivity activity;

    GalleryLoadFunction(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<String> call() {
        List<String> paths = new ArrayList<>();
        // try-with-resources closes the cursor on every exit, including when reading a row throws;
        // a null resource is allowed and simply not closed.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // ContentResolver.query can return null; the null check then yields an empty list
            // instead of an exception.
            while (cursor != null && cursor.moveToNext()) {
                // Index 0 is DATA, the only column in the projection.
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
