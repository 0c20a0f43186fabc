package domain

/** One entry of the user's My List; contentProfile is null when it could not be resolved. */
data class MyListItem(
    val id: String,
    val contentProfile: ContentProfile?
)
