package com.jalsafen.videoplayer2;

import com.google.android.exoplayer2.ExoPlaybackException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0005\u0003\u0004\u0005\u0006\u0007B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0005\b\t\n\u000b\f\u00a8\u0006\r"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType;", "", "()V", "Buffer", "Error", "Play", "Start", "Stop", "Lcom/jalsafen/videoplayer2/PlayerTrackType$Play;", "Lcom/jalsafen/videoplayer2/PlayerTrackType$Error;", "Lcom/jalsafen/videoplayer2/PlayerTrackType$Buffer;", "Lcom/jalsafen/videoplayer2/PlayerTrackType$Start;", "Lcom/jalsafen/videoplayer2/PlayerTrackType$Stop;", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
public abstract class PlayerTrackType {
    private PlayerTrackType() {
    }

    // Used by the subclasses below; the marker is always null.
    public PlayerTrackType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType$Play;", "Lcom/jalsafen/videoplayer2/PlayerTrackType;", "currentTime", "", "(J)V", "getCurrentTime", "()J", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Play extends PlayerTrackType {
        private final long currentTime;

        public Play(long currentTime) {
            super(null);
            this.currentTime = currentTime;
        }

        public final long getCurrentTime() {
            return this.currentTime;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType$Error;", "Lcom/jalsafen/videoplayer2/PlayerTrackType;", "currentTime", "", "exception", "Lcom/google/android/exoplayer2/ExoPlaybackException;", "(JLcom/google/android/exoplayer2/ExoPlaybackException;)V", "getCurrentTime", "()J", "getException", "()Lcom/google/android/exoplayer2/ExoPlaybackException;", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Error extends PlayerTrackType {
        private final long currentTime;
        private final ExoPlaybackException exception;

        public Error(long currentTime, ExoPlaybackException exception) {
            super(null);
            Intrinsics.checkParameterIsNotNull(exception, "exception");
            this.currentTime = currentTime;
            this.exception = exception;
        }

        public final long getCurrentTime() {
            return this.currentTime;
        }

        public final ExoPlaybackException getException() {
            return this.exception;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType$Buffer;", "Lcom/jalsafen/videoplayer2/PlayerTrackType;", "duration", "", "(J)V", "getDuration", "()J", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Buffer extends PlayerTrackType {
        private final long duration;

        public Buffer(long duration) {
            super(null);
            this.duration = duration;
        }

        public final long getDuration() {
            return this.duration;
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType$Start;", "Lcom/jalsafen/videoplayer2/PlayerTrackType;", "()V", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Start extends PlayerTrackType {
        public static final Start INSTANCE = new Start();

        private Start() {
            super(null);
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/jalsafen/videoplayer2/PlayerTrackType$Stop;", "Lcom/jalsafen/videoplayer2/PlayerTrackType;", "()V", "kmkvideoplayer_release"}, k = 1, mv = {1, 1, 13})
    public static final class Stop extends PlayerTrackType {
        public static final Stop INSTANCE = new Stop();

        private Stop() {
            super(null);
        }
    }
}
