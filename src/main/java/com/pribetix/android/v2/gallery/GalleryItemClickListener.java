package com.pribetix.android.v2.gallery;

import com.pribetix.android.ui.view.adapter.MediaAdapter;
import com.pribetix.android.v2.upload.UploadActivity;

/** A picked video opens the upload form for it (its OK result closes the gallery). */
final class GalleryItemClickListener implements MediaAdapter.OnMediaClickListener {
    static final int REQUEST_UPLOAD = 1;
    private final GalleryActivity activity;

    GalleryItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaClick(String path) {
        GalleryActivity.pickFileEvent().send(activity.presenter);
        activity.startActivityForResult(UploadActivity.newIntent(activity, path, "gallery",
                GalleryActivity.getContestId(activity)), REQUEST_UPLOAD);
    }
}
