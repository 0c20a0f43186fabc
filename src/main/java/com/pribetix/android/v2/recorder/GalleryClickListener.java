/*
 * Routes each click on the bound gallery button to RecorderActivity.fromGallery with the clicked
 * view, so picking from the gallery is handled by the activity.
 */
package com.pribetix.android.v2.recorder;

import android.view.View;

/** The gallery button opens the gallery (fromGallery). */
final class GalleryClickListener implements View.OnClickListener {
    private final RecorderActivity activity;

    GalleryClickListener(RecorderActivity$$ViewBinder<?> binder, RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fromGallery(view);
    }
}
