/*
 * Converts TvLoginResponse.AuthenticationResponse to and from JSON in the same way as the outer
 * adapter. fromJson clears one mask bit per known key seen and builds directly when all four
 * appeared; otherwise it uses the cached Kotlin defaults constructor. toJson writes all four keys
 * in fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvLoginResponse_AuthenticationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TvLoginResponse.AuthenticationResponse>() {
  /**
   * Option order fixes the selector indices 0 to 3 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authentication_token", "email",
      "uid", "active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "uid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  /**
   * Filled on first use of the reflective branch and reused afterward.
   */
  @Volatile
  private var constructorRef: Constructor<TvLoginResponse.AuthenticationResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TvLoginResponse.AuthenticationResponse)"

  override fun fromJson(reader: JsonReader): TvLoginResponse.AuthenticationResponse {
    var token: String? = null
    var email: String? = null
    // Seeded with the declared defaults so the reflective call gets a non-null primitive to unbox
    // even when the key was absent.
    var uid: Int? = 0
    var active: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // A JSON null for "uid" or "active" throws instead of falling back, because both map to
          // non-null primitives.
          uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          active = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("active", "active", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // All four bits cleared means every key was present; e.g. a body with only "email" leaves
    // 0xfffffffd and takes the reflective branch.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TvLoginResponse.AuthenticationResponse(
          token = token,
          email = email,
          uid = uid!!,
          active = active!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TvLoginResponse.AuthenticationResponse> =
          this.constructorRef ?:
              TvLoginResponse.AuthenticationResponse::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Integer.TYPE, java.lang.Boolean.TYPE,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With mask 0xfffffffd the constructor keeps email and substitutes defaults for token, uid
      // and active; the final null fills the marker parameter.
      return localConstructor.newInstance(
          token,
          email,
          uid,
          active,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TvLoginResponse.AuthenticationResponse?) {
    // Writing null requires wrapping this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authentication_token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("uid")
    intAdapter.toJson(writer, value_.uid)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }
}
