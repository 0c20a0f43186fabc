// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi), which no registry serves: the JSON:API
// resource annotation, written from the app's callers.
package moe.banana.jsonapi2

/** Names the JSON:API `type` a Resource class is read from. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonApi(val type: String)
