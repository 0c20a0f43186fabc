package com.pribetix.kmm.domain

import kotlinx.serialization.Serializable

/** The pagination links of a JSON:API list; a missing link is null. */
@Serializable
data class Links(
    val next: String? = null,
    val first: String? = null,
    val previous: String? = null,
    val last: String? = null
)
