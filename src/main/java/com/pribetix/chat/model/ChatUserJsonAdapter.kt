/*
 * Converts ChatUser to and from JSON with Moshi, building its child adapters once per instance.
 * Reading walks the object a single time and matches each key to an index in options. Each value
 * goes into a local variable, and the object is built after the reader closes. It uses the primary
 * constructor when all three defaulted keys were seen. Otherwise it uses Kotlin's
 * default-arguments constructor with a bitmask, looked up by reflection and cached. Writing emits
 * all twelve keys in a fixed order.
 */
package com.pribetix.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChatUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatUser>() {
    /**
     * Positions here are the indexes selectName returns and the when branches in fromJson test, so
     * reordering or inserting a name must be matched there. A key not in this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "username",
            "avatar_url_small", "avatar_url_big", "verified_ugc", "default_avatar", "initial",
            "bbm_user", "links", "show_admin_badge", "badges")

    /**
     * Shared by all six String properties. It can return null for a JSON null, which each required
     * field turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Uses the boxed Boolean type, so a JSON null is read as null rather than rejected. It serves
     * verified_ugc and default_avatar.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verifiedUgc")

    /**
     * Used for both bbm_user and show_admin_badge.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "bbmUser")

    private val betterLinksAdapter: JsonAdapter<BetterLinks> =
        moshi.adapter(BetterLinks::class.java, emptySet(), "links")

    /**
     * Built from a parameterized MutableList<String> type, so the element type of badges is kept.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "badges")

    /**
     * Lazily filled cache of the default-arguments constructor. It is volatile so a value stored
     * by one thread is seen by others. Concurrent first calls may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChatUser>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ChatUser").append(')') }

    /**
     * Expects the reader at the start of an object. A required key whose value is JSON null fails
     * at once with unexpectedNull. A required key that never appears fails after the object closes
     * with missingProperty. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ChatUser {
        var id: String? = null
        var name: String? = null
        var userName: String? = null
        var avatarUrlSmall: String? = null
        var avatarBig: String? = null
        var verifiedUgc: Boolean? = null
        var defaultAvatar: Boolean? = null
        var initial: String? = null
        // Starts at false, not null, because the reflective path passes this value even when
        // bbm_user is absent. A null argument for the primitive boolean parameter would make
        // newInstance throw, and the constructor ignores the value in that case.
        var bbmUser: Boolean? = false
        var links: BetterLinks? = null
        var adminBadgeEnabled: Boolean? = null
        var badges: List<String>? = null
        // All bits set means every defaulted parameter still takes its default. Bit n belongs to
        // constructor parameter n, and each defaulted key clears its own bit when read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id was null! at $.id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    // name was null! at $.name
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    // userName was null! at $.userName
                    userName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("userName", "username", reader)
                }
                3 -> {
                    // avatarUrlSmall was null! at $.avatarUrlSmall
                    avatarUrlSmall = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("avatarUrlSmall", "avatar_url_small", reader)
                }
                4 -> {
                    // avatarBig was null! at $.avatarBig
                    avatarBig = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("avatarBig", "avatar_url_big", reader)
                }
                5 -> {
                    verifiedUgc = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 5, for the sixth parameter. A JSON null still clears it, so the
                    // object gets null rather than the default false.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    defaultAvatar = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 6 for defaultAvatar, the seventh parameter.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // initial was null! at $.initial
                    initial = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initial",
                            "initial", reader)
                }
                8 -> {
                    // bbmUser was null! at $.bbmUser
                    bbmUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bbmUser",
                            "bbm_user", reader)
                    // Clears bit 8 for bbmUser, the ninth parameter.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // links was null! at $.links
                    links = betterLinksAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("links", "links", reader)
                }
                10 -> {
                    // adminBadgeEnabled was null! at $.adminBadgeEnabled
                    adminBadgeEnabled = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("adminBadgeEnabled", "show_admin_badge", reader)
                }
                11 -> {
                    // badges was null! at $.badges
                    badges = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("badges", "badges", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Together with skipName, drops both the key and its whole value, including
                    // any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe9f is -1 with bits 5, 6 and 8 cleared (0x20 + 0x40 + 0x100 = 0x160). For
        // example, if only verified_ugc was read, mask0 is 0xffffffdf and this test fails. The
        // else branch then fills defaultAvatar and bbmUser from their defaults.
        if (mask0 == 0xfffffe9f.toInt()) {
            // Every parameter with a default value was present, so the primary constructor is used.
            return ChatUser(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                userName = userName ?: throw Util.missingProperty("userName", "username", reader),
                avatarUrlSmall = avatarUrlSmall ?:
                        throw Util.missingProperty("avatarUrlSmall", "avatar_url_small", reader),
                avatarBig = avatarBig ?:
                        throw Util.missingProperty("avatarBig", "avatar_url_big", reader),
                verifiedUgc = verifiedUgc,
                defaultAvatar = defaultAvatar,
                initial = initial ?: throw Util.missingProperty("initial", "initial", reader),
                bbmUser = bbmUser!!,
                links = links ?: throw Util.missingProperty("links", "links", reader),
                adminBadgeEnabled = adminBadgeEnabled ?:
                        throw Util.missingProperty("adminBadgeEnabled", "show_admin_badge", reader),
                badges = badges ?: throw Util.missingProperty("badges", "badges", reader)
            )
        } else {
            // Missing defaults are filled in through the synthetic default-arguments constructor.
            val localConstructor: Constructor<ChatUser> = this.constructorRef ?:
                    ChatUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java, Boolean::class.java,
                    BetterLinks::class.java, Boolean::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order. Then come the mask, whose set bits
            // select defaults, and null for the marker parameter.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    userName ?: throw Util.missingProperty("userName", "username", reader),
                    avatarUrlSmall ?: throw Util.missingProperty("avatarUrlSmall",
                        "avatar_url_small", reader),
                    avatarBig ?: throw Util.missingProperty("avatarBig", "avatar_url_big", reader),
                    verifiedUgc,
                    defaultAvatar,
                    initial ?: throw Util.missingProperty("initial", "initial", reader),
                    bbmUser,
                    links ?: throw Util.missingProperty("links", "links", reader),
                    adminBadgeEnabled ?: throw Util.missingProperty("adminBadgeEnabled",
                        "show_admin_badge", reader),
                    badges ?: throw Util.missingProperty("badges", "badges", reader),
                    mask0,
                    null
                )
        }
    }

    /**
     * Writes every property in declaration order under its JSON name, reusing the same adapters
     * that fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, `value`: ChatUser?) {
        if (value == null) {
            // Thrown before beginObject, so nothing is written for a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("username")
        stringAdapter.toJson(writer, value.userName)
        writer.name("avatar_url_small")
        stringAdapter.toJson(writer, value.avatarUrlSmall)
        writer.name("avatar_url_big")
        stringAdapter.toJson(writer, value.avatarBig)
        writer.name("verified_ugc")
        // A null verifiedUgc is handed to the writer as a null value rather than replaced by
        // false.
        nullableBooleanAdapter.toJson(writer, value.verifiedUgc)
        writer.name("default_avatar")
        nullableBooleanAdapter.toJson(writer, value.defaultAvatar)
        writer.name("initial")
        stringAdapter.toJson(writer, value.initial)
        writer.name("bbm_user")
        booleanAdapter.toJson(writer, value.bbmUser)
        writer.name("links")
        betterLinksAdapter.toJson(writer, value.links)
        writer.name("show_admin_badge")
        booleanAdapter.toJson(writer, value.adminBadgeEnabled)
        writer.name("badges")
        listOfStringAdapter.toJson(writer, value.badges)
        writer.endObject()
    }
}
