/*
 * JSON:API resource of type partner_login_allaccess that holds the ott_url string, which defaults
 * to empty.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "partner_login_allaccess")
data class AllAccessLoginUrlResource(

    @field:Json(name = "ott_url")
    val ottUrl: String = ""
) : Resource()
