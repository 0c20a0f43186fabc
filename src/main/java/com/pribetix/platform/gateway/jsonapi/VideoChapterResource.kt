/*
 * Maps a JSON:API resource of type chapter to a name, start, end and action; absent attributes
 * fall back to empty strings and zero.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "chapter")
data class VideoChapterResource(
    @field:Json(name = "name")
    val name: String = "",
    @field:Json(name = "start")
    val start: Long = 0L,
    @field:Json(name = "end")
    val end: Long = 0L,
    @field:Json(name = "action")
    val action: String = ""
) : Resource()
