/*
 * Maps each tick, whatever its value, to the quarter of the video watched so far.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Function;

/** The quarter of the video watched so far, as a percentage (0, 25, 50, 75, 100). */
final class WatchProgressMapper<T> implements Function<T, Long> {
    private final VideoControllerView view;

    WatchProgressMapper(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public Long apply(T tick) {
        long duration = VideoControllerView.access$getVideoDuration(view);
        // A zero or unknown duration reports 0 instead of dividing by zero.
        if (duration <= 0) return 0L;
        // Integer division floors the result to a quarter: at position 130 of 200, 520 / 200 = 2,
        // and 2 times 25 is 50.
        return VideoControllerView.access$getVideoCurrentTime(view) * 4 / duration * 25;
    }
}
