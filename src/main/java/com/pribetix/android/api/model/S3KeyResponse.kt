/*
 * Gson fills each property from the JSON key with the same name, including the snake_case
 * access_key.
 */
package com.pribetix.android.api.model

data class S3KeyResponse(val signature: String,
                         val access_key: String,
                         val acl: String,
                         val policy: String,
                         val key: String)
