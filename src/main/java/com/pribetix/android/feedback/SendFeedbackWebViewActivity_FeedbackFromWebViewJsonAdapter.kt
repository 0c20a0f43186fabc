/*
 * Converts between FeedbackFromWebView and its JSON object form, using the snake_case keys the web
 * page sends. fromJson reads keys in any order into nullable locals and builds the object only
 * after the whole object is consumed, so all six keys must be present. toJson writes the same six
 * keys in a fixed order. A single String adapter from the supplied Moshi reads and writes every
 * field.
 */
package com.pribetix.android.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.pribetix.android.feedback.SendFeedbackWebViewActivity.FeedbackFromWebView
import com.squareup.moshi.internal.Util as JsonAdapterUtils

class SendFeedbackWebViewActivity_FeedbackFromWebViewJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackFromWebView>() {
  /**
   * selectName returns each name's index in this list, so the order must match the when branches
   * in fromJson (0 is issue_category_code, 5 is message).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("issue_category_code", "issue_category",
      "issue_detail", "issue_detail_code", "phone_or_email", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "issueCategoryCode")

  override fun fromJson(reader: JsonReader): FeedbackFromWebView {
    reader.beginObject()
    var issueCategoryCode: String? = null
    var issueCategory: String? = null
    var issueDetail: String? = null
    var issueDetailCode: String? = null
    var phoneOrEmail: String? = null
    var message: String? = null
    // A key that appears twice keeps its last value, since each branch simply overwrites the
    // local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails at once with unexpectedNull, unlike an
        // absent key, which is caught only after endObject.
        0 -> issueCategoryCode = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("issueCategoryCode", "issue_category_code", reader)
        1 -> issueCategory = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("issueCategory", "issue_category", reader)
        2 -> issueDetail = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("issueDetail", "issue_detail", reader)
        3 -> issueDetailCode = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("issueDetailCode", "issue_detail_code", reader)
        4 -> phoneOrEmail = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("phoneOrEmail", "phone_or_email", reader)
        5 -> message = stringAdapter.fromJson(reader) ?:
            throw JsonAdapterUtils.unexpectedNull("message", "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws missingProperty; for example, an object
    // without message fails even if the other five fields are valid.
    return FeedbackFromWebView(
        issueCategoryCode = issueCategoryCode ?: throw JsonAdapterUtils.missingProperty("issueCategoryCode",
            "issue_category_code", reader),
        issueCategory = issueCategory ?: throw JsonAdapterUtils.missingProperty("issueCategory", "issue_category", reader),
        issueDetail = issueDetail ?: throw JsonAdapterUtils.missingProperty("issueDetail", "issue_detail", reader),
        issueDetailCode = issueDetailCode ?: throw JsonAdapterUtils.missingProperty("issueDetailCode", "issue_detail_code",
            reader),
        phoneOrEmail = phoneOrEmail ?: throw JsonAdapterUtils.missingProperty("phoneOrEmail", "phone_or_email", reader),
        message = message ?: throw JsonAdapterUtils.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackFromWebView?) {
    // Only non-null values are accepted; callers that may hold null need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, so a round trip reproduces the page's field
    // names.
    writer.beginObject()
    writer.name("issue_category_code")
    stringAdapter.toJson(writer, value_.issueCategoryCode)
    writer.name("issue_category")
    stringAdapter.toJson(writer, value_.issueCategory)
    writer.name("issue_detail")
    stringAdapter.toJson(writer, value_.issueDetail)
    writer.name("issue_detail_code")
    stringAdapter.toJson(writer, value_.issueDetailCode)
    writer.name("phone_or_email")
    stringAdapter.toJson(writer, value_.phoneOrEmail)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The capacity of 69 is the exact length of the result: 21 for the prefix, 47 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("SendFeedbackWebViewActivity.FeedbackFromWebView")
          .append(')')
    }
}
