/*
 * Passes only counts that are positive multiples of 60: 60 and 120 pass, while 0 and 90 do not.
 */
package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Predicate;

/** Lets through each full minute watched. */
final class WatchTickFilter implements Predicate<Long> {
    static final WatchTickFilter INSTANCE = new WatchTickFilter();

    private WatchTickFilter() {
    }

    @Override
    public boolean test(Long seconds) {
        return seconds > 0 && seconds % 60 == 0;
    }
}
