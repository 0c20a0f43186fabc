/*
 * The kinds of row in a profile tab; Empty is one shared object, so it compares by identity.
 */
package userprofile

/** A row of a profile tab. */
sealed class UserTabItem {
    data class Header(val title: String) : UserTabItem()
    object Empty : UserTabItem()
    data class Video(val id: Long, val title: String) : UserTabItem()
    data class User(val id: Long, val name: String) : UserTabItem()
    data class About(val text: String) : UserTabItem()
}
