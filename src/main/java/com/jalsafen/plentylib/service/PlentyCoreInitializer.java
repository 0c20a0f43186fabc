/*
 * Each invoke asks the service's component for the store, which hands back the one open PlentyCore
 * and opens it if none is open.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

import com.jalsafen.plentycore.PlentyCore;

final class PlentyCoreInitializer implements Function0<PlentyCore> {
    private final PlentyService service;

    PlentyCoreInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public PlentyCore invoke() {
        return service.getComponent().getPlentyCore();
    }
}
