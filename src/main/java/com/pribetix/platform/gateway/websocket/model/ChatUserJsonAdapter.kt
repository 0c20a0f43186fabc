/*
 * Converts ChatUser objects to and from JSON objects with Moshi. fromJson reads each key into a
 * local variable through the adapter for its type, and for four properties it also clears a bit in
 * an Int mask. Once the object is closed, any required property that never appeared raises an
 * error. The mask then chooses between a plain constructor call and a reflective call to a
 * constructor that also takes the mask. toJson writes every property back under the same JSON
 * names.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatUser>() {
  /**
   * selectName returns positions in this list, so they must match the branches 0 to 12 in
   * fromJson. If a name is reordered here without renumbering its branch, its value goes into the
   * wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "username", "avatar_url_small", "avatar_url_big", "verified_ugc",
      "default_avatar", "initial", "bbm_user", "links", "show_admin_badge", "badges",
      "avatar_color")

  /**
   * This adapter serves the six non-null string properties. A JSON null read through it makes
   * fromJson throw at once rather than store null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used for verified_ugc and default_avatar, where a JSON null is kept as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verifiedUgc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bbmUser")

  private val betterLinksAdapter: JsonAdapter<BetterLinks> = moshi.adapter(BetterLinks::class.java,
      emptySet(), "links")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "badges")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarColor")

  @Volatile
  private var constructorRef: Constructor<ChatUser>? = null

  override fun fromJson(reader: JsonReader): ChatUser {
    // The mask starts with every bit set. Branches 5, 6, 8 and 12 clear bits 5, 6, 8 and 12,
    // matching each property's position in the parameter list. Reading only verified_ugc leaves
    // 0xffffffdf.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var userName: String? = null
    var avatarUrlSmall: String? = null
    var avatarBig: String? = null
    var verifiedUgc: Boolean? = null
    var defaultAvatar: Boolean? = null
    var initial: String? = null
    // This starts as false rather than null so that, when bbm_user is absent, the reflective call
    // still has a value for its primitive boolean parameter. Bit 8 stays set in that case.
    var bbmUser: Boolean? = false
    var links: BetterLinks? = null
    var adminBadgeEnabled: Boolean? = null
    var badges: List<String>? = null
    var avatarColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws, naming both the property and the key. An absent key is caught
        // only after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "username", reader)
        3 -> avatarUrlSmall = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("avatarUrlSmall", "avatar_url_small", reader)
        4 -> avatarBig = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarBig",
            "avatar_url_big", reader)
        5 -> {
          // The bit is cleared even when the value read is null. So an explicit "verified_ugc":
          // null yields null instead of being left to the default.
          verifiedUgc = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          defaultAvatar = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> initial = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("initial", "initial", reader)
        8 -> {
          bbmUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bbmUser",
              "bbm_user", reader)
          // This line is skipped when the value is null, because unexpectedNull throws first. So
          // bit 8 is cleared only for a real boolean.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> links = betterLinksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
            "links", reader)
        // Unlike bbm_user, this property has no mask bit. Omitting show_admin_badge fails with
        // missingProperty.
        10 -> adminBadgeEnabled = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adminBadgeEnabled", "show_admin_badge", reader)
        11 -> badges = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges",
            "badges", reader)
        12 -> {
          avatarColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffee9f is -1 with 0x20 + 0x40 + 0x100 + 0x1000 = 0x1160 cleared, so equality holds only
    // when all four masked keys were read. If avatar_color is missing, bit 12 stays set and the
    // else branch runs.
    if (mask0 == 0xffffee9f.toInt()) {
      // Every parameter with a default was read, so call the constructor directly.
      return ChatUser(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          userName = userName ?: throw Util.missingProperty("userName", "username", reader),
          avatarUrlSmall = avatarUrlSmall ?: throw Util.missingProperty("avatarUrlSmall",
              "avatar_url_small", reader),
          avatarBig = avatarBig ?: throw Util.missingProperty("avatarBig",
              "avatar_url_big", reader),
          verifiedUgc = verifiedUgc,
          defaultAvatar = defaultAvatar,
          initial = initial ?: throw Util.missingProperty("initial", "initial", reader),
          bbmUser = bbmUser!!,
          links = links ?: throw Util.missingProperty("links", "links", reader),
          adminBadgeEnabled = adminBadgeEnabled ?: throw Util.missingProperty("adminBadgeEnabled",
              "show_admin_badge", reader),
          badges = badges ?: throw Util.missingProperty("badges", "badges", reader),
          avatarColor = avatarColor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ChatUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
              BetterLinks::class.java, Boolean::class.javaPrimitiveType, List::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the parameter types listed above, ending with the mask and null for
      // the marker. Required properties still throw missingProperty, just as on the direct path.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          userName ?: throw Util.missingProperty("userName", "username", reader),
          avatarUrlSmall ?: throw Util.missingProperty("avatarUrlSmall", "avatar_url_small",
              reader),
          avatarBig ?: throw Util.missingProperty("avatarBig", "avatar_url_big", reader),
          verifiedUgc,
          defaultAvatar,
          initial ?: throw Util.missingProperty("initial", "initial", reader),
          bbmUser,
          links ?: throw Util.missingProperty("links", "links", reader),
          adminBadgeEnabled ?: throw Util.missingProperty("adminBadgeEnabled",
              "show_admin_badge", reader),
          badges ?: throw Util.missingProperty("badges", "badges", reader),
          avatarColor,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all thirteen keys in a fixed order. Nullable properties go through the nullable
   * adapters, so whether a null appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: ChatUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("username")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("avatar_url_small")
    stringAdapter.toJson(writer, value_.avatarUrlSmall)
    writer.name("avatar_url_big")
    stringAdapter.toJson(writer, value_.avatarBig)
    writer.name("verified_ugc")
    nullableBooleanAdapter.toJson(writer, value_.verifiedUgc)
    writer.name("default_avatar")
    nullableBooleanAdapter.toJson(writer, value_.defaultAvatar)
    writer.name("initial")
    stringAdapter.toJson(writer, value_.initial)
    writer.name("bbm_user")
    booleanAdapter.toJson(writer, value_.bbmUser)
    writer.name("links")
    betterLinksAdapter.toJson(writer, value_.links)
    writer.name("show_admin_badge")
    booleanAdapter.toJson(writer, value_.adminBadgeEnabled)
    writer.name("badges")
    listOfStringAdapter.toJson(writer, value_.badges)
    writer.name("avatar_color")
    nullableStringAdapter.toJson(writer, value_.avatarColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ChatUser").append(')') }
}
