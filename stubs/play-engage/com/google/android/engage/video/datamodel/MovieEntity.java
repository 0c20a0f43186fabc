/*
 * build checks no field, so a null name or playback link is kept as given.
 */
package com.google.android.engage.video.datamodel;

import android.net.Uri;

/** Stands in for Play Engage's movie entity (not served): its name and the link that plays it. */
public final class MovieEntity {
    private final String name;
    private final Uri playBackUri;

    private MovieEntity(String name, Uri playBackUri) {
        this.name = name;
        this.playBackUri = playBackUri;
    }

    public String getName() {
        return name;
    }

    public Uri getPlayBackUri() {
        return playBackUri;
    }

    public static final class Builder {
        private String name;
        private Uri playBackUri;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPlayBackUri(Uri playBackUri) {
            this.playBackUri = playBackUri;
            return this;
        }

        public MovieEntity build() {
            return new MovieEntity(name, playBackUri);
        }
    }
}
