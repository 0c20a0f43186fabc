/*
 * JSON:API ticket resource mapping the ticket_url attribute to ticketUrl, with an empty default.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "ticket")
data class PurchasedTicketResource(
    @field:Json(name = "ticket_url")
    val ticketUrl: String = ""
) : Resource()
