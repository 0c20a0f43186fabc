package d70

import io.reactivex.Maybe

/**
 * Makes sure the user is signed in before an authenticated call: emits when signed in, completes
 * empty when not.
 */
interface AuthenticationGateway {
    fun authenticate(): Maybe<Boolean>
}
