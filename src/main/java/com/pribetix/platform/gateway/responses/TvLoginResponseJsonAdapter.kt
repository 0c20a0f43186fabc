/*
 * Reads and writes TvLoginResponse as JSON, handing each property to an adapter from the Moshi
 * instance. fromJson records in a bit mask which of the five keys appeared. If all appeared it
 * uses the plain constructor; otherwise it uses the Kotlin defaults constructor, looked up once
 * and cached, so absent properties get their defaults.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TvLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TvLoginResponse>() {
  /**
   * Index order here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth", "users", "status",
      "tokens", "error")

  private val nullableAuthenticationResponseAdapter: JsonAdapter<TvLoginResponse.AuthenticationResponse?>
      = moshi.adapter(TvLoginResponse.AuthenticationResponse::class.java, emptySet(), "authentication")

  private val nullableListOfProfileResponseAdapter:
      JsonAdapter<List<GetProfileResponse.ProfileResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetProfileResponse.ProfileResponse::class.java), emptySet(), "users")

  private val nullableStatusResponseAdapter: JsonAdapter<TvLoginResponse.StatusResponse?> =
      moshi.adapter(TvLoginResponse.StatusResponse::class.java, emptySet(), "status")

  private val listOfTokenResponseAdapter: JsonAdapter<List<TokenResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TokenResponse::class.java),
      emptySet(), "serviceTokens")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<TvLoginResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TvLoginResponse)"

  override fun fromJson(reader: JsonReader): TvLoginResponse {
    var authentication: TvLoginResponse.AuthenticationResponse? = null
    var users: List<GetProfileResponse.ProfileResponse>? = null
    var status: TvLoginResponse.StatusResponse? = null
    var serviceTokens: List<TokenResponse>? = null
    var error: String? = null
    // Starts with all bits set; each key seen clears its bit, so bit n still set means parameter n
    // was absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the options gives -1 and is skipped with its value; a repeated key is read
      // again and the later value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          authentication = nullableAuthenticationResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          users = nullableListOfProfileResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          status = nullableStatusResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // An explicit JSON null for "tokens" throws, since serviceTokens is non-nullable; the
          // other four keys accept null.
          serviceTokens = listOfTokenResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("serviceTokens", "tokens", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 4 are all cleared, i.e. every key appeared; for example seeing
    // only "auth" and "tokens" leaves 0xfffffff6, which goes to the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TvLoginResponse(
          authentication = authentication,
          users = users,
          status = status,
          serviceTokens = serviceTokens!!,
          error = error
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TvLoginResponse> = this.constructorRef ?:
          TvLoginResponse::class.java.getDeclaredConstructor(
              TvLoginResponse.AuthenticationResponse::class.java,
              List::class.java, TvLoginResponse.StatusResponse::class.java, List::class.java,
              String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Each bit still set makes the constructor ignore that argument and use the default. In the
      // example above, users, status and error take defaults, and an absent "tokens" yields an
      // empty list even though null is passed. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          authentication,
          users,
          status,
          serviceTokens,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TvLoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth")
    nullableAuthenticationResponseAdapter.toJson(writer, value_.authentication)
    writer.name("users")
    nullableListOfProfileResponseAdapter.toJson(writer, value_.users)
    writer.name("status")
    nullableStatusResponseAdapter.toJson(writer, value_.status)
    writer.name("tokens")
    listOfTokenResponseAdapter.toJson(writer, value_.serviceTokens)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
