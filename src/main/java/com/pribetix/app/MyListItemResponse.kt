/*
 * Model holding the optional content profile, read from the content_profile JSON key.
 */
package com.pribetix.app

import content.ContentProfile
import document.Model
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class MyListItemResponse(
    @SerialName("content_profile")
    val contentProfile: ContentProfile?
) : Model()
