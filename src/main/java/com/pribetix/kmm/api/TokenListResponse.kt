/*
 * Decodes a JSON object's "tokens" array into a list of Token values.
 */
package com.pribetix.kmm.api

@kotlinx.serialization.Serializable
private data class TokenListResponse(
  val tokens: List<Token>
)
