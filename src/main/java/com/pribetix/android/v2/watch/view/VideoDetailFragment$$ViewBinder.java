/*
 * Copies views out of an inflated layout into the matching fields of a VideoDetailFragment, and
 * later clears those fields. bind looks up each view id through the ButterKnife finder. Where a
 * field's type is narrower than View, castView converts the result. unbind sets the same seventeen
 * fields back to null. bind must run before any code reads these fields, and after unbind they are
 * null again.
 */
package com.pribetix.android.v2.watch.view;

import butterknife.ButterKnife;

import com.pribetix.android.R;

/**
 * The type parameter lets one binder fill VideoDetailFragment or any subclass, because every field
 * is reached through target.
 */
public class VideoDetailFragment$$ViewBinder<T extends VideoDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView appears only on fields declared narrower than View, such as ContestVoteButton
        // here. Plain View fields, like the one on the next line, take the findRequiredView result
        // directly.
        target.contestVoteButton = finder.castView(finder.findRequiredView(source, R.id.contest_vote_button, "field 'contestVoteButton'"), R.id.contest_vote_button, "field 'contestVoteButton'");
        // The quoted field name is the text a required lookup reports if source has no view with
        // this id. Every lookup in bind is required, so a layout missing any of the seventeen ids
        // fails here.
        target.progressVideoDetali = finder.findRequiredView(source, R.id.progress_bar_video_detail, "field 'progressVideoDetali'");
        target.geoBlockedMassage = finder.findRequiredView(source, R.id.geoblockedMessaged, "field 'geoBlockedMassage'");
        target.contentAnchor = finder.castView(finder.findRequiredView(source, R.id.anchorVideo, "field 'contentAnchor'"), R.id.anchorVideo, "field 'contentAnchor'");
        target.collectionExpandIndicator = finder.castView(finder.findRequiredView(source, R.id.image_expand_indicator, "field 'collectionExpandIndicator'"), R.id.image_expand_indicator, "field 'collectionExpandIndicator'");
        target.adsAnchor = finder.castView(finder.findRequiredView(source, R.id.anchorAds, "field 'adsAnchor'"), R.id.anchorAds, "field 'adsAnchor'");
        target.adProgressBar = finder.findRequiredView(source, R.id.adsProgressBar, "field 'adProgressBar'");
        target.videoContainer = finder.castView(finder.findRequiredView(source, R.id.videoContainer, "field 'videoContainer'"), R.id.videoContainer, "field 'videoContainer'");
        target.contestBar = finder.findRequiredView(source, R.id.contest_bar, "field 'contestBar'");
        target.collectionContainer = finder.findRequiredView(source, R.id.container_collection, "field 'collectionContainer'");
        target.contestVoteCount = finder.castView(finder.findRequiredView(source, R.id.text_vote_count, "field 'contestVoteCount'"), R.id.text_vote_count, "field 'contestVoteCount'");
        target.collectionName = finder.castView(finder.findRequiredView(source, R.id.text_collection_name, "field 'collectionName'"), R.id.text_collection_name, "field 'collectionName'");
        target.container = finder.castView(finder.findRequiredView(source, R.id.video_detail_recycler, "field 'container'"), R.id.video_detail_recycler, "field 'container'");
        target.videoSurface = finder.castView(finder.findRequiredView(source, R.id.videoSurface, "field 'videoSurface'"), R.id.videoSurface, "field 'videoSurface'");
        target.containerDetail = finder.castView(finder.findRequiredView(source, R.id.containerDetail, "field 'containerDetail'"), R.id.containerDetail, "field 'containerDetail'");
        target.videoCollection = finder.castView(finder.findRequiredView(source, R.id.recycler_view_video_collection, "field 'videoCollection'"), R.id.recycler_view_video_collection, "field 'videoCollection'");
        target.videoContent = finder.castView(finder.findRequiredView(source, R.id.videoContent, "field 'videoContent'"), R.id.videoContent, "field 'videoContent'");
    }

    @Override
    public void unbind(T target) {
        target.contestVoteButton = null;
        target.progressVideoDetali = null;
        target.geoBlockedMassage = null;
        target.contentAnchor = null;
        target.collectionExpandIndicator = null;
        target.adsAnchor = null;
        target.adProgressBar = null;
        target.videoContainer = null;
        target.contestBar = null;
        target.collectionContainer = null;
        target.contestVoteCount = null;
        target.collectionName = null;
        target.container = null;
        target.videoSurface = null;
        target.containerDetail = null;
        target.videoCollection = null;
        target.videoContent = null;
    }
}
