package com.jalsafen.plentylib.service;

import rx.Observable;
import rx.functions.Func1;

/** A stored load, or a sync, is done once the supervisor has delivered: waits for its next delivery. */
final class LoadResultFunc implements Func1<Object, Observable<String>> {
    private final PlentyService service;

    LoadResultFunc(PlentyService service) {
        this.service = service;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<String> call(Object stored) {
        return (Observable<String>) PlentyService.getSupervisor(service);
    }
}
