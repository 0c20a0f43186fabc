/*
 * Holds a media clip's id, URI and duration, which cannot change after construction; the
 * two-argument constructor sets the clip id to 0.
 */
package com.jalsafen.videoplayer;

public class KmkMedia {

    private int clipId;
    private String uri;
    private int duration;

    public KmkMedia(String uri, int duration) {
        this(0, uri, duration);
    }

    public KmkMedia(int clipId, String uri, int duration) {
        this.clipId = clipId;
        this.uri = uri;
        this.duration = duration;
    }

    public int getClipId() {
        return clipId;
    }

    public int getDuration() {
        return duration;
    }

    public String getUri() {
        return uri;
    }
}
