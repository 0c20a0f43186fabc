/*
 * Converts ReferralDetailResponse to and from a JSON object with ten snake_case keys. fromJson
 * reads keys in whatever order they arrive into local nullable slots and skips unknown ones. It
 * builds the result only after the object closes, so the required-field checks see the whole
 * object. Eight keys are required and non-null, while reward and hanging_reward stay null when
 * absent or null. toJson walks all ten properties in one fixed order and hands nested reward
 * objects to adapters obtained from the supplied Moshi.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.domain.entity.ReferralReward
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralDetailResponse>() {
  /**
   * Positions here are the case numbers in fromJson, so reordering or inserting a key means
   * renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "description",
      "link", "tnc_url", "link_description", "reward", "image_url", "show_bind_dana",
      "hanging_reward")

  /**
   * One string adapter serves all seven string properties; the trailing "code" argument is used
   * only in error reporting and does not limit where the adapter is used.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableReferralRewardAdapter: JsonAdapter<ReferralReward?> =
      moshi.adapter(ReferralReward::class.java, emptySet(), "reward")

  /**
   * Uses the primitive boolean type, so a JSON null under show_bind_dana is rejected while reading
   * rather than being treated as a missing value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showDanaBinding")

  private val nullableReferralHangingRewardAdapter: JsonAdapter<ReferralHangingReward?> =
      moshi.adapter(ReferralHangingReward::class.java, emptySet(), "hangingReward")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReferralDetailResponse").append(')') }

  /**
   * Example: an object with all eight required keys plus "extra":5 yields a result with extra
   * skipped and reward and hangingReward null, while the same object without "title" fails at
   * construction with a missing-property error naming title.
   */
  override fun fromJson(reader: JsonReader): ReferralDetailResponse {
    var code: String? = null
    var title: String? = null
    var description: String? = null
    var link: String? = null
    var tncUrl: String? = null
    var linkDescription: String? = null
    var reward: ReferralReward? = null
    var imageUrl: String? = null
    var showDanaBinding: Boolean? = null
    var hangingReward: ReferralHangingReward? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        4 -> tncUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tncUrl",
            "tnc_url", reader)
        5 -> linkDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("linkDescription", "link_description", reader)
        // There is no null check here, so both an explicit null and a missing key leave reward
        // null.
        6 -> reward = nullableReferralRewardAdapter.fromJson(reader)
        7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        8 -> showDanaBinding = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("showDanaBinding", "show_bind_dana", reader)
        9 -> hangingReward = nullableReferralHangingRewardAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName leaves the value pending, and skipping it too, including any nested object or
          // array, keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before validating means required-field errors are raised only once every
    // key has been read.
    reader.endObject()
    return ReferralDetailResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        tncUrl = tncUrl ?: throw Util.missingProperty("tncUrl", "tnc_url", reader),
        linkDescription = linkDescription ?: throw Util.missingProperty("linkDescription",
            "link_description", reader),
        reward = reward,
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        showDanaBinding = showDanaBinding ?: throw Util.missingProperty("showDanaBinding",
            "show_bind_dana", reader),
        hangingReward = hangingReward
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("tnc_url")
    stringAdapter.toJson(writer, value_.tncUrl)
    writer.name("link_description")
    stringAdapter.toJson(writer, value_.linkDescription)
    // A null reward is handed straight to the nested adapter; a null-safe adapter writes JSON
    // null, which the writer drops along with its name unless serializeNulls is on.
    writer.name("reward")
    nullableReferralRewardAdapter.toJson(writer, value_.reward)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("show_bind_dana")
    booleanAdapter.toJson(writer, value_.showDanaBinding)
    writer.name("hanging_reward")
    nullableReferralHangingRewardAdapter.toJson(writer, value_.hangingReward)
    writer.endObject()
  }
}
