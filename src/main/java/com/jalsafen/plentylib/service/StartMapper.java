package com.jalsafen.plentylib.service;

import kotlin.Pair;
import kotlin.TuplesKt;
import rx.functions.Func1;

/** A start id opens one piece of work: (start id, +1). */
final class StartMapper implements Func1<Integer, Pair<Integer, Integer>> {
    static final StartMapper INSTANCE = new StartMapper();

    @Override
    public Pair<Integer, Integer> call(Integer startId) {
        return TuplesKt.to(startId, 1);
    }
}
