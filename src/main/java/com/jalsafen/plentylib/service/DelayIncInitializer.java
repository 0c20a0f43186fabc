/*
 * Each invoke reads the delay increment from the service's component: 30 000 ms added to the wait
 * after a failed delivery.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

final class DelayIncInitializer implements Function0<Long> {
    private final PlentyService service;

    DelayIncInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public Long invoke() {
        return service.getComponent().getDelayInc();
    }
}
