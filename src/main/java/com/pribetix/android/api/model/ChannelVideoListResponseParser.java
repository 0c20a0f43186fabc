package com.pribetix.android.api.model;

import com.google.gson.c.a_2;
import com.google.gson.t;
import com.google.gson.u;
import com.google.gson.v;
import com.google.gson.w;
import com.google.gson.y;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.util.m;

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
public final class ChannelVideoListResponseParser implements v<ChannelVideoListResponse> {
   @Override
   public ChannelVideoListResponse deserialize(w json, Type typeOfT, u context) {
      VideoDetailChannel channel = null;
      y rootJson;
      if(json != null) {
         rootJson = json.c();
      } else {
         rootJson = null;
      }

      if(rootJson == null) {
         throw new IllegalStateException("Required value was null.");
      }

      t channels = rootJson.b("channels");
      if(channels != null) {
         w firstChannel = CollectionsKt.d(channels);
         if(firstChannel != null && context != null) {
            channel = (VideoDetailChannel)context.a(firstChannel, new a_2<VideoDetailChannel>() {}.getRawType());
         }
      }

      Iterable users = rootJson.b("users");
      Intrinsics.checkExpressionValueIsNotNull(users, "rootJson.getAsJsonArray(\n            \"users\")");
      Collection userPairs = new ArrayList<>(CollectionsKt.a(users, 10));
      for(w user : (Iterable<w>)users) {
         Intrinsics.checkExpressionValueIsNotNull(user, "it");
         w userId = user.c().a("id");
         y userObject = user.c();
         userPairs.add(new kotlin.Pair<>(userId, userObject));
      }

      // Users keyed by their "id" element, matched against each video's "user_id"
      Map usersById = kotlin.collections.MapsKt.toMap(userPairs);
      Iterable videos = rootJson.b("videos");
      Intrinsics.checkExpressionValueIsNotNull(videos, "rootJson.getAsJsonArray(\"videos\")");
      ArrayList videoObjects = new ArrayList<>(CollectionsKt.a(videos, 10));
      for(w video : (Iterable<w>)videos) {
         Intrinsics.checkExpressionValueIsNotNull(video, "it");
         videoObjects.add(video.c());
      }

      ArrayList videosWithId = new ArrayList<>();
      Iterator iterator = videoObjects.iterator();
      while(iterator.hasNext()) {
         Object video = iterator.next();
         if(((y)video).a("id") != null) {
            videosWithId.add(video);
         }
      }

      ArrayList<ChannelVideo> channelVideos = new ArrayList<>(CollectionsKt.a((Iterable)videosWithId, 10));
      for(y video : (ArrayList<y>)videosWithId) {
         video.a("duration");
         w idElement = video.a("id");
         Intrinsics.checkExpressionValueIsNotNull(idElement, "it[\"id\"]");
         long id = idElement.e();
         w imageElement = video.a("image_url_medium");
         Intrinsics.checkExpressionValueIsNotNull(imageElement, "it[\"image_url_medium\"]");
         String imageUrl = imageElement.f();
         if(imageUrl == null) {
            imageUrl = "";
         }

         w titleElement = video.a("title");
         Intrinsics.checkExpressionValueIsNotNull(titleElement, "it[\"title\"]");
         String rawTitle = titleElement.f();
         String title = rawTitle != null ? rawTitle : "-";
         w viewCountElement = video.a("total_view_count");
         Intrinsics.checkExpressionValueIsNotNull(viewCountElement, "it[\"total_view_count\"]");
         int totalViewCount = viewCountElement.b();
         w user = (y)usersById.get(video.a("user_id"));
         w usernameElement;
         String username;
         if(user == null || (usernameElement = user.c().a("username")) == null || (username = usernameElement.f()) == null) {
            username = "-";
         }

         w publishDateElement = video.a("publish_date");
         Intrinsics.checkExpressionValueIsNotNull(publishDateElement, "it[\"publish_date\"]");
         String publishDate = publishDateElement.f();
         m durationFormatter = m.a;
         w durationElement = video.a("duration");
         Intrinsics.checkExpressionValueIsNotNull(durationElement, "it[\"duration\"]");
         String duration = durationFormatter.a(durationElement.e());
         channelVideos.add(new ChannelVideo(id, imageUrl, title, totalViewCount, username, publishDate, duration));
      }

      if(channel == null) {
         throw new IllegalStateException("Channel is null");
      }

      return new ChannelVideoListResponse(channel, channelVideos);
   }
}
