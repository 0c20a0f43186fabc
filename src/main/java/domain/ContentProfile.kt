package domain

/** A content profile (series or film) as the app shows it in lists. */
data class ContentProfile(
    val id: String,
    val title: String,
    val isPremier: Boolean,
    val imagePortraitUrl: String?,
    val imageLandscapeUrl: String?
)
