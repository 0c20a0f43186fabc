/*
 * Each invoke reads the max delay from the component: 300 000 ms, the cap on the wait. From 30 000
 * ms, adding 30 000 ms per failure reaches it after nine failures.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

final class MaxDelayInitializer implements Function0<Long> {
    private final PlentyService service;

    MaxDelayInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public Long invoke() {
        return service.getComponent().getMaxDelay();
    }
}
