/*
 * Converts the JSON object for one section to and from SectionsListResponse.SectionResponse using
 * Moshi's streaming JsonReader and JsonWriter. fromJson matches each key against the fixed options
 * table and decodes its value with one of the shared delegate adapters. It also records in a
 * bitmask whether the defaulted position field appeared. The mask then picks between the plain
 * constructor and Kotlin's defaults constructor, which is looked up once by reflection and cached.
 * toJson writes every property back under the same JSON keys, so the Kotlin property type travels
 * under the key variation in both directions.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SectionsListResponse_SectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsListResponse.SectionResponse>() {
    /**
     * Holds the cached defaults constructor. It is volatile so that a lookup done on one thread is
     * seen by others, and a concurrent first lookup only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SectionsListResponse.SectionResponse>? = null
    /**
     * Key order here fixes the index that selectName returns, so each entry must stay aligned with
     * its branch in fromJson (0 is id, through 11 for background_color).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "position", "variation", "data_source", "view_more_url", "defer",
        "contents", "segments", "negative_segments", "mobile_background_image_url", "background_color"
    )
    /**
     * Delegates are shared between properties of the same type: intAdapter also reads and writes
     * position, and stringAdapter also serves title and variation.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Used for all five optional strings; a JSON null or an absent key leaves the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dataSource")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "defer")
    private val listOfContentResponseAdapter: JsonAdapter<List<SectionsListResponse.ContentResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SectionsListResponse.ContentResponse::class.java),
            emptySet(),
            "contents"
        )
    /**
     * Serves both segments and negative_segments, which, unlike contents, may be null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "segments")

    /**
     * The 58 is only an initial capacity hint for the string builder.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("SectionsListResponse.SectionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SectionsListResponse.SectionResponse {
        // This is a placeholder only, because the primitive constructor slot needs a value; when
        // position is absent, the mask tells the defaults constructor to ignore it.
        var position: Int? = 0
        reader.beginObject()
        // All bits set means nothing has been read yet. Only bit 2 (value 4, position's parameter
        // index) is ever cleared, so -1 means position was absent and -5 means it was present.
        var mask = -1
        var id: Int? = null
        var defer: Boolean? = null
        var title: String? = null
        var type: String? = null
        var dataSource: String? = null
        var viewMoreUrl: String? = null
        var contents: List<SectionsListResponse.ContentResponse>? = null
        var segments: List<String>? = null
        var negativeSegments: List<String>? = null
        var backgroundImageUrl: String? = null
        var backgroundColor: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a required key holding JSON null
            // throws at once, naming both the property and the JSON key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                    // Marks position as read so its default value is not applied.
                    mask = mask and 4.inv()
                }
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "variation", reader)
                4 -> dataSource = nullableStringAdapter.fromJson(reader)
                5 -> viewMoreUrl = nullableStringAdapter.fromJson(reader)
                6 -> defer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defer", "defer", reader)
                7 -> contents = listOfContentResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contents", "contents", reader)
                8 -> segments = nullableListOfStringAdapter.fromJson(reader)
                9 -> negativeSegments = nullableListOfStringAdapter.fromJson(reader)
                10 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                11 -> backgroundColor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Example: when the object contains "position": 7, clearing bit 2 turns -1 into -5, so the
        // plain constructor runs; any required field still missing throws in argument order,
        // starting with id.
        if (mask == -5) {
            // Every defaulted property was present, so the primary constructor can be called directly.
            return SectionsListResponse.SectionResponse(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                position as Int,
                type ?: throw Util.missingProperty("type", "variation", reader),
                dataSource,
                viewMoreUrl,
                defer ?: throw Util.missingProperty("defer", "defer", reader),
                contents ?: throw Util.missingProperty("contents", "contents", reader),
                segments,
                negativeSegments,
                backgroundImageUrl,
                backgroundColor
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing values.
        val localConstructor: Constructor<SectionsListResponse.SectionResponse> = this.constructorRef
            ?: SectionsListResponse.SectionResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Without position the mask stays -1, and its set bit 2 makes the constructor use the
        // declared default for position; the trailing null fills the marker slot. Missing required
        // fields throw here just as on the direct path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            position,
            type ?: throw Util.missingProperty("type", "variation", reader),
            dataSource,
            viewMoreUrl,
            defer ?: throw Util.missingProperty("defer", "defer", reader),
            contents ?: throw Util.missingProperty("contents", "contents", reader),
            segments,
            negativeSegments,
            backgroundImageUrl,
            backgroundColor,
            mask,
            null
        )
    }

    /**
     * Accepts only non-null values, so callers that need null support wrap the adapter with
     * nullSafe(). It hands every property, including null optional ones, to its delegate in a
     * fixed order, using the key names fromJson accepts so the output reads back.
     */
    override fun toJson(writer: JsonWriter, value: SectionsListResponse.SectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("variation")
        stringAdapter.toJson(writer, value.type)
        writer.name("data_source")
        nullableStringAdapter.toJson(writer, value.dataSource)
        writer.name("view_more_url")
        nullableStringAdapter.toJson(writer, value.viewMoreUrl)
        writer.name("defer")
        booleanAdapter.toJson(writer, value.defer)
        writer.name("contents")
        listOfContentResponseAdapter.toJson(writer, value.contents)
        writer.name("segments")
        nullableListOfStringAdapter.toJson(writer, value.segments)
        writer.name("negative_segments")
        nullableListOfStringAdapter.toJson(writer, value.negativeSegments)
        writer.name("mobile_background_image_url")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }
}
