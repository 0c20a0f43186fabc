/*
 * Each invoke asks the service's component for the API, which builds a new PlentyApi on the base
 * URL taken from the api.baseUrl system property.
 */
package com.jalsafen.plentylib.service;

import kotlin.jvm.functions.Function0;

import com.jalsafen.plentycore.api.PlentyApi;

final class PlentyApiInitializer implements Function0<PlentyApi> {
    private final PlentyService service;

    PlentyApiInitializer(PlentyService service) {
        this.service = service;
    }

    @Override
    public PlentyApi invoke() {
        return service.getComponent().getPlentyApi();
    }
}
