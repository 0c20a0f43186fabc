package domain

/** A recommended video on the explore page. */
data class ExploreItem(
    val id: Int,
    val image: String,
    val title: String,
    val duration: Int,
    val subtitle: String,
    val user: String,
    val userName: String,
    val isPremier: Boolean,
    val recommendationSource: String,
)

/** An explore section link: its name, icon and the URL it opens. */
data class ExploreSection(val name: String, val iconUrl: String, val url: String)

/** A reward still waiting to be given, as shown to the user. */
data class PendingInformation(val title: String, val description: String)

/** An onboarding content-preference option (a category the user can pick). */
data class ContentPreferenceOptions(val id: String, val name: String, val icon: String)
