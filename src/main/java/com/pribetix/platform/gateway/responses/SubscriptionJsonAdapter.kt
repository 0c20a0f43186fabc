/*
 * Reads and writes a Subscription as a JSON object, using one Moshi adapter per field type, each
 * fetched once in the constructor. fromJson matches each key against a fixed options table and
 * keeps the values in local nullables. It skips unknown keys and builds the Subscription only
 * after the object closes, so keys may come in any order. toJson writes the eight keys in a fixed
 * order under the same JSON names. Only recurring_platform may be null or absent; any other field
 * that is null or missing makes reading throw.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
  /**
   * The position of each key here is the index selectName returns, so "id" is 0 and "package" is
   * 7, matching the branches in fromJson. Reordering this list without reordering those branches
   * would store values in the wrong fields.
   */
  private val options = JsonReader.Options.of(
    "id", "start_at", "end_at", "recurring", "is_cancelable", "recurring_platform",
    "product_catalog", "package"
  )

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "startAt")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "recurring")

  /**
   * Used only for recurring_platform, whose JSON null is kept as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "platform")

  private val planAdapter: JsonAdapter<Plan> =
    moshi.adapter(Plan::class.java, emptySet(), "plan")

  private val packageAdapter: JsonAdapter<Package> =
    moshi.adapter(Package::class.java, emptySet(), "packageData")

  override fun fromJson(reader: JsonReader): Subscription {
    var id: Long? = null
    var startAt: String? = null
    var endAt: String? = null
    var recurring: Boolean? = null
    var cancelable: Boolean? = null
    var platform: String? = null
    var plan: Plan? = null
    var pkg: Package? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options; its name and value are both skipped, so
      // extra fields from the server are ignored.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once, naming both the property and
        // the JSON key. This check is separate from the missing-key check made after endObject.
        0 -> id = longAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> startAt = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("startAt", "start_at", reader)
        2 -> endAt = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("endAt", "end_at", reader)
        3 -> recurring = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("recurring", "recurring", reader)
        4 -> cancelable = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("cancelable", "is_cancelable", reader)
        // There is no null check here, so a null or absent recurring_platform leaves platform null
        // in the result.
        5 -> platform = nullableStringAdapter.fromJson(reader)
        6 -> plan = planAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("plan", "product_catalog", reader)
        7 -> pkg = packageAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("packageData", "package", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that was never seen still holds null and throws a missing-property error.
    // If a key appears twice, its last value wins.
    return Subscription(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      startAt = startAt ?: throw Util.missingProperty("startAt", "start_at", reader),
      endAt = endAt ?: throw Util.missingProperty("endAt", "end_at", reader),
      recurring = recurring ?: throw Util.missingProperty("recurring", "recurring", reader),
      cancelable = cancelable ?: throw Util.missingProperty("cancelable", "is_cancelable", reader),
      platform = platform,
      plan = plan ?: throw Util.missingProperty("plan", "product_catalog", reader),
      packageData = pkg ?: throw Util.missingProperty("packageData", "package", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order and under the same names that the options table
    // reads.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("start_at")
    stringAdapter.toJson(writer, value_.startAt)
    writer.name("end_at")
    stringAdapter.toJson(writer, value_.endAt)
    writer.name("recurring")
    booleanAdapter.toJson(writer, value_.recurring)
    writer.name("is_cancelable")
    booleanAdapter.toJson(writer, value_.cancelable)
    writer.name("recurring_platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("product_catalog")
    planAdapter.toJson(writer, value_.plan)
    writer.name("package")
    packageAdapter.toJson(writer, value_.packageData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Subscription)"
}
