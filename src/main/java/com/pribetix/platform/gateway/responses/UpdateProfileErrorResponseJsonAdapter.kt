/*
 * Parses and writes UpdateProfileErrorResponse, whose four optional list fields may be absent,
 * null or present. fromJson records which keys it saw in a bitmask. When all four appear it calls
 * the primary constructor. Otherwise it reflectively calls the extra constructor Kotlin provides
 * for default arguments, so omitted properties take their declared defaults. That constructor is
 * looked up once and cached in a volatile field reused across calls.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateProfileErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "username",
        "display_name",
        "full_name",
        "birthdate",
    )

    /**
     * One List<String> adapter serves all four keys, and since none has a null check, a JSON null
     * is stored as null rather than throwing.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "username",
        )

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * lookup of the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileErrorResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileErrorResponse)"

    override fun fromJson(reader: JsonReader): UpdateProfileErrorResponse {
        var username: List<String>? = null
        var displayName: List<String>? = null
        var fullName: List<String>? = null
        var birthDate: List<String>? = null
        // Starts with all bits set; each key seen clears its bit, 0x1 for username up to 0x8 for
        // birthdate, so a set bit marks a parameter left to its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    displayName = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    fullName = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    birthDate = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is all bits set except the low four, meaning every key appeared; seeing only
        // username and full_name leaves mask -6 and takes the reflective path.
        if (mask == -16) {
            return UpdateProfileErrorResponse(
                username = username,
                displayName = displayName,
                fullName = fullName,
                birthDate = birthDate,
            )
        } else {
            val localConstructor = this.constructorRef ?:
            UpdateProfileErrorResponse::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the
            // constructor which arguments to replace with defaults.
            return localConstructor.newInstance(
                username,
                displayName,
                fullName,
                birthDate,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all four keys in options order, passing null lists to the adapter rather than
     * skipping them here.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateProfileErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableListOfStringAdapter.toJson(writer, value_.username)
        writer.name("display_name")
        nullableListOfStringAdapter.toJson(writer, value_.displayName)
        writer.name("full_name")
        nullableListOfStringAdapter.toJson(writer, value_.fullName)
        writer.name("birthdate")
        nullableListOfStringAdapter.toJson(writer, value_.birthDate)
        writer.endObject()
    }
}
