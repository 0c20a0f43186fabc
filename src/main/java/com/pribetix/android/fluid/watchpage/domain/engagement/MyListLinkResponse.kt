/*
 * Holds the string stored under the JSON key "my_list_item" as myListItem.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.Json

data class MyListLinkResponse(
    @Json(name = "my_list_item")
    val myListItem: String
)
