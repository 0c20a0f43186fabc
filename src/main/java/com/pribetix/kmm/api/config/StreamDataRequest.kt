/*
 * Two singleton request kinds; a when over Default and Alternate is exhaustive.
 */
package com.pribetix.kmm.api.config

sealed interface StreamDataRequest {
    object Default : StreamDataRequest
    object Alternate : StreamDataRequest
}
