/*
 * Adds one to the running count for every tick and ignores the tick's value, so the count equals
 * the number of ticks seen.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.BiFunction;

/** Counts the seconds watched. */
final class WatchTickAccumulator implements BiFunction<Long, Long, Long> {
    static final WatchTickAccumulator INSTANCE = new WatchTickAccumulator();

    private WatchTickAccumulator() {
    }

    @Override
    public Long apply(Long seconds, Long tick) {
        return seconds + 1;
    }
}
