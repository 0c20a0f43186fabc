package domain

/** The episode that follows the one being watched. */
data class NextEpisode(val id: Long, val imageUrl: String, val title: String, val description: String?)
