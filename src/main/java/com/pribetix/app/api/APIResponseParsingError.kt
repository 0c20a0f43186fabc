/*
 * A singleton exception with no message, so every throw shares one instance.
 */
package com.pribetix.app.api

object APIResponseParsingError : Exception()
