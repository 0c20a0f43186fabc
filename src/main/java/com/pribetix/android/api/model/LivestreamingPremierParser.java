/*
 * Builds a LivestreamingPremierResponse from a JSON object that holds a "users" array and a
 * "livestreamings" array. It works in three passes, in this order: it indexes every user by its
 * numeric "id", keeps only the livestreamings whose "is_premium" is true, and then turns each kept
 * livestreaming into an item using its own fields plus the fields of the user its "user_id" points
 * to. The user map must be complete before the third pass, because that pass looks up a user for
 * every kept livestreaming. Any required field that is missing makes a null check throw, so one
 * bad entry fails the whole response instead of being skipped.
 */
package com.pribetix.android.api.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetix.android.v2.main.live.LiveStreamingItemResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads the premium livestreamings of the response and joins each one with its
 * user from the "users" array through the livestreaming's "user_id".
 */
@Metadata(
    bv = {1, 0, 3},
    d1 = {
        "\000\"\n\002\030\002\n\002\030\002\n\002\030\002\n\002\b\003\n\002\030\002\n\000\n\002\030\002\n\000\n\002\030\002\n\000\030\0002\b\022\004\022\0020\0020\001B\005¢\006\002\020\003J&\020\004\032\0020\0022\b\020\005\032\004\030\0010\0062\b\020\007\032\004\030\0010\b2\b\020\t\032\004\030\0010\nH\026¨\006\013"},
    d2 = {"Lcom/pribetix/android/api/model/LivestreamingPremierParser;", "Lcom/google/gson/JsonDeserializer;", "Lcom/pribetix/android/api/model/LivestreamingPremierResponse;", "()V", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "platform_release"},
    k = 1,
    mv = {1, 1, 15})
public final class LivestreamingPremierParser implements JsonDeserializer<LivestreamingPremierResponse> {

