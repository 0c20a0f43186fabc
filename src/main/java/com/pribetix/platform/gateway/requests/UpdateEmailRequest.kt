/*
 * Request body that carries only the new email address.
 */
package com.pribetix.platform.gateway.requests

data class UpdateEmailRequest(val email: String)
