package auth

/**
 * Marks a Retrofit call that must carry the user's authentication (the annotation form of the
 * "Require-Authentication: true" header).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequireAuthentication
