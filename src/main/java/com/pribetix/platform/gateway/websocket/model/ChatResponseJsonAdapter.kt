/*
 * Converts ChatResponse objects to and from JSON with Moshi, handing each field to a child adapter
 * that is fetched once from the Moshi instance when the adapter is built. fromJson reads keys in
 * any order into nullable locals and rejects explicit nulls for required fields. If
 * created_at_utc_time or metadata was absent, it builds the object through a reflected defaults
 * constructor driven by a bit mask; otherwise it calls the primary constructor. toJson writes the
 * nine fields in a fixed order. The cached constructor is the only mutable state shared between
 * calls.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChatResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatResponse>() {
  /**
   * selectName returns the position of a key in this list, or -1 for an unknown key, so the order
   * here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "created_at",
      "created_at_utc_time", "deleteable", "links", "user", "type", "metadata")

  /**
   * One non-null String adapter serves id, content, created_at and created_at_utc_time.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "deleteAble")

  private val betterLinksAdapter: JsonAdapter<BetterLinks> = moshi.adapter(BetterLinks::class.java,
      emptySet(), "links")

  private val chatUserAdapter: JsonAdapter<ChatUser> = moshi.adapter(ChatUser::class.java,
      emptySet(), "user")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableMapOfStringStringAdapter:
      JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "metadata")

  /**
   * Filled on the first read that needs defaults, so the reflective lookup is normally done once
   * per adapter; concurrent callers may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<ChatResponse>? = null

  /**
   * The capacity 34 is the exact length of "GeneratedJsonAdapter(ChatResponse)": 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ChatResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ChatResponse {
    var result0: String? = null
    var result1: String? = null
    var result2: String? = null
    var result3: String? = null
    var result4: Boolean? = null
    var result5: BetterLinks? = null
    var result6: ChatUser? = null
    var result7: String? = null
    var result8: Map<String, String>? = null
    // Bits cleared here mark parameters that were read and must not take their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull. A key that is absent instead
          // fails after the loop with missingProperty.
          if (result0 == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          result1 = stringAdapter.fromJson(reader)
          if (result1 == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }
        2 -> {
          result2 = stringAdapter.fromJson(reader)
          if (result2 == null) {
            throw Util.unexpectedNull("createdAt", "created_at", reader)
          }
        }
        3 -> {
          result3 = stringAdapter.fromJson(reader)
          if (result3 == null) {
            throw Util.unexpectedNull("createdAtUtcTime", "created_at_utc_time", reader)
          }
          // Bit 3 matches created_at_utc_time, the fourth constructor parameter, counting from 0.
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          result4 = booleanAdapter.fromJson(reader)
          if (result4 == null) {
            throw Util.unexpectedNull("deleteAble", "deleteable", reader)
          }
        }
        5 -> {
          result5 = betterLinksAdapter.fromJson(reader)
          if (result5 == null) {
            throw Util.unexpectedNull("links", "links", reader)
          }
        }
        6 -> {
          result6 = chatUserAdapter.fromJson(reader)
          if (result6 == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        // type is nullable and clears no mask bit, so an absent key and an explicit null both pass
        // null.
        7 -> result7 = nullableStringAdapter.fromJson(reader)
        8 -> {
          result8 = nullableMapOfStringStringAdapter.fromJson(reader)
          // Bit 8 (0x100) matches metadata, the ninth parameter, and is cleared even when the
          // value read is null.
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the payload are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffef7 is -1 with bits 3 and 8 cleared, meaning both defaultable fields were present. If
    // created_at_utc_time is missing, mask0 stays 0xfffffeff and the else branch runs, letting bit
    // 3 select that parameter's default.
    if (mask0 == 0xfffffef7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ChatResponse(
        id = result0 ?: throw Util.missingProperty("id", "id", reader),
        content = result1 ?: throw Util.missingProperty("content", "content", reader),
        createdAt = result2 ?: throw Util.missingProperty("createdAt", "created_at", reader),
        createdAtUtcTime = result3 as String,
        deleteAble = result4 ?: throw Util.missingProperty("deleteAble", "deleteable", reader),
        links = result5 ?: throw Util.missingProperty("links", "links", reader),
        user = result6 ?: throw Util.missingProperty("user", "user", reader),
        type = result7,
        metadata = result8
      )
    } else {
      // The lookup uses the nine field types plus a trailing int mask and a marker parameter,
      // which is the signature Kotlin gives constructors that fill in default values.
      @Suppress("DEPRECATION")
      val localConstructor = this.constructorRef ?:
          ChatResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          BetterLinks::class.java, ChatUser::class.java, String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passes null for the marker argument; result3 and result8 may be null here because the set
      // mask bits tell the constructor to ignore them.
      return localConstructor.newInstance(
        result0 ?: throw Util.missingProperty("id", "id", reader),
        result1 ?: throw Util.missingProperty("content", "content", reader),
        result2 ?: throw Util.missingProperty("createdAt", "created_at", reader),
        result3,
        result4 ?: throw Util.missingProperty("deleteAble", "deleteable", reader),
        result5 ?: throw Util.missingProperty("links", "links", reader),
        result6 ?: throw Util.missingProperty("user", "user", reader),
        result7,
        result8,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChatResponse?) {
    // The adapter itself rejects null; wrapping it with nullSafe() makes it write a JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("created_at_utc_time")
    stringAdapter.toJson(writer, value_.createdAtUtcTime)
    writer.name("deleteable")
    booleanAdapter.toJson(writer, value_.deleteAble)
    writer.name("links")
    betterLinksAdapter.toJson(writer, value_.links)
    writer.name("user")
    chatUserAdapter.toJson(writer, value_.user)
    // type and metadata are always given a name, even when their value is null.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
