/*
 * Converts PhoneApiResponse to and from a JSON object with two optional string fields, "status"
 * and "message". The constructor prepares a name lookup table and one shared String adapter, which
 * both toJson and fromJson use for both fields. When reading, unknown keys are skipped and missing
 * keys leave the field null. When writing, the fields are emitted in a fixed order.
 */
package com.pribetix.android.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

import kotlin.Metadata;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
  bv = {1, 0, 3},
  d1 = {"\0008\n\002\030\002\n\002\030\002\n\002\030\002\n\000\n\002\030\002\n\002\b\002\n\002\020\016\n\000\n\002\030\002\n\002\b\002\n\002\030\002\n\000\n\002\020\002\n\000\n\002\030\002\n\002\b\003\030\0002\b\022\004\022\0020\0020\001B\r\022\006\020\003\032\0020\004¢\006\002\020\005J\020\020\n\032\0020\0022\006\020\013\032\0020\fH\026J\032\020\r\032\0020\0162\006\020\017\032\0020\0202\b\020\021\032\004\030\0010\002H\026J\b\020\022\032\0020\007H\026R\026\020\006\032\n\022\006\022\004\030\0010\0070\001X\202\004¢\006\002\n\000R\016\020\b\032\0020\tX\202\004¢\006\002\n\000¨\006\023"},
  d2 = {"Lcom/pribetix/android/api/model/PhoneApiResponseJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Lcom/pribetix/android/api/model/PhoneApiResponse;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "nullableStringAdapter", "", "options", "Lcom/squareup/moshi/JsonReader$Options;", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "app_productionRelease"},
  k = 1,
  mv = {1, 1, 15}
)
public final class PhoneApiResponseJsonAdapter extends JsonAdapter<PhoneApiResponse> {
  // The order of names in this table gives the indices that selectName returns: 0 for "status" and
  // 1 for "message". These must stay in step with the switch in fromJson.
  private final JsonReader.Options options;
  // One String adapter serves both fields, because both have the same type and no qualifier
  // annotations.
  private final JsonAdapter<String> nullableStringAdapter;

  @Override
  public void toJson(JsonWriter writer, final PhoneApiResponse value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");

    // A null object is rejected outright, and callers must wrap the adapter with nullSafe to
    // accept it.
    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("status");
    this.nullableStringAdapter.toJson(writer, value.getStatus());
    writer.name("message");
    this.nullableStringAdapter.toJson(writer, value.getMessage());
    writer.endObject();
  }

  @Override
  public PhoneApiResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    String status = null;
    String message = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // selectName returns -1 for a name that is not in options. Both the name and its whole value
      // are then skipped, so {"code":5,"status":"ok"} still reads status as "ok".
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          status = this.nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          message = this.nullableStringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // If a key repeats, the last value read wins, and a key that never appears stays null.
    return new PhoneApiResponse(status, message);
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(PhoneApiResponse)";
  }

  public PhoneApiResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("status", "message");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"status\", \"message\")");
    this.options = options;
    // The field name passed here has no effect on lookup; the same String adapter is reused for
    // "message" too.
    JsonAdapter adapter = moshi.adapter(String.class, (Set)EmptySet.INSTANCE, "status");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…ons.emptySet(), \"status\")");
    this.nullableStringAdapter = adapter;
  }
}
