package access

/** Whether the user may watch a piece of content. */
class ContentAccess private constructor() {
    sealed class ContentAccessResult {
        /** The user holds a package that carries the content. */
        object Granted : ContentAccessResult()

        /** None of the user's running packages carries the content. */
        object Denied : ContentAccessResult()
    }
}
