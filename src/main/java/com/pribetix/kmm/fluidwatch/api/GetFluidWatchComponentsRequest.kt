package com.pribetix.kmm.fluidwatch.api

import ka0.d_2
import oa0.h0_2
import oa0.u0_2

/**
 * Builds the query for fluid-watch components from the content type and an optional container.
 */
class GetFluidWatchComponentsRequest(

) {
    fun apply(httpRequestBuilder: d_2, contentType: FluidWatchContentType, container: String?) {
        httpRequestBuilder.p {
            when (contentType) {
                is FluidWatchContentType.Video -> h0_2.c(this, "fluid_watch", "video", contentType.id)
                is FluidWatchContentType.Livestream -> {
                    h0_2.c(this, "fluid_watch", "livestream", contentType.id)
                    // Only a livestream that is live gets status=live. Videos and non-live
                    // livestreams send no status.
                    if (contentType.isLive) {
                        (j() as u0_2).e("status", "live")
                    }
                }
            }
            // A null container leaves the parameter out rather than sending an empty value.
            if(container != null) {
                (j() as u0_2).e("container", container)
            }
        }
    }
}
