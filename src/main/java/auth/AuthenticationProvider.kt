package auth

/** Who is signed in, if anyone. */
fun interface AuthenticationProvider {
    fun get(): Authentication?
}

/** A signed-in user. */
class Authentication(val id: Long) {
    val userId: Long get() = id
}
