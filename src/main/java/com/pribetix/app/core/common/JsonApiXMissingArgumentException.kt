/*
 * Signals that a required JSON:API attribute is absent, with the attribute named in the message,
 * e.g. "Missing attribute = title".
 */
package com.pribetix.app.core.common

class JsonApiXMissingArgumentException(attribute: String) : IllegalArgumentException() {
    override val message = "Missing attribute = $attribute"
}
