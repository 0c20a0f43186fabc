package com.jalsafen.plentylib.service;

import kotlin.Pair;
import rx.functions.Action1;

/** Stops the service, unless a later start id arrived meanwhile. */
final class StopSelfAction implements Action1<Pair<Integer, Integer>> {
    private final PlentyService service;

    StopSelfAction(PlentyService service) {
        this.service = service;
    }

    @Override
    public void call(Pair<Integer, Integer> state) {
        service.stopSelf(state.getFirst());
    }
}
