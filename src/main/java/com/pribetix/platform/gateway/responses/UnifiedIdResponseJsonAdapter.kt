/*
 * Reads and writes UnifiedIdResponse as a flat JSON object, with reader options mapping each key
 * to an index that picks which local to fill. fromJson scans keys in any order into nullable
 * locals, then builds the response only after endObject and fails on any key that never appeared.
 * toJson writes all six keys in a fixed order, delegating values to String and Long adapters
 * fetched from Moshi once at construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnifiedIdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnifiedIdResponse>() {
    /**
     * Index order here is what selectName returns in fromJson, 0 for advertising_token through 5
     * for refresh_response_key, so inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertising_token",
        "refresh_token",
        "identity_expires",
        "refresh_expires",
        "refresh_from",
        "refresh_response_key",
    )

    /**
     * One String adapter is shared by all three string fields, even though it is requested under
     * the advertisingToken name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "advertisingToken",
        )

    /**
     * Requested for the primitive long type and shared by the three Long fields.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "identityExpires",
        )

    override fun toString(): String = "GeneratedJsonAdapter(UnifiedIdResponse)"

    override fun fromJson(reader: JsonReader): UnifiedIdResponse {
        // Each local starts null so that after the loop null means the key never appeared, while a
        // JSON null value throws at once through unexpectedNull.
        var advertisingToken: String? = null
        var refreshToken: String? = null
        var identityExpires: Long? = null
        var refreshExpires: Long? = null
        var refreshFrom: Long? = null
        var refreshResponseKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> advertisingToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("advertisingToken", "advertising_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                2 -> identityExpires = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identityExpires", "identity_expires", reader)
                3 -> refreshExpires = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshExpires", "refresh_expires", reader)
                4 -> refreshFrom = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refreshFrom", "refresh_from", reader)
                5 -> refreshResponseKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "refreshResponseKey",
                        "refresh_response_key",
                        reader,
                    )
                -1 -> {
                    // Unknown keys are consumed, name and value, so extra fields in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in property order, so when several keys are missing only the first,
        // advertising_token before the rest, is reported.
        return UnifiedIdResponse(
            advertisingToken = advertisingToken ?: throw Util.missingProperty(
                "advertisingToken",
                "advertising_token",
                reader,
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader,
            ),
            identityExpires = identityExpires ?: throw Util.missingProperty(
                "identityExpires",
                "identity_expires",
                reader,
            ),
            refreshExpires = refreshExpires ?: throw Util.missingProperty(
                "refreshExpires",
                "refresh_expires",
                reader,
            ),
            refreshFrom = refreshFrom ?: throw Util.missingProperty(
                "refreshFrom",
                "refresh_from",
                reader,
            ),
            refreshResponseKey = refreshResponseKey ?: throw Util.missingProperty(
                "refreshResponseKey",
                "refresh_response_key",
                reader,
            ),
        )
    }

    /**
     * Rejects a null value outright; the message points callers to nullSafe for optional output.
     */
    override fun toJson(writer: JsonWriter, value_: UnifiedIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with no null checks because every
        // property is non-null.
        writer.beginObject()
        writer.name("advertising_token")
        stringAdapter.toJson(writer, value_.advertisingToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("identity_expires")
        (longAdapter as JsonAdapter<Long?>).toJson(writer, value_.identityExpires)
        writer.name("refresh_expires")
        (longAdapter as JsonAdapter<Long?>).toJson(writer, value_.refreshExpires)
        writer.name("refresh_from")
        (longAdapter as JsonAdapter<Long?>).toJson(writer, value_.refreshFrom)
        writer.name("refresh_response_key")
        stringAdapter.toJson(writer, value_.refreshResponseKey)
        writer.endObject()
    }
}
