/*
 * Each invoke reads the off delay from the component: the 30 000 ms wait between deliveries, which
 * is also where the wait starts again after a success.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

final class OffDelayInitializer implements Function0<Long> {
    private final PlentyService service;

    OffDelayInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public Long invoke() {
        return service.getComponent().getOffDelay();
    }
}
