/*
 * Only stores an optional ApplyAuthenticationHeader and declares no methods.
 */
package com.pribetix.kmm.api.request

import network.ApplyAuthenticationHeader

class GetLivestreamingStreamRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?)
