/*
 * Toolbar navigation listener that sends the up arrow through the activity's own back handling, so
 * up behaves exactly like the back key.
 */
package com.pribetix.android.v2.gallery;

import android.view.View;

/** The toolbar's up arrow leaves the gallery. */
final class GalleryNavigateUpListener implements View.OnClickListener {
    private final GalleryActivity activity;

    GalleryNavigateUpListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