  @Override public LivestreamingPremierResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // A null element gives a null root, which is rejected on the next line with
    // IllegalStateException.
    JsonObject rootJson = json != null ? json.getAsJsonObject(): null;
    if (rootJson == null) {
      throw new IllegalStateException("Required value was null.");
    }
    JsonArray users = rootJson.getAsJsonArray("users");
    // A response with no "users" key returns null here, and the check throws.
    Intrinsics.checkExpressionValueIsNotNull(users, "rootJson.getAsJsonArray(\"users\")");
    // JsonArray is an Iterable but not a Collection, so the size hint falls back to 10; it only
    // sets the starting capacity.
    Collection<Pair<Long, JsonObject>> userPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));

    for (JsonElement it : users) {
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      // Each user must be a JSON object with an "id". A user without one fails the null check on
      // the next line.
      JsonElement idElement = it.getAsJsonObject().get("id");
      Intrinsics.checkExpressionValueIsNotNull(idElement, "it.asJsonObject.get(\"id\")");
      Long userKey = idElement.getAsLong();
      JsonObject userJson = it.getAsJsonObject();
      userPairs.add(new Pair<>(userKey, userJson));
    }

    // If two users share an id, the later pair overwrites the earlier one; for example, two users
    // with id 7 leave only the second in the map.
    Map<Long, JsonObject> usersById = MapsKt.toMap(userPairs);
    JsonArray livestreamings = rootJson.getAsJsonArray("livestreamings");
    Intrinsics.checkExpressionValueIsNotNull(livestreamings, "rootJson\n        .getAsJsonArray(\"livestreamings\")");
    List<JsonElement> premiumLivestreamings = new ArrayList<>();

    for (JsonElement it : livestreamings) {
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      boolean isPremium;
      // A missing "is_premium" counts as false. For example, entries with "is_premium": false and
      // entries without the key are both dropped, and only "is_premium": true is kept.
      if (it.getAsJsonObject().get("is_premium") != null) {
        JsonElement premiumElement = it.getAsJsonObject().get("is_premium");
        Intrinsics.checkExpressionValueIsNotNull(premiumElement, "it.asJsonObject.get(\n              \"is_premium\")");
        isPremium = premiumElement.getAsBoolean();
      } else {
        isPremium = false;
      }
      if (isPremium) {
        premiumLivestreamings.add(it);
      }
    }

    // This list is an ArrayList, so the capacity hint here is its exact size.
    List<LivestreamingPremierItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(premiumLivestreamings, 10));

    for (JsonElement it : premiumLivestreamings) {
      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      JsonObject livestreamingObject = it.getAsJsonObject();
      JsonElement element = livestreamingObject.get("id");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"id\")");
      // Each of the following reads fails its null check if the key is absent from the
      // livestreaming object.
      long id = element.getAsLong();
      element = livestreamingObject.get("title");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"title\")");
      String title = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(title, "livestreamingObject.get(\"title\").asString");
      element = livestreamingObject.get("description");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"description\")");
      String description = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(description, "livestreamingObject.get(\"description\").asString");
      element = livestreamingObject.get("start_time");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"start_time\")");
      String startTime = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(startTime, "livestreamingObject.get(\"start_time\").asString");
      element = livestreamingObject.get("end_time");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"end_time\")");
      String endTime = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(endTime, "livestreamingObject.get(\"end_time\").asString");
      element = livestreamingObject.get("app_image_url");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"app_image_url\")");
      String appImageUrl = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(appImageUrl, "livestreamingObject.get(\"app_image_url\").asString");
      element = livestreamingObject.get("stream_type");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"stream_type\")");
      String streamType = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(streamType, "livestreamingObject.get(\"stream_type\").asString");
      element = livestreamingObject.get("image_portrait");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"image_portrait\")");
      String imagePortrait = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(imagePortrait, "livestreamingObject.get(\"image_portrait\").asString");
      element = livestreamingObject.get("user_id");
      Intrinsics.checkExpressionValueIsNotNull(element, "livestreamingObject.get(\"user_id\")");
      // The id is boxed to Long for the lookup, which matches the Long keys of usersById.
      long userId = element.getAsLong();
      JsonObject userObject = usersById.get(userId);
      // A livestreaming whose user_id matches no entry in "users" ends here with a
      // NullPointerException, which aborts the whole deserialization.
      if (userObject == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      element = userObject.get("username");
      Intrinsics.checkExpressionValueIsNotNull(element, "userObject.get(\"username\")");
      String username = element.getAsString();
      if (username == null) {
        Intrinsics.throwNpe();
        throw null;
      }

      element = userObject.get("woi_avatar_url");
      Intrinsics.checkExpressionValueIsNotNull(element, "userObject.get(\"woi_avatar_url\")");
      // woiAvatarUrl is the only extracted string that gets no null check after getAsString, so it
      // is passed on as read.
      String woiAvatarUrl = element.getAsString();
      element = userObject.get("name");
      Intrinsics.checkExpressionValueIsNotNull(element, "userObject.get(\"name\")");
      String name = element.getAsString();
      Intrinsics.checkExpressionValueIsNotNull(name, "userObject.get(\"name\").asString");
      element = userObject.get("verified_ugc");
      Intrinsics.checkExpressionValueIsNotNull(element, "userObject.get(\"verified_ugc\")");
      boolean verifiedUgc = element.getAsBoolean();
      // The two times are parsed from ISO-8601 text into epoch milliseconds, and malformed text
      // makes parseMillis throw. The literal arguments are the same for every item and do not come
      // from the JSON.
      LiveStreamingItemResponse livestreaming = new LiveStreamingItemResponse(id, woiAvatarUrl, username, name, appImageUrl, imagePortrait, title, userId, description, 0, ISODateTimeFormat.dateTimeParser().parseMillis(startTime), verifiedUgc, ISODateTimeFormat.dateTimeParser().parseMillis(endTime), streamType, 1, true, false);
      // The portrait image is passed twice: once inside the livestreaming and once beside it in
      // the item.
      items.add(new LivestreamingPremierItem(livestreaming, imagePortrait));
    }

    return new LivestreamingPremierResponse(items);
  }
}
