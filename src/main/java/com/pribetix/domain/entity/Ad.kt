package com.pribetix.domain.entity

/** The ad tags of the watch page: pre-roll, below the player, native in watch and in stream. */
data class Ad(
    val preRollTag: String?,
    val adBelowPlayer: String?,
    val adNativeWatch: String?,
    val adNativeStream: String?,
)
