/*
 * Converts between the JSON form of a banner engagement and BannerResponseV2 using Moshi. fromJson
 * walks the object's keys through one JsonReader.Options table and hands each value to a per-type
 * delegate adapter. It rejects a JSON null for a non-nullable property at once, and a missing
 * required key only after the object closes. A bit mask tracks which of five defaulted properties
 * were seen. When all five are present the primary constructor is called directly; otherwise a
 * cached reflective constructor receives the mask so Kotlin fills in the defaults. toJson writes
 * every property back under the same snake_case keys, so fromJson can read its output again.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Built with a Moshi instance that must be able to supply adapters for EngagementCapsuleIcon and
 * StreamResponseV2. Every delegate is resolved once in the field initializers below, so a type
 * Moshi cannot handle fails when this adapter is created rather than during parsing.
 */
class BannerResponseV2JsonAdapter(moshi: Moshi) : JsonAdapter<BannerResponseV2>() {
    /**
     * Position in this list is the index selectName returns, and the when branches 0 through 20 in
     * fromJson depend on it. Reordering or inserting a key means renumbering those branches too.
     * toJson writes the keys in this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "engagement_url",
        "engagement_show_time",
        "engagement_hide_time",
        "campaign_name",
        "campaign_title",
        "engagement_banner_image_url",
        "engagement_capsule_icons",
        "engagement_wait_duration",
        "streams",
        "engagement_start_time",
        "engagement_end_time",
        "capabilities",
        "service_name",
        "entry_point",
        "capsule_name",
        "webview_title",
        "auto_expose",
        "engagement_type",
        "webview_screen_type",
        "campaign_id",
        "segments"
    )

    /**
     * Shared by every required String property. The third argument is only the property name Moshi
     * reports if it cannot build an adapter, so one delegate serves all of them. A JSON null read
     * through it comes back as null, which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "uri"
    )

    /**
     * Same String type as stringAdapter but typed nullable. It backs the one optional text
     * property, engagement_banner_image_url, whose null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "bannerImageUrl"
    )

    private val engagementCapsuleIconAdapter: JsonAdapter<EngagementCapsuleIcon> =
        moshi.adapter(
            EngagementCapsuleIcon::class.java,
            emptySet(), "engagementCapsuleIcon"
        )

    /**
     * Built for the primitive long type; fromJson still stores its result in a Long? so that a
     * missing key can be detected as null after the loop.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "waitDuration"
    )

    private val listOfStreamResponseV2Adapter: JsonAdapter<List<StreamResponseV2>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                StreamResponseV2::class.java
            ),
            emptySet(), "streams"
        )

    /**
     * Reused for both capabilities and segments, which share the List<String> shape.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "capabilities"
    )

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, matching the primitive
     * boolean slot in the reflective constructor signature.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "autoExpose"
    )

    /**
     * Uses the boxed java.lang.Long so that campaign_id may be absent or null. This pairs with the
     * java.lang.Long entry in the reflective constructor lookup.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "campaignId"
    )

    @Volatile
    private var constructorRef: Constructor<BannerResponseV2>? = null

    override fun toString(): String {
        // Capacity 38 equals the final length: 21 characters of prefix, 16 of the class name and
        // one closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("BannerResponseV2")
            append(')')
        }
    }

    /**
     * Reads one JSON object and either returns a fully built BannerResponseV2 or throws. The
     * reader must be positioned at the object's opening brace, and on success it is left just past
     * the closing brace.
     */
    override fun fromJson(reader: JsonReader): BannerResponseV2 {
        // Starts as false, not null, because on the reflective path this value is passed for a
        // primitive boolean parameter and reflection cannot unbox null. When auto_expose is
        // missing, the set mask bit makes the constructor ignore this placeholder and use the
        // declared default.
        var autoExpose: Boolean? = false
        reader.beginObject()
        // All 32 bits start set. Branches 14 to 18 clear bits 14 to 18 (0x4000 up to 0x40000) when
        // capsuleName, webViewTitle, autoExpose, engagementType and webViewScreenType arrive; no
        // other branch touches the mask.
        var mask = -1
        // Every slot starts null so that absence can be told apart after the loop. A repeated key
        // simply overwrites the earlier value.
        var uri: String? = null
        var showTime: String? = null
        var hideTime: String? = null
        var campaignName: String? = null
        var campaignTitle: String? = null
        var bannerImageUrl: String? = null
        var engagementCapsuleIcon: EngagementCapsuleIcon? = null
        var waitDuration: Long? = null
        var streams: List<StreamResponseV2>? = null
        var startTime: String? = null
        var endTime: String? = null
        var capabilities: List<String>? = null
        var serviceName: String? = null
        var entryPoint: String? = null
        var capsuleName: String? = null
        var webViewTitle: String? = null
        var engagementType: String? = null
        var webViewScreenType: String? = null
        var campaignId: Long? = null
        var segments: List<String>? = null
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, or
            // returns -1 without consuming the key when it is not listed.
            when (reader.selectName(options)) {
                // Required properties follow one pattern. A JSON null fails immediately with
                // unexpectedNull, naming both the Kotlin property and the JSON key. A key that
                // never appears is caught only after the loop, by missingProperty.
                0 -> {
                    uri = stringAdapter.fromJson(reader)
                    if (uri == null) {
                        throw Util.unexpectedNull(
                            "uri",
                            "engagement_url", reader
                        )
                    }
                }

                1 -> {
                    showTime = stringAdapter.fromJson(reader)
                    if (showTime == null) {
                        throw Util.unexpectedNull(
                            "showTime",
                            "engagement_show_time", reader
                        )
                    }
                }

                2 -> {
                    hideTime = stringAdapter.fromJson(reader)
                    if (hideTime == null) {
                        throw Util.unexpectedNull(
                            "hideTime",
                            "engagement_hide_time", reader
                        )
                    }
                }

                3 -> {
                    campaignName = stringAdapter.fromJson(reader)
                    if (campaignName == null) {
                        throw Util.unexpectedNull(
                            "campaignName",
                            "campaign_name", reader
                        )
                    }
                }

                4 -> {
                    campaignTitle = stringAdapter.fromJson(reader)
                    if (campaignTitle == null) {
                        throw Util.unexpectedNull(
                            "campaignTitle",
                            "campaign_title", reader
                        )
                    }
                }

                // No null check: an absent key and an explicit null both leave bannerImageUrl
                // null, and no mask bit is involved.
                5 -> bannerImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> {
                    engagementCapsuleIcon = engagementCapsuleIconAdapter.fromJson(reader)
                    if (engagementCapsuleIcon == null) {
                        throw Util.unexpectedNull(
                            "engagementCapsuleIcon",
                            "engagement_capsule_icons", reader
                        )
                    }
                }

                // The long delegate reads the JSON number; a null result is rejected here, as it
                // is for the strings.
                7 -> {
                    waitDuration = longAdapter.fromJson(reader)
                    if (waitDuration == null) {
                        throw Util.unexpectedNull(
                            "waitDuration",
                            "engagement_wait_duration", reader
                        )
                    }
                }

                8 -> {
                    streams = listOfStreamResponseV2Adapter.fromJson(reader)
                    if (streams == null) {
                        throw Util.unexpectedNull(
                            "streams",
                            "streams", reader
                        )
                    }
                }

                9 -> {
                    startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull(
                            "startTime",
                            "engagement_start_time", reader
                        )
                    }
                }

                10 -> {
                    endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull(
                            "endTime",
                            "engagement_end_time", reader
                        )
                    }
                }

