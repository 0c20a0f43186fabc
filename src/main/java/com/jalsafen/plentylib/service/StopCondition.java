package com.jalsafen.plentylib.service;

import kotlin.Pair;
import rx.functions.Func1;

/** No open piece of work is left. */
final class StopCondition implements Func1<Pair<Integer, Integer>, Boolean> {
    static final StopCondition INSTANCE = new StopCondition();

    @Override
    public Boolean call(Pair<Integer, Integer> state) {
        return state.getSecond() == 0;
    }
}
