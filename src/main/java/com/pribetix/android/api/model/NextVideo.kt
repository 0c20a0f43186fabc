package com.pribetix.android.api.model

/** The video a player offers to play next (or before): its id and title. */
data class NextVideo(val id: Long, val title: String)
