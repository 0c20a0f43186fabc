package userprofile

/** Which user a profile page shows: the id its intent carries, or none it can show. */
sealed class UserIdentity {
    data class Id(val id: Long) : UserIdentity()
    object Invalid : UserIdentity()
}
