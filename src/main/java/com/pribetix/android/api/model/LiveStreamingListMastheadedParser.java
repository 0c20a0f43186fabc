package com.pribetix.android.api.model;

import com.google.gson.u;
import com.google.gson.v;
import com.google.gson.w;
import com.google.gson.y;
import com.google.gson.z;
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
public final class LiveStreamingListMastheadedParser implements v<LiveStreamingListMastheadedResponse> {
   @Override
   public LiveStreamingListMastheadedResponse deserialize(w json, Type typeOfT, u context) {
      Object rootJson;
      if(json != null) {
         rootJson = json.c();
      } else {
         rootJson = null;
      }

      if(rootJson != null) {
         Iterable users = ((y)rootJson).b("users");
         Intrinsics.checkExpressionValueIsNotNull(users, "rootJson.getAsJsonArray(\"users\")");
         Collection userPairs = (Collection)(new ArrayList(CollectionsKt.a(users, 10)));
         Iterator userIterator = users.iterator();

         while(userIterator.hasNext()) {
            w user = (w)userIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(user, "it");
            Long userId = user.c().a("id").e();
            y userObject = user.c();
            userPairs.add(new kotlin.Pair(userId, userObject));
         }

         Map usersById = kotlin.collections.MapsKt.toMap((Iterable)userPairs);
         Iterable livestreamings = ((y)rootJson).b("livestreamings");
         Intrinsics.checkExpressionValueIsNotNull(livestreamings, "rootJson.getAsJsonArray(\"livestreamings\")");
         ArrayList items = new ArrayList(CollectionsKt.a(livestreamings, 10));
         Iterator livestreamingIterator = livestreamings.iterator();

         while(livestreamingIterator.hasNext()) {
            w livestreaming = (w)livestreamingIterator.next();
            Intrinsics.checkExpressionValueIsNotNull(livestreaming, "it");
            y livestreamingObject = livestreaming.c();
            long id = livestreamingObject.a("id").e();
            String title = livestreamingObject.a("title").f();
            Intrinsics.checkExpressionValueIsNotNull(title, "livestreamingObject.get(\"title\").asString");
            String description = livestreamingObject.a("description").f();
            Intrinsics.checkExpressionValueIsNotNull(description, "livestreamingObject.get(\"description\").asString");
            String startTime = livestreamingObject.a("start_time").f();
            Intrinsics.checkExpressionValueIsNotNull(startTime, "livestreamingObject.get(\"start_time\").asString");
            String endTime = livestreamingObject.a("end_time").f();
            Intrinsics.checkExpressionValueIsNotNull(endTime, "livestreamingObject.get(\"end_time\").asString");
            String appImageUrl = livestreamingObject.a("app_image_url").f();
            Intrinsics.checkExpressionValueIsNotNull(appImageUrl, "livestreamingObject.get(\"app_image_url\").asString");
            String imagePortrait;
            if(livestreamingObject.c("image_portrait")) {
               w imagePortraitElement = livestreamingObject.a("image_portrait");
               Intrinsics.checkExpressionValueIsNotNull(imagePortraitElement, "livestreamingObject.get(\"image_portrait\")");
               imagePortrait = imagePortraitElement.f();
               Intrinsics.checkExpressionValueIsNotNull(imagePortrait, "livestreamingObject.get(\"image_portrait\").asString");
            } else {
               imagePortrait = "";
            }

            String streamType = livestreamingObject.a("stream_type").f();
            Intrinsics.checkExpressionValueIsNotNull(streamType, "livestreamingObject.get(\"stream_type\").asString");
            long userId = livestreamingObject.a("user_id").e();
            Object user = usersById.get(userId);
            if(user != null) {
               y userObject = (y)user;
               String username = userObject.a("username").f();
               if(username == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               w avatarElement = userObject.a("woi_avatar_url");
               Intrinsics.checkExpressionValueIsNotNull(avatarElement, "userObject.get(\"woi_avatar_url\")");
               String woiAvatarUrl = avatarElement.f();
               w nameElement = userObject.a("name");
               Intrinsics.checkExpressionValueIsNotNull(nameElement, "userObject.get(\"name\")");
               String name = nameElement.f();
               Intrinsics.checkExpressionValueIsNotNull(name, "userObject.get(\"name\").asString");
               boolean verifiedUgc = userObject.a("verified_ugc").a();
               boolean isPremium = false;
               if(livestreamingObject.c("is_premium")) {
                  w isPremiumElement = livestreamingObject.a("is_premium");
                  Intrinsics.checkExpressionValueIsNotNull(isPremiumElement, "livestreamingObject.get(\"is_premium\")");
                  isPremium = isPremiumElement.a();
               }

               long startMillis = ISODateTimeFormat.dateTimeParser().parseMillis(startTime);
               items.add(new LiveStreamingItemResponse(id, woiAvatarUrl, username, name, appImageUrl, imagePortrait, title, userId, description, 0, startMillis, verifiedUgc, ISODateTimeFormat.dateTimeParser().parseMillis(endTime), streamType, 1, isPremium, false, 65536, null));
            } else {
               Intrinsics.throwNpe();
               throw null;
            }
         }

         Object masthead;
         mastheadLookup: {
            w mastheadElement = ((y)rootJson).a("masthead");
            if(mastheadElement != null) {
               if(mastheadElement instanceof y) {
                  masthead = mastheadElement;
               } else {
                  masthead = null;
               }

               if(masthead != null) {
                  masthead = ((w)masthead).c();
                  break mastheadLookup;
               }
            }

            masthead = null;
         }

         String adMasthead;
         adMastheadLookup: {
            if(masthead != null) {
               w adElement = ((y)masthead).a("android_livestreaming_ad_masthead");
               if(adElement != null) {
                  Object adPrimitive;
                  if(adElement instanceof z) {
                     adPrimitive = adElement;
                  } else {
                     adPrimitive = null;
                  }

                  if(adPrimitive != null) {
                     adMasthead = adElement.f();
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
