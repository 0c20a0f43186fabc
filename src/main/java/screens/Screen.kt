package screens

/** The screens whose views are tracked, by the name they are tracked under. */
enum class Screen(val screenName: String) {
    NOTIFICATION("notification"),
}
