/*
 * Extension that reduces an Authentication to its userId as a Long.
 */
package com.pribetix.platform.gateway.model

import auth.Authentication

fun Authentication.toLoggedInUser(): Long {
    return userId
}
