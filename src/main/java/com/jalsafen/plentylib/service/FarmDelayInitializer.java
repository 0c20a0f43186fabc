/*
 * Each invoke reads the farm delay from the service's component: 1 000 ms before the supervisor's
 * first delivery.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

final class FarmDelayInitializer implements Function0<Long> {
    private final PlentyService service;

    FarmDelayInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public Long invoke() {
        return service.getComponent().getFarmDelay();
    }
}
