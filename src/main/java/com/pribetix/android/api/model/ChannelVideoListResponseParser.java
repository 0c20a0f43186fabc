package com.pribetix.android.api.model;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.util.DurationFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0003J&\u0010\u0004\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016¨\u0006\u000b"},
    d2 = {"Lcom/pribetix/android/api/model/ChannelVideoListResponseParser;", "Lcom/google/gson/JsonDeserializer;", "Lcom/pribetix/android/api/model/ChannelVideoListResponse;", "()V", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "platform_release"},
    k = 1,
    mv = {1, 1, 15}
)
public final class ChannelVideoListResponseParser implements JsonDeserializer<ChannelVideoListResponse> {
   @Override
   public ChannelVideoListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      VideoDetailChannel channel = null;
      JsonObject rootJson;
      if(json != null) {
         rootJson = json.getAsJsonObject();
      } else {
         rootJson = null;
      }

      if(rootJson == null) {
         throw new IllegalStateException("Required value was null.");
      }

      JsonArray channels = rootJson.getAsJsonArray("channels");
      if(channels != null) {
         JsonElement firstChannel = CollectionsKt.firstOrNull(channels);
         if(firstChannel != null && context != null) {
            channel = (VideoDetailChannel)context.deserialize(firstChannel, new TypeToken<VideoDetailChannel>() {}.getRawType());
         }
      }

      Iterable users = rootJson.getAsJsonArray("users");
      Intrinsics.checkExpressionValueIsNotNull(users, "rootJson.getAsJsonArray(\n            \"users\")");
      Collection userPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
      for(JsonElement user : (Iterable<JsonElement>)users) {
         Intrinsics.checkExpressionValueIsNotNull(user, "it");
         JsonElement userId = user.getAsJsonObject().get("id");
         JsonObject userObject = user.getAsJsonObject();
         userPairs.add(new kotlin.Pair<>(userId, userObject));
      }

      // Users keyed by their "id" element, matched against each video's "user_id"
      Map usersById = kotlin.collections.MapsKt.toMap(userPairs);
      Iterable videos = rootJson.getAsJsonArray("videos");
      Intrinsics.checkExpressionValueIsNotNull(videos, "rootJson.getAsJsonArray(\"videos\")");
      ArrayList videoObjects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
      for(JsonElement video : (Iterable<JsonElement>)videos) {
         Intrinsics.checkExpressionValueIsNotNull(video, "it");
         videoObjects.add(video.getAsJsonObject());
      }

      ArrayList videosWithId = new ArrayList<>();
      Iterator iterator = videoObjects.iterator();
      while(iterator.hasNext()) {
         Object video = iterator.next();
         if(((JsonObject)video).get("id") != null) {
            videosWithId.add(video);
         }
      }

      ArrayList<ChannelVideo> channelVideos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)videosWithId, 10));
      for(JsonObject video : (ArrayList<JsonObject>)videosWithId) {
         video.get("duration");
         JsonElement idElement = video.get("id");
         Intrinsics.checkExpressionValueIsNotNull(idElement, "it[\"id\"]");
         long id = idElement.getAsLong();
         JsonElement imageElement = video.get("image_url_medium");
         Intrinsics.checkExpressionValueIsNotNull(imageElement, "it[\"image_url_medium\"]");
         String imageUrl = imageElement.getAsString();
         if(imageUrl == null) {
            imageUrl = "";
         }

         JsonElement titleElement = video.get("title");
         Intrinsics.checkExpressionValueIsNotNull(titleElement, "it[\"title\"]");
         String rawTitle = titleElement.getAsString();
         String title = rawTitle != null ? rawTitle : "-";
         JsonElement viewCountElement = video.get("total_view_count");
         Intrinsics.checkExpressionValueIsNotNull(viewCountElement, "it[\"total_view_count\"]");
         int totalViewCount = viewCountElement.getAsInt();
         JsonElement user = (JsonObject)usersById.get(video.get("user_id"));
         JsonElement usernameElement;
         String username;
         if(user == null || (usernameElement = user.getAsJsonObject().get("username")) == null || (username = usernameElement.getAsString()) == null) {
            username = "-";
         }

         JsonElement publishDateElement = video.get("publish_date");
         Intrinsics.checkExpressionValueIsNotNull(publishDateElement, "it[\"publish_date\"]");
         String publishDate = publishDateElement.getAsString();
         DurationFormatter durationFormatter = DurationFormatter.INSTANCE;
         JsonElement durationElement = video.get("duration");
         Intrinsics.checkExpressionValueIsNotNull(durationElement, "it[\"duration\"]");
         String duration = durationFormatter.formatDuration(durationElement.getAsLong());
         channelVideos.add(new ChannelVideo(id, imageUrl, title, totalViewCount, username, publishDate, duration));
      }

      if(channel == null) {
         throw new IllegalStateException("Channel is null");
      }

      return new ChannelVideoListResponse(channel, channelVideos);
   }
}
