/*
 * Builds a new PlentyComponent on each invoke, with the service as its Context; the component
 * keeps only the service's application context.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

final class ComponentInitializer implements Function0<PlentyComponent> {
    private final PlentyService service;

    ComponentInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public PlentyComponent invoke() {
        return new PlentyComponent(service);
    }
}
