/*
 * Success handler for the gallery listing. It hides the loading indicator, then passes the
 * received path list unchanged to the activity's static showItems.
 */
package com.pribetix.android.v2.gallery;

import android.view.View;

import java.util.List;

import rx.functions.Action1;

/** Shows the loaded videos and hides the progress bar. */
final class GalleryLoadSuccessAction implements Action1<List<String>> {
    private final GalleryActivity activity;

    GalleryLoadSuccessAction(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<String> paths) {
        activity.progressbar.setVisibility(View.GONE);
        GalleryActivity.showItems(activity, paths);
    }
}
