package com.pribetix.kmm.api

import kotlinx.serialization.Serializable

/** The signed-in user's token for the push notification service, as GET tokens/pns answers it. */
@Serializable
data class PNSToken(val token: String)
