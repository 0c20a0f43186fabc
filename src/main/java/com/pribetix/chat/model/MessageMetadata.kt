/*
 * Plain value holder for a message's item details, where only message may be null.
 */
package com.pribetix.chat.model

data class MessageMetadata(
    val id: Long,
    val price: Double,
    val name: String,
    val image: String,
    val message: String?
)
