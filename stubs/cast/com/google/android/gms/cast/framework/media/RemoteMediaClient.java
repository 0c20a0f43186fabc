package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Cast framework's remote media client (not served): the receiver takes the
 * media at once and plays it from the position asked for; the load's result is success.
 */
public class RemoteMediaClient {
    private MediaInfo mediaInfo;
    private long position;
    private boolean playing;
    private int statusRequests;

    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        this.position = options.getPlayPosition();
        this.playing = options.getAutoplay();
        return new DonePendingResult(Status.RESULT_SUCCESS);
    }

    public PendingResult<MediaChannelResult> requestStatus() {
        // Only counts the request; no status is fetched and nothing changes.
        statusRequests++;
        return new DonePendingResult(Status.RESULT_SUCCESS);
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getApproximateStreamPosition() {
        // Stays at the position the load asked for, while the Cast SDK's estimate moves on as the
        // media plays.
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stand-in only: how often the status was asked for. */
    public int getStatusRequestCount() {
        return statusRequests;
    }

    public interface MediaChannelResult extends Result {
    }

    private static final class DonePendingResult extends PendingResult<MediaChannelResult> {
        private final MediaChannelResult result;

        DonePendingResult(Status status) {
            result = () -> status;
        }

        @Override
        public MediaChannelResult await() {
            return result;
        }

        @Override
        public MediaChannelResult await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void addStatusListener(StatusListener listener) {
            listener.onComplete(result.getStatus());
        }

        /**
         * Does nothing here: isCanceled stays false, and later callbacks still get the result.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }

        @Override
        public boolean isCanceled() {
            return false;
        }
    }
}
