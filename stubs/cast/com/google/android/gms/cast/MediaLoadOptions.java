package com.google.android.gms.cast;

/** Stands in for the Cast SDK's load options (not served): start position and autoplay. */
public class MediaLoadOptions {
    private long playPosition;
    private boolean autoplay = true;

    public long getPlayPosition() {
        return playPosition;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setPlayPosition(long playPosition) {
            options.playPosition = playPosition;
            return this;
        }

        public Builder setAutoplay(boolean autoplay) {
            options.autoplay = autoplay;
            return this;
        }

        /**
         * Returns the builder's one object each time, unlike the Cast SDK, whose build makes a new
         * one.
         */
        public MediaLoadOptions build() {
            return options;
        }
    }
}
