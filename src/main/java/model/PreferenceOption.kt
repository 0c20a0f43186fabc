package model

/** One content preference offered at onboarding: its option id, category name and icon, and whether it is chosen. */
data class PreferenceOption(val id: String, val name: String, val icon: String, val selected: Boolean = false)
