package com.jalsafen.plentylib.service;

import com.jalsafen.plentycore.tasks.PlentyTasks;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The supervisor's work once the farm delay is over: delivers the stored visit and events, then
 * again after the off delay. After a failed delivery the wait grows by the delay increment, up to
 * the max delay. Each delivery emits the session id. Runs until unsubscribed.
 */
final class SupervisorTickFunc implements Func1<Long, Observable<String>> {
    private static final int BATCH_SIZE = 5;

    private final PlentyService service;

    SupervisorTickFunc(PlentyService service) {
        this.service = service;
    }

    @Override
    public Observable<String> call(Long tick) {
        return Observable.create((Subscriber<? super String> subscriber) -> {
            long delay = PlentyService.getOffDelay2(service);
            while (!subscriber.isUnsubscribed()) {
                try {
                    if (!PlentyService.getPlentyCore2(service).getVisit().get().isSent()) {
                        PlentyTasks.sendVisit(service, PlentyService.getPlentyCore2(service), PlentyService.getPlentyApi2(service),
                                PlentyService.getSessionId(service), PlentyService.getRequestTime(service)).get();
                    }
                    PlentyTasks.sendEvents(PlentyService.getPlentyCore2(service), PlentyService.getPlentyApi2(service), BATCH_SIZE).get();
                    subscriber.onNext(PlentyService.getSessionId(service));
                    delay = PlentyService.getOffDelay2(service);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    delay = Math.min(delay + PlentyService.getDelayInc2(service), PlentyService.getMaxDelay2(service));
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }
}
