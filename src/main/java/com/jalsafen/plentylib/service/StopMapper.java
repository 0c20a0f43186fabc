package com.jalsafen.plentylib.service;

import kotlin.Pair;
import kotlin.TuplesKt;
import rx.functions.Func1;

/** A stopped start id closes one piece of work: (start id, -1). */
final class StopMapper implements Func1<Integer, Pair<Integer, Integer>> {
    static final StopMapper INSTANCE = new StopMapper();

    @Override
    public Pair<Integer, Integer> call(Integer startId) {
        return TuplesKt.to(startId, -1);
    }
}
