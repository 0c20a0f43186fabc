/*
 * Reads and writes SearchResultResponse.Keyword, whose three string properties original,
 * autocorrected and category_context may each be null or absent. fromJson records in an int bit
 * mask which keys appeared. When all three did, it calls the primary constructor. Otherwise it
 * calls Kotlin's defaults constructor through reflection, so absent properties get their declared
 * defaults. toJson writes all three keys in a fixed order and passes nulls to the writer
 * unchanged.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog", "SpellCheckingInspection")
internal class SearchResultResponse_KeywordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultResponse.Keyword>() {

    @Volatile
    private var constructorRef: Constructor<SearchResultResponse.Keyword>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("original", "autocorrected", "category_context")

    /**
     * One nullable String adapter handles all three properties in both directions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "original")

    public override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("SearchResultResponse.Keyword").append(')')
        }

    public override fun fromJson(reader: JsonReader): SearchResultResponse.Keyword {
        var original: String? = null
        var autoCorrected: String? = null
        var categoryContext: String? = null
        // One bit per property, cleared when the property is read; -8 means all three were present
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of taking its default.
                    original = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    autoCorrected = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    categoryContext = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: with only original and category_context present, the mask goes from -1 to -2 to
        // -6. Because -6 is not -8, the reflective path runs with the 2 bit still set, and
        // autocorrected takes its default.
        if (mask == -8) {
            return SearchResultResponse.Keyword(
                original = original,
                autoCorrected = autoCorrected,
                categoryContext = categoryContext
            )
        }
        // Absent properties take their default values through the synthetic defaults constructor
        val localConstructor: Constructor<SearchResultResponse.Keyword> =
            this.constructorRef ?: SearchResultResponse.Keyword::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(original, autoCorrected, categoryContext, mask, null)
    }

    public override fun toJson(
        writer: JsonWriter,
        value_: SearchResultResponse.Keyword?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("original")
        nullableStringAdapter.toJson(writer, value_.original)
        writer.name("autocorrected")
        nullableStringAdapter.toJson(writer, value_.autoCorrected)
        writer.name("category_context")
        nullableStringAdapter.toJson(writer, value_.categoryContext)
        writer.endObject()
    }
}
