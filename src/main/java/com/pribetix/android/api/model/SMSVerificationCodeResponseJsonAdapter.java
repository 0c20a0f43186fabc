/*
 * Converts SMSVerificationCodeResponse to and from a JSON object with "message" (nullable string),
 * "verified" (non-null boolean) and "status" (nullable integer). While reading, fromJson records
 * which keys actually appeared. Fields that never appeared are taken from a default instance built
 * with the no-argument constructor, and the result is assembled through copy. An explicit JSON
 * null is kept for message and status but rejected for verified.
 */
package com.pribetix.android.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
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
  d1 = {"\000D\n\002\030\002\n\002\030\002\n\002\030\002\n\000\n\002\030\002\n\002\b\002\n\002\020\013\n\000\n\002\020\b\n\000\n\002\020\016\n\000\n\002\030\002\n\002\b\002\n\002\030\002\n\000\n\002\020\002\n\000\n\002\030\002\n\002\b\003\030\0002\b\022\004\022\0020\0020\001B\r\022\006\020\003\032\0020\004¢\006\002\020\005J\020\020\016\032\0020\0022\006\020\017\032\0020\020H\026J\032\020\021\032\0020\0222\006\020\023\032\0020\0242\b\020\025\032\004\030\0010\002H\026J\b\020\026\032\0020\013H\026R\024\020\006\032\b\022\004\022\0020\0070\001X\202\004¢\006\002\n\000R\026\020\b\032\n\022\006\022\004\030\0010\t0\001X\202\004¢\006\002\n\000R\026\020\n\032\n\022\006\022\004\030\0010\0130\001X\202\004¢\006\002\n\000R\016\020\f\032\0020\rX\202\004¢\006\002\n\000¨\006\027"},
  d2 = {"Lcom/pribetix/android/api/model/SMSVerificationCodeResponseJsonAdapter;", "Lcom/squareup/moshi/JsonAdapter;", "Lcom/pribetix/android/api/model/SMSVerificationCodeResponse;", "moshi", "Lcom/squareup/moshi/Moshi;", "(Lcom/squareup/moshi/Moshi;)V", "booleanAdapter", "", "nullableIntAdapter", "", "nullableStringAdapter", "", "options", "Lcom/squareup/moshi/JsonReader$Options;", "fromJson", "reader", "Lcom/squareup/moshi/JsonReader;", "toJson", "", "writer", "Lcom/squareup/moshi/JsonWriter;", "value", "toString", "app_productionRelease"},
  k = 1,
  mv = {1, 1, 15}
)
public final class SMSVerificationCodeResponseJsonAdapter extends JsonAdapter<SMSVerificationCodeResponse> {
  // The name order gives the selectName indices 0 message, 1 verified and 2 status, which the
  // switch in fromJson depends on.
  private final JsonReader.Options options;
  private final JsonAdapter<String> nullableStringAdapter;
  private final JsonAdapter<Boolean> booleanAdapter;
  private final JsonAdapter<Integer> nullableIntAdapter;

  @Override
  public void toJson(JsonWriter writer, final SMSVerificationCodeResponse value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");

    if (value == null) {
      throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("message");
    this.nullableStringAdapter.toJson(writer, value.getMessage());
    writer.name("verified");
    // The boolean getter is boxed to pass through the Boolean adapter.
    this.booleanAdapter.toJson(writer, value.getVerified());
    writer.name("status");
    this.nullableIntAdapter.toJson(writer, value.getStatus());
    writer.endObject();
  }

  @Override
  public SMSVerificationCodeResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    String message = null;
    // This flag tells an absent key apart from an explicit null. {"message":null} yields a null
    // message, while {} keeps the default instance's message.
    boolean messageSet = false;
    // verified needs no flag, because a non-null value can never legitimately be null, so null
    // here already means the key was absent.
    Boolean verified = null;
    Integer status = null;
    boolean statusSet = false;
    while (reader.hasNext()) {
      switch(reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          message = this.nullableStringAdapter.fromJson(reader);
          messageSet = true;
          break;
        case 1:
          Boolean verifiedValue = this.booleanAdapter.fromJson(reader);
          // An explicit JSON null for verified is an error, and the message names the reader path
          // at that point.
          if (verifiedValue == null) {
            throw new JsonDataException("Non-null value 'verified' was null at " + reader.getPath());
          }

          verified = verifiedValue.booleanValue();
          break;
        // Being the last case, it leaves the switch without a break.
        case 2:
          status = this.nullableIntAdapter.fromJson(reader);
          statusSet = true;
      }
    }

    reader.endObject();
    // The default instance supplies the value for every field that never appeared, so these
    // defaults stay defined in the model class.
    SMSVerificationCodeResponse defaults = new SMSVerificationCodeResponse();
    // For example, input {"verified":true} gives verified true with message and status taken from
    // the defaults, while {"status":null} sets status to null.
    return defaults.copy(messageSet ? message : defaults.getMessage(), verified != null ? verified.booleanValue() : defaults.getVerified(), statusSet ? status : defaults.getStatus());
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(SMSVerificationCodeResponse)";
  }

  public SMSVerificationCodeResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("message", "verified", "status");
    Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"m…e\", \"verified\", \"status\")");
    this.options = options;
    JsonAdapter adapter = moshi.adapter(String.class, (Set)EmptySet.INSTANCE, "message");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String?>(S…ns.emptySet(), \"message\")");
    this.nullableStringAdapter = adapter;
    // The adapter is requested for the primitive boolean type, which matches verified being
    // non-null in the model.
    adapter = moshi.adapter(Boolean.TYPE, (Set)EmptySet.INSTANCE, "verified");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean>(B…s.emptySet(), \"verified\")");
    this.booleanAdapter = adapter;
    // The status adapter is requested for boxed Integer so that null can be read and written.
    adapter = moshi.adapter(Integer.class, (Set)EmptySet.INSTANCE, "status");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int?>(Int:…ons.emptySet(), \"status\")");
    this.nullableIntAdapter = adapter;
  }
}
