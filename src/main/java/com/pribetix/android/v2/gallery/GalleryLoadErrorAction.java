/*
 * Error handler for the gallery's video listing. It logs the failure under the "GalleryActivity"
 * tag, clears the loading indicator and shows a short toast with the gallery_load_failed text.
 */
package com.pribetix.android.v2.gallery;

import android.view.View;
import android.widget.Toast;

import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;

import rx.functions.Action1;

/** The videos could not be listed: hides the progress bar and says so. */
final class GalleryLoadErrorAction implements Action1<Throwable> {
    private final GalleryActivity activity;

    GalleryLoadErrorAction(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable error) {
        DebugLogger.log("GalleryActivity", error);
        // The bar is hidden here because no success callback will arrive to hide it after an
        // error.
        activity.progressbar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.gallery_load_failed, Toast.LENGTH_SHORT).show();
    }
}
