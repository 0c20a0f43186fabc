package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/** The app's one Moshi: the generated adapters in the tree are found through `@JsonClass`. */
object MoshiProvider {

    val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .build()

    fun get(): Moshi = moshi
}
