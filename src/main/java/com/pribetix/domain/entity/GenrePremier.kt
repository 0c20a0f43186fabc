package com.pribetix.domain.entity

/** A premier genre and its films. */
data class GenrePremier(val id: Long, val name: String, val displayName: String, val videos: List<VideoPremier>)

/** A premier film of a genre. */
data class VideoPremier(val id: Long, val title: String, val description: String?, val image: String)