                11 -> {
                    capabilities = listOfStringAdapter.fromJson(reader)
                    if (capabilities == null) {
                        throw Util.unexpectedNull(
                            "capabilities",
                            "capabilities", reader
                        )
                    }
                }

                12 -> {
                    serviceName = stringAdapter.fromJson(reader)
                    if (serviceName == null) {
                        throw Util.unexpectedNull(
                            "serviceName",
                            "service_name", reader
                        )
                    }
                }

                13 -> {
                    entryPoint = stringAdapter.fromJson(reader)
                    if (entryPoint == null) {
                        throw Util.unexpectedNull(
                            "entryPoint",
                            "entry_point", reader
                        )
                    }
                }

                // From here through branch 18, each property also owns a mask bit. A JSON null
                // still throws before the bit is touched, so a bit is cleared only after a
                // non-null value has been stored.
                14 -> {
                    capsuleName = stringAdapter.fromJson(reader)
                    if (capsuleName == null) {
                        throw Util.unexpectedNull(
                            "capsuleName",
                            "capsule_name", reader
                        )
                    }

                    // Non-null value `capsuleName` was found.
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    webViewTitle = stringAdapter.fromJson(reader)
                    if (webViewTitle == null) {
                        throw Util.unexpectedNull(
                            "webViewTitle",
                            "webview_title", reader
                        )
                    }

                    // Non-null value `webViewTitle` was found.
                    mask = mask and 0x8000.inv()
                }

