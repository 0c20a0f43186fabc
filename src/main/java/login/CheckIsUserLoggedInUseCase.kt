package login

import io.reactivex.Observable

/** Tells whether a user is signed in: the stored access token, read when subscribed. */
class CheckIsUserLoggedInUseCase(private val storedToken: () -> String?) {
    fun execute(): Observable<Boolean> = Observable.fromCallable { storedToken() != null }
}
