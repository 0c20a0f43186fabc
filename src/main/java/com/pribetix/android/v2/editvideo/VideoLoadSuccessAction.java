package com.pribetix.android.v2.editvideo;

import com.pribetix.android.model.Video;
import com.pribetix.android.util.ListUtils;

import rx.functions.Action1;

/** Fills the form with the loaded video, shows its preview, then watches the fields for changes. */
final class VideoLoadSuccessAction implements Action1<Video> {
    private final EditVideoFragment fragment;

    VideoLoadSuccessAction(EditVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Video video) {
        fragment.title.setText(video.title);
        fragment.description.setText(video.description);
        fragment.tag.setText(video.tags == null ? "" : ListUtils.join(video.tags));
        EditVideoFragment.showPreview(fragment, video.image);
        EditVideoFragment.watchFieldChanges(fragment);
        EditVideoFragment.disableUpdateButton(fragment);
    }
}