                // A boolean read here replaces the false placeholder, and bit 16 (0x10000) is then
                // cleared.
                16 -> {
                    autoExpose = booleanAdapter.fromJson(reader)
                    if (autoExpose == null) {
                        throw Util.unexpectedNull(
                            "autoExpose",
                            "auto_expose", reader
                        )
                    }

                    // Non-null value `autoExpose` was found.
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    engagementType = stringAdapter.fromJson(reader)
                    if (engagementType == null) {
                        throw Util.unexpectedNull(
                            "engagementType",
                            "engagement_type", reader
                        )
                    }

                    // Non-null value `engagementType` was found.
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    webViewScreenType = stringAdapter.fromJson(reader)
                    if (webViewScreenType == null) {
                        throw Util.unexpectedNull(
                            "webViewScreenType",
                            "webview_screen_type", reader
                        )
                    }

                    // Non-null value `webViewScreenType` was found.
                    mask = mask and 0x40000.inv()
                }

                // Optional like branch 5: a missing key or a JSON null both leave campaignId null.
                19 -> campaignId = nullableLongAdapter.fromJson(reader)
                20 -> {
                    segments = listOfStringAdapter.fromJson(reader)
                    if (segments == null) {
                        throw Util.unexpectedNull(
                            "segments",
                            "segments", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // an unknown key cannot disturb the parsing of later keys.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. The missing-key checks run only after this, so every key in
        // the object has been seen before any key is reported missing.
        reader.endObject()
        // 0x7c000 is bits 14 through 18 together (0x4000 + 0x8000 + 0x10000 + 0x20000 + 0x40000).
        // The mask equals its inverse only when all five defaulted properties were found. Example:
        // if only capsule_name is absent, bit 14 stays set, the mask is ~0x78000, and control goes
        // to the reflective branch.
        if (mask == 0x7c000.inv()) {
            // Calls the constructor directly with every argument. The !! on the five defaulted
            // values cannot fail, because a cleared bit means that variable was assigned a
            // non-null value. Missing required keys throw missingProperty in argument order, so
            // uri is reported first when several are absent.
            return BannerResponseV2(
                uri =
                    uri ?: throw Util.missingProperty("uri", "engagement_url", reader),
                showTime = showTime ?: throw Util.missingProperty(
                    "showTime",
                    "engagement_show_time",
                    reader
                ),
                hideTime = hideTime ?: throw Util.missingProperty(
                    "hideTime",
                    "engagement_hide_time",
                    reader
                ),
                campaignName = campaignName ?: throw Util.missingProperty(
                    "campaignName",
                    "campaign_name",
                    reader
                ),
                campaignTitle = campaignTitle ?: throw Util.missingProperty(
                    "campaignTitle",
                    "campaign_title",
                    reader
                ),
                bannerImageUrl = bannerImageUrl,
                engagementCapsuleIcon = engagementCapsuleIcon
                    ?: throw Util.missingProperty(
                        "engagementCapsuleIcon",
                        "engagement_capsule_icons",
                        reader
                    ),
                waitDuration = waitDuration ?: throw Util.missingProperty(
                    "waitDuration",
                    "engagement_wait_duration",
                    reader
                ),
                streams = streams ?: throw Util.missingProperty(
                    "streams",
                    "streams", reader
                ),
                startTime = startTime ?: throw Util.missingProperty(
                    "startTime",
                    "engagement_start_time",
                    reader
                ),
                endTime = endTime ?: throw Util.missingProperty(
                    "endTime",
                    "engagement_end_time",
                    reader
                ),
                capabilities = capabilities ?: throw Util.missingProperty(
                    "capabilities",
                    "capabilities",
                    reader
                ),
                serviceName = serviceName ?: throw Util.missingProperty(
                    "serviceName",
                    "service_name",
                    reader
                ),
                entryPoint = entryPoint ?: throw Util.missingProperty(
                    "entryPoint",
                    "entry_point",
                    reader
                ),
                capsuleName = capsuleName!!,
                webViewTitle = webViewTitle!!,
                autoExpose = autoExpose!!,
                engagementType = engagementType!!,
                webViewScreenType = webViewScreenType!!,
                campaignId = campaignId,
                segments = segments ?: throw Util.missingProperty(
                    "segments", "segments", reader
                )
            )
        } else {
            // Reuses the cached constructor or looks it up. The parameter list is the 21 property
            // types in declaration order, then an int for the default mask, then the marker class.
            // This matches the synthetic constructor Kotlin generates for default arguments. Any
            // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BannerResponseV2> =
                this.constructorRef ?: BannerResponseV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    EngagementCapsuleIcon::class.java,
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    java.lang.Long::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the lookup. For each set bit among 14 to 18, the
            // constructor ignores the passed value and uses the declared default, so the nulls in
            // those slots and the false for autoExpose are placeholders only. waitDuration is
            // passed boxed and unboxed by reflection into the long parameter.
            return localConstructor.newInstance(
                uri ?: throw Util.missingProperty("uri", "engagement_url", reader),// 0
                showTime ?: throw Util.missingProperty("showTime", "engagement_show_time", reader),// 1
                hideTime ?: throw Util.missingProperty("hideTime", "engagement_hide_time", reader),// 2
                campaignName
                    ?: throw Util.missingProperty("campaignName", "campaign_name", reader),// 3
                campaignTitle
                    ?: throw Util.missingProperty("campaignTitle", "campaign_title", reader),// 4
                bannerImageUrl,// 5
                engagementCapsuleIcon
                    ?: throw Util.missingProperty(
                        "engagementCapsuleIcon",
                        "engagement_capsule_icons",
                        reader
                    ),// 6
                waitDuration
                    ?: throw Util.missingProperty(
                        "waitDuration",
                        "engagement_wait_duration",
                        reader
                    ),// 7
                streams
                    ?: throw Util.missingProperty("streams", "streams", reader),// 8
                startTime
                    ?: throw Util.missingProperty("startTime", "engagement_start_time", reader),// 9
                endTime
                    ?: throw Util.missingProperty("endTime", "engagement_end_time", reader),// 10
                capabilities
                    ?: throw Util.missingProperty("capabilities", "capabilities", reader),// 11
                serviceName
                    ?: throw Util.missingProperty("serviceName", "service_name", reader),// 12
                entryPoint
                    ?: throw Util.missingProperty("entryPoint", "entry_point", reader),// 13
                capsuleName,// 14
                webViewTitle,// 15
                autoExpose,// 16
                engagementType,// 17
                webViewScreenType,// 18
                campaignId, // 19
                segments
                    ?: throw Util.missingProperty("segments", "segments", reader),// 20
                mask, // 21
                null,
                // DefaultConstructorMarker empty instance
            )
        }
    }

    /**
     * Writes every property in the options order, so fromJson accepts the output. A null value is
     * refused because this adapter does not handle null on its own.
     */
    override fun toJson(writer: JsonWriter, value: BannerResponseV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required properties are written unconditionally through the same delegates that fromJson
        // uses.
        writer.beginObject()
        writer.name("engagement_url")
        stringAdapter.toJson(writer, value.uri)
        writer.name("engagement_show_time")
        stringAdapter.toJson(writer, value.showTime)
        writer.name("engagement_hide_time")
        stringAdapter.toJson(writer, value.hideTime)
        writer.name("campaign_name")
        stringAdapter.toJson(writer, value.campaignName)
        writer.name("campaign_title")
        stringAdapter.toJson(writer, value.campaignTitle)
        // bannerImageUrl may be null. Whether the key is then emitted with a JSON null or dropped
        // depends on the writer's serializeNulls setting.
        writer.name("engagement_banner_image_url")
        nullableStringAdapter.toJson(writer, value.bannerImageUrl)
        writer.name("engagement_capsule_icons")
        engagementCapsuleIconAdapter.toJson(writer, value.engagementCapsuleIcon)
        writer.name("engagement_wait_duration")
        longAdapter.toJson(writer, value.waitDuration)
        writer.name("streams")
        listOfStreamResponseV2Adapter.toJson(writer, value.streams)
        writer.name("engagement_start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("engagement_end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("capabilities")
        listOfStringAdapter.toJson(writer, value.capabilities)
        writer.name("service_name")
        stringAdapter.toJson(writer, value.serviceName)
        writer.name("entry_point")
        stringAdapter.toJson(writer, value.entryPoint)
        writer.name("capsule_name")
        stringAdapter.toJson(writer, value.capsuleName)
        writer.name("webview_title")
        stringAdapter.toJson(writer, value.webViewTitle)
        writer.name("auto_expose")
        booleanAdapter.toJson(writer, value.autoExpose)
        writer.name("engagement_type")
        stringAdapter.toJson(writer, value.engagementType)
        writer.name("webview_screen_type")
        stringAdapter.toJson(writer, value.webViewScreenType)
        // campaignId is handled the same way as bannerImageUrl when it is null.
        writer.name("campaign_id")
        nullableLongAdapter.toJson(writer, value.campaignId)
        writer.name("segments")
        listOfStringAdapter.toJson(writer, value.segments)
        writer.endObject()
    }
}
