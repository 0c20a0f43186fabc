/*
 * Pairs a service name with its token string as plain data.
 */
package com.pribetix.platform.identity.entity

data class ServiceToken(
    val serviceName: String,
    val token: String
)
