package com.pribetix.domain.entity

/** How many items the user has bought (null when the server does not say). */
data class PurchasedItemsMeta(val count: Int?)
