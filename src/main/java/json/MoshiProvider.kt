package json

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

/**
 * The app's one Moshi: the generated adapters in the tree are found through `@JsonClass`; the
 * fluid watch page's sealed responses are told apart by their "name"; Kotlin models that have no
 * generated adapter are read by reflection.
 */
object MoshiProvider {

    val moshi: Moshi = Moshi.Builder()
        .addFluidAdapters()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    fun get(): Moshi = moshi
}
