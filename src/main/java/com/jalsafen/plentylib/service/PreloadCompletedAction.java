/*
 * Ends the work of a preload start. When called, it emits the saved start id on the service's stop
 * subject, marking the work begun under that id as done; the result is ignored.
 */
package com.jalsafen.plentylib.service;

import rx.functions.Action1;

/** The work of this start id is done. */
final class PreloadCompletedAction implements Action1<Object> {
    private final PlentyService service;
    private final int startId;

    PreloadCompletedAction(PlentyService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object result) {
        PlentyService.getStopSubject(service).onNext(startId);
    }
}
