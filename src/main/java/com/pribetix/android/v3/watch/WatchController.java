package com.pribetix.android.v3.watch;

import com.jalsafen.videoplayer2.AdsPlayer;

import rx.Observable;

/**
 * What the watch page plays and for whom: the video and clip on screen, where it was opened from,
 * and whether it starts by itself. Plays a video's ads before its content.
 */
public class WatchController {
    private long clipId = -1;
    private int videoId = -1;
    private String source;
    private boolean autoPlay;

    public void setClipId(long clipId) {
        this.clipId = clipId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** The ads of [adsTag] on the ads player; the content at [mediaUri] follows them. */
    public Observable<AdsPlayer.Event> playAds(AdsPlayer adsPlayer, String adsTag, String mediaUri) {
        return adsPlayer.play(adsTag, mediaUri);
    }
}
