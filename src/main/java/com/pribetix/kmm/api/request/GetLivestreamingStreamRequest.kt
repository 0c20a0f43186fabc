package com.pribetix.kmm.api.request

import network.AuthenticationHeaderApplier

/**
 * The applier is nullable, so callers may construct this without one.
 */
class GetLivestreamingStreamRequest(private val applyAuthenticationHeader: AuthenticationHeaderApplier?)
