/*
 * Reads and writes CategoryDetailResponse as a JSON object with three optional keys, passing each
 * value to an adapter obtained from the Moshi instance. fromJson tracks in a bitmask which keys
 * appeared. If all three did, it calls the primary constructor; otherwise it calls a cached
 * reflective constructor that fills the missing ones from the class defaults. toJson writes all
 * three keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDetailResponse>() {
    /**
     * The option indices 0, 1 and 2 match the when branches and the mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "sections", "meta")

    private val nullableCategoryResponseAdapter: JsonAdapter<CategoryDetailResponse.CategoryResponse?> = moshi.adapter(CategoryDetailResponse.CategoryResponse::class.java, emptySet(), "category")

    /**
     * Types.newParameterizedType builds List<SectionResponse>, so each element goes through its
     * own adapter rather than being read as a raw list.
     */
    private val nullableListOfSectionResponseAdapter: JsonAdapter<List<SectionsListResponse.SectionResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionsListResponse.SectionResponse::class.java), emptySet(), "sections")

    private val nullableCategoryMetaResponseAdapter: JsonAdapter<CategoryMetaResponse?> = moshi.adapter(CategoryMetaResponse::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<CategoryDetailResponse>? = null

    override fun fromJson(reader: JsonReader): CategoryDetailResponse {
        var category: CategoryDetailResponse.CategoryResponse? = null
        var sections: List<SectionsListResponse.SectionResponse>? = null
        var meta: CategoryMetaResponse? = null
        // Each key read clears one bit: category clears bit 0, sections bit 1 and meta bit 2;
        // unknown keys leave the mask unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category = nullableCategoryResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sections = nullableListOfSectionResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    meta = nullableCategoryMetaResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: call the primary constructor, else the one that fills in defaults
        if (mask0 == 0xfffffff8.toInt()) {
            return CategoryDetailResponse(
                category,
                sections,
                meta
            )
        } else {
            val localConstructor: Constructor<CategoryDetailResponse>? = this.constructorRef;
            // An explicit "sections": null clears bit 1 and keeps null, while an absent key leaves
            // the bit set so the default empty list is used.
            return (localConstructor ?: CategoryDetailResponse::class.java.getDeclaredConstructor(CategoryDetailResponse.CategoryResponse::class.java, List::class.java, CategoryMetaResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
                category,
                sections,
                meta,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        nullableCategoryResponseAdapter.toJson(writer, value_.category)
        writer.name("sections")
        nullableListOfSectionResponseAdapter.toJson(writer, value_.sections)
        writer.name("meta")
        nullableCategoryMetaResponseAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    /**
     * Capacity 44 covers the 21 prefix characters, the 22-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CategoryDetailResponse").append(')')
    }
}
