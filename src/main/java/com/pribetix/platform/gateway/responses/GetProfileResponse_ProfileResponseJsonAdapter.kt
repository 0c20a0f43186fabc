/*
 * Converts between a JSON profile object and GetProfileResponse.ProfileResponse with Moshi.
 * fromJson reads the object's members once, uses each name's position in options to pick which
 * local to fill through one of four shared delegate adapters, skips unknown names, and builds the
 * result only after the closing brace. toJson writes all twenty-one properties back under the same
 * JSON names, in the same order as options. Only id is required: reading fails when it is absent
 * or null, while every other property ends up null when its key is missing.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetProfileResponse_ProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetProfileResponse.ProfileResponse>() {
  /**
   * The position of each name here is the case number matched in fromJson, so inserting or
   * reordering a name shifts every later case; for example "follower_count" sits at index 9 and so
   * fills followerCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "full_name",
      "name",
      "username",
      "description",
      "email",
      "birthdate",
      "phone",
      "gender",
      "follower_count",
      "following_count",
      "verified_ugc",
      "email_verification",
      "phone_verification",
      "woi_avatar_url",
      "cover_url",
      "default_avatar",
      "default_cover",
      "is_password_set",
      "phone_with_cc",
      "account_identifier"
  )

  /**
   * The trailing property name is only context Moshi keeps for error reporting; it does not limit
   * which fields use this adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * One adapter instance serves all twelve nullable string properties, not just fullName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fullName")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null can come back as null instead of
   * being rejected as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "followerCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verifiedUgc")

  override fun toString(): String = "GeneratedJsonAdapter(GetProfileResponse.ProfileResponse)"

  /**
   * The reader must sit at the start of an object; beginObject fails otherwise.
   */
  override fun fromJson(reader: JsonReader): GetProfileResponse.ProfileResponse {
    reader.beginObject()
    // Every local starts as null, so a key that never appears leaves its property null; for id,
    // null here means "not seen yet" and is checked after the loop.
    var id: Int? = null
    var fullName: String? = null
    var name: String? = null
    var username: String? = null
    var description: String? = null
    var email: String? = null
    var birthDate: String? = null
    var phone: String? = null
    var gender: String? = null
    var followerCount: Int? = null
    var followingCount: Int? = null
    var verifiedUgc: Boolean? = null
    var emailVerification: Boolean? = null
    var phoneVerification: Boolean? = null
    var woiAvatarUrl: String? = null
    var coverUrl: String? = null
    var defaultAvatar: Boolean? = null
    var defaultCover: Boolean? = null
    var isPasswordSet: Boolean? = null
    var phoneWithCC: String? = null
    var accountIdentifier: String? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here at once, with a different error from the missing-key case
        // raised after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> fullName = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> username = nullableStringAdapter.fromJson(reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> birthDate = nullableStringAdapter.fromJson(reader)
        7 -> phone = nullableStringAdapter.fromJson(reader)
        8 -> gender = nullableStringAdapter.fromJson(reader)
        9 -> followerCount = nullableIntAdapter.fromJson(reader)
        10 -> followingCount = nullableIntAdapter.fromJson(reader)
        11 -> verifiedUgc = nullableBooleanAdapter.fromJson(reader)
        12 -> emailVerification = nullableBooleanAdapter.fromJson(reader)
        13 -> phoneVerification = nullableBooleanAdapter.fromJson(reader)
        14 -> woiAvatarUrl = nullableStringAdapter.fromJson(reader)
        15 -> coverUrl = nullableStringAdapter.fromJson(reader)
        16 -> defaultAvatar = nullableBooleanAdapter.fromJson(reader)
        17 -> defaultCover = nullableBooleanAdapter.fromJson(reader)
        18 -> isPasswordSet = nullableBooleanAdapter.fromJson(reader)
        19 -> phoneWithCC = nullableStringAdapter.fromJson(reader)
        20 -> accountIdentifier = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed: without skipValue the reader would still be on the unknown
          // value, and the next selectName would try to read it as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "id" member was read, construction stops here with a missing-property error, so a
    // ProfileResponse is never built without an id.
    return GetProfileResponse.ProfileResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        fullName = fullName,
        name = name,
        username = username,
        description = description,
        email = email,
        birthDate = birthDate,
        phone = phone,
        gender = gender,
        followerCount = followerCount,
        followingCount = followingCount,
        verifiedUgc = verifiedUgc,
        emailVerification = emailVerification,
        phoneVerification = phoneVerification,
        woiAvatarUrl = woiAvatarUrl,
        coverUrl = coverUrl,
        defaultAvatar = defaultAvatar,
        defaultCover = defaultCover,
        isPasswordSet = isPasswordSet,
        phoneWithCC = phoneWithCC,
        accountIdentifier = accountIdentifier
    )
  }

  /**
   * Properties are written in the same order as options, whatever order they arrived in.
   */
  override fun toJson(writer: JsonWriter, value: GetProfileResponse.ProfileResponse?) {
    if (value == null) {
      // This adapter accepts only a non-null value; callers that may pass null need the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value.username)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("birthdate")
    nullableStringAdapter.toJson(writer, value.birthDate)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("follower_count")
    nullableIntAdapter.toJson(writer, value.followerCount)
    writer.name("following_count")
    nullableIntAdapter.toJson(writer, value.followingCount)
    writer.name("verified_ugc")
    nullableBooleanAdapter.toJson(writer, value.verifiedUgc)
    writer.name("email_verification")
    nullableBooleanAdapter.toJson(writer, value.emailVerification)
    writer.name("phone_verification")
    nullableBooleanAdapter.toJson(writer, value.phoneVerification)
    writer.name("woi_avatar_url")
    nullableStringAdapter.toJson(writer, value.woiAvatarUrl)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, value.coverUrl)
    writer.name("default_avatar")
    nullableBooleanAdapter.toJson(writer, value.defaultAvatar)
    writer.name("default_cover")
    nullableBooleanAdapter.toJson(writer, value.defaultCover)
    writer.name("is_password_set")
    nullableBooleanAdapter.toJson(writer, value.isPasswordSet)
    writer.name("phone_with_cc")
    nullableStringAdapter.toJson(writer, value.phoneWithCC)
    writer.name("account_identifier")
    nullableStringAdapter.toJson(writer, value.accountIdentifier)
    writer.endObject()
  }
}
