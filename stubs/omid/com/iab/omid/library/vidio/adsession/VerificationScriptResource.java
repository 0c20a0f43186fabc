// Stand-in for the IAB Open Measurement SDK (OMID), which no registry serves: no measurement
// script runs; sessions and the events reported on them are only recorded, in memory.
package com.iab.omid.library.vidio.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    public static VerificationScriptResource createVerificationScriptResourceWithParameters(
            String vendorKey, URL resourceUrl, String parameters) {
        return new VerificationScriptResource();
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource();
    }
}
