package com.pribetix.android.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pribetix.android.v2.main.live.LiveStreamingItemResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.format.ISODateTimeFormat;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0003J&\u0010\u0004\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016¨\u0006\u000b"},
    d2 = {"Lcom/pribetix/android/api/model/LiveStreamingListMastheadedParser;", "Lcom/google/gson/JsonDeserializer;", "Lcom/pribetix/android/api/model/LiveStreamingListMastheadedResponse;", "()V", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "platform_release"},
    k = 1,
    mv = {1, 1, 15}
)
public final class LiveStreamingListMastheadedParser implements JsonDeserializer<LiveStreamingListMastheadedResponse> {
   @Override
   public LiveStreamingListMastheadedResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      Object rootJson;
      if(json != null) {
         rootJson = json.getAsJsonObject();
      } else {
         rootJson = null;
      }

      if(rootJson != null) {
         Iterable users = ((JsonObject)rootJson).getAsJsonArray("users");
         Intrinsics.checkExpressionValueIsNotNull(users, "rootJson.getAsJsonArray(\"users\")");
         Collection userPairs = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10)));
         Iterator userIterator = users.iterator();

         while(userIterator.hasNext()) {
            JsonElement user = (JsonElement)userIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(user, "it");
            Long userId = user.getAsJsonObject().get("id").getAsLong();
            JsonObject userObject = user.getAsJsonObject();
            userPairs.add(new kotlin.Pair(userId, userObject));
         }

         Map usersById = kotlin.collections.MapsKt.toMap((Iterable)userPairs);
         Iterable livestreamings = ((JsonObject)rootJson).getAsJsonArray("livestreamings");
         Intrinsics.checkExpressionValueIsNotNull(livestreamings, "rootJson.getAsJsonArray(\"livestreamings\")");
         ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(livestreamings, 10));
         Iterator livestreamingIterator = livestreamings.iterator();

         while(livestreamingIterator.hasNext()) {
            JsonElement livestreaming = (JsonElement)livestreamingIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(livestreaming, "it");
            JsonObject livestreamingObject = livestreaming.getAsJsonObject();
            long id = livestreamingObject.get("id").getAsLong();
            String title = livestreamingObject.get("title").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(title, "livestreamingObject.get(\"title\").asString");
            String description = livestreamingObject.get("description").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(description, "livestreamingObject.get(\"description\").asString");
            String startTime = livestreamingObject.get("start_time").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(startTime, "livestreamingObject.get(\"start_time\").asString");
            String endTime = livestreamingObject.get("end_time").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(endTime, "livestreamingObject.get(\"end_time\").asString");
            String appImageUrl = livestreamingObject.get("app_image_url").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(appImageUrl, "livestreamingObject.get(\"app_image_url\").asString");
            String imagePortrait;
            if(livestreamingObject.has("image_portrait")) {
               JsonElement imagePortraitElement = livestreamingObject.get("image_portrait");
               Intrinsics.checkExpressionValueIsNotNull(imagePortraitElement, "livestreamingObject.get(\"image_portrait\")");
               imagePortrait = imagePortraitElement.getAsString();
               Intrinsics.checkExpressionValueIsNotNull(imagePortrait, "livestreamingObject.get(\"image_portrait\").asString");
            } else {
               imagePortrait = "";
            }

            String streamType = livestreamingObject.get("stream_type").getAsString();
            Intrinsics.checkExpressionValueIsNotNull(streamType, "livestreamingObject.get(\"stream_type\").asString");
            long userId = livestreamingObject.get("user_id").getAsLong();
            Object user = usersById.get(userId);
            if(user != null) {
               JsonObject userObject = (JsonObject)user;
               String username = userObject.get("username").getAsString();
               if(username == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               JsonElement avatarElement = userObject.get("woi_avatar_url");
               Intrinsics.checkExpressionValueIsNotNull(avatarElement, "userObject.get(\"woi_avatar_url\")");
               String woiAvatarUrl = avatarElement.getAsString();
               JsonElement nameElement = userObject.get("name");
               Intrinsics.checkExpressionValueIsNotNull(nameElement, "userObject.get(\"name\")");
               String name = nameElement.getAsString();
               Intrinsics.checkExpressionValueIsNotNull(name, "userObject.get(\"name\").asString");
               boolean verifiedUgc = userObject.get("verified_ugc").getAsBoolean();
               boolean isPremium = false;
               if(livestreamingObject.has("is_premium")) {
                  JsonElement isPremiumElement = livestreamingObject.get("is_premium");
                  Intrinsics.checkExpressionValueIsNotNull(isPremiumElement, "livestreamingObject.get(\"is_premium\")");
                  isPremium = isPremiumElement.getAsBoolean();
               }

               long startMillis = ISODateTimeFormat.dateTimeParser().parseMillis(startTime);
               items.add(new LiveStreamingItemResponse(id, woiAvatarUrl, username, name, appImageUrl, imagePortrait, title, userId, description, 0, startMillis, verifiedUgc, ISODateTimeFormat.dateTimeParser().parseMillis(endTime), streamType, 1, isPremium, false));
            } else {
               Intrinsics.throwNpe();
               throw null;
            }
         }

         Object masthead;
         mastheadLookup: {
            JsonElement mastheadElement = ((JsonObject)rootJson).get("masthead");
            if(mastheadElement != null) {
               if(mastheadElement instanceof JsonObject) {
                  masthead = mastheadElement;
               } else {
                  masthead = null;
               }

               if(masthead != null) {
                  masthead = ((JsonElement)masthead).getAsJsonObject();
                  break mastheadLookup;
               }
            }

            masthead = null;
         }

         String adMasthead;
         adMastheadLookup: {
            if(masthead != null) {
               JsonElement adElement = ((JsonObject)masthead).get("android_livestreaming_ad_masthead");
               if(adElement != null) {
                  Object adPrimitive;
                  if(adElement instanceof JsonPrimitive) {
                     adPrimitive = adElement;
                  } else {
                     adPrimitive = null;
                  }

                  if(adPrimitive != null) {
                     adMasthead = adElement.getAsString();
                     break adMastheadLookup;
                  }
               }
            }

            adMasthead = null;
         }

         return new LiveStreamingListMastheadedResponse(items, adMasthead);
      } else {
         throw new IllegalStateException("Required value was null.".toString());
      }
   }
}
