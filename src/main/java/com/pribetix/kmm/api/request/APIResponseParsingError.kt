/*
 * An internal singleton Exception with no message, so every throw reuses this one instance.
 */
package com.pribetix.kmm.api.request

internal object APIResponseParsingError : Exception()
