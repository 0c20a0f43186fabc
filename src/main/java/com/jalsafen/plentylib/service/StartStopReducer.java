/*
 * Folds start (+1) and stop (-1) changes into a running pair of the latest start id and the count
 * of open work.
 */
package com.jalsafen.plentylib.service;

import kotlin.Pair;
import kotlin.TuplesKt;
import rx.functions.Func2;

/** Keeps (latest start id, open pieces of work). */
final class StartStopReducer implements Func2<Pair<Integer, Integer>, Pair<Integer, Integer>, Pair<Integer, Integer>> {
    static final StartStopReducer INSTANCE = new StartStopReducer();

    @Override
    public Pair<Integer, Integer> call(Pair<Integer, Integer> state, Pair<Integer, Integer> change) {
        // A start takes over its id, and a stop keeps the last start id. For example, (3, 2) with
        // the start (5, +1) gives (5, 3), and then the stop (3, -1) gives (5, 2).
        int latest = change.getSecond() > 0 ? change.getFirst() : state.getFirst();
        return TuplesKt.to(latest, state.getSecond() + change.getSecond());
    }
}
