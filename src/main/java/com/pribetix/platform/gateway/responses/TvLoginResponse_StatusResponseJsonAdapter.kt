/*
 * Converts between TvLoginResponse.StatusResponse and a JSON object with keys email_exists and
 * new_user, using one Boolean adapter for both fields. fromJson records in a bit mask which keys
 * it read. It then calls the plain constructor, or a reflected defaults constructor cached in
 * constructorRef when a key was absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier")
public class TvLoginResponse_StatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TvLoginResponse.StatusResponse>() {
  /**
   * The key order fixes what selectName returns: 0 for email_exists, 1 for new_user, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_exists", "new_user")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "emailExist")

  @Volatile
  private var constructorRef: Constructor<TvLoginResponse.StatusResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TvLoginResponse.StatusResponse)"

  override fun fromJson(reader: JsonReader): TvLoginResponse.StatusResponse {
    var emailExist: Boolean? = false
    var newUser: Boolean? = false
    // All bits start set, and each key that is read clears its own bit. A bit still set tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here; it does not fall back to the default.
          emailExist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailExist",
              "email_exists", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          newUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newUser",
              "new_user", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when both keys were read: -1 with bits 0 and 1 cleared is 0xfffffffc (-4).
    return if (mask0 == 0xfffffffc.toInt()) {
      TvLoginResponse.StatusResponse(
          emailExist = emailExist as Boolean,
          newUser = newUser as Boolean
      )
    } else {
      // With only new_user present, mask0 is 0xfffffffd. Bit 0 stays set, so the constructor
      // ignores the false passed for emailExist and applies the class default.
      val localConstructor: Constructor<TvLoginResponse.StatusResponse> = this.constructorRef ?:
          TvLoginResponse.StatusResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          emailExist,
          newUser,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TvLoginResponse.StatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_exists")
    booleanAdapter.toJson(writer, value_.emailExist)
    writer.name("new_user")
    booleanAdapter.toJson(writer, value_.newUser)
    writer.endObject()
  }
}
