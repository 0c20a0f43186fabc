package com.pribetix.android.api.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pribetix.android.util.DurationFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J&\u0010\u0004\u001a\u00020\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016\u00a8\u0006\u000b",
   d2 = {"Lcom/pribetix/android/api/model/VideoDetailRelatedResponseParser;", "Lcom/google/gson/JsonDeserializer;", "Lcom/pribetix/android/api/model/VideoDetailRelatedVideoList;", "()V", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT", "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "platform_release"},
   k = 1,
   mv = {1, 1, 15}
)
public final class VideoDetailRelatedResponseParser implements JsonDeserializer<VideoDetailRelatedVideoList> {
   @Override
   public VideoDetailRelatedVideoList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      String recommender = null;
      JsonObject rootJson;
      if(json != null) {
         rootJson = json.getAsJsonObject();
      } else {
         rootJson = null;
      }

      if(rootJson == null) {
         throw new IllegalStateException("Required value was null.");
      } else {
         Iterable<JsonElement> usersJson = rootJson.getAsJsonArray("users");
         Collection<Pair<Integer, JsonObject>> userPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usersJson, 10));
         Iterator<JsonElement> iterator = usersJson.iterator();

         while(iterator.hasNext()) {
            JsonElement item = iterator.next();
            Integer userId = item.getAsJsonObject().get("id").getAsInt();
            userPairs.add(new Pair<>(userId, item.getAsJsonObject()));
         }

         Map<Integer, JsonObject> usersById = MapsKt.toMap(userPairs);
         Iterable<JsonElement> metasJson = rootJson.getAsJsonArray("video_metas");
         Collection<VideoMeta> metaItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(metasJson, 10));
         iterator = metasJson.iterator();

         while(iterator.hasNext()) {
            JsonElement item = iterator.next();
            VideoMeta meta = context != null ? (VideoMeta)context.deserialize(item, (new TypeToken<VideoMeta>() {
            }).getRawType()) : null;
            metaItems.add(meta);
         }

         List<VideoMeta> videoMetas = CollectionsKt.filterNotNull(metaItems);
         Iterable<JsonElement> videosJson = rootJson.getAsJsonArray("videos");
         Collection<Pair<Long, JsonObject>> videoPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videosJson, 10));
         iterator = videosJson.iterator();

         while(iterator.hasNext()) {
            JsonElement item = iterator.next();
            Long videoId = item.getAsJsonObject().get("id").getAsLong();
            videoPairs.add(new Pair<>(videoId, item.getAsJsonObject()));
         }

         Map<Long, JsonObject> videosById = MapsKt.toMap(videoPairs);
         List<VideoMeta> metasToMap = CollectionsKt.filterNotNull(videoMetas);
         Collection<RelatedVideoItem.VideoState> videoStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(metasToMap, 10));
         Iterator<VideoMeta> metaIterator = metasToMap.iterator();

         while(metaIterator.hasNext()) {
            VideoMeta meta = metaIterator.next();
            RelatedVideoItem.VideoState state;
            JsonElement videoJson = videosById.get(meta.getVideoId());
            if(videoJson != null) {
               JsonObject jsonObject = videoJson.getAsJsonObject();
               JsonObject userJson = usersById.get(jsonObject.get("user_id").getAsInt());
               int id = jsonObject.get("id").getAsInt();
               String title = jsonObject.get("title").getAsString();
               String imageUrl = jsonObject.get("image_url_medium").getAsString();
               String duration = DurationFormatter.INSTANCE.formatDuration(jsonObject.get("duration").getAsLong());
               int viewsCount = jsonObject.get("total_view_count").getAsInt();
               String userName = "-";
               if(userJson != null) {
                  JsonElement userNameJson = userJson.get("username");
                  if(userNameJson != null) {
                     String name = userNameJson.getAsString();
                     if(name != null) {
                        userName = name;
                     }
                  }
               }

               String avatarUrl;
               if(userJson != null) {
                  JsonElement avatarJson = userJson.get("woi_avatar_url");
                  if(avatarJson != null) {
                     avatarUrl = avatarJson.getAsString();
                  } else {
                     avatarUrl = null;
                  }
               } else {
                  avatarUrl = null;
               }

               boolean verified;
               if(userJson != null) {
                  JsonElement verifiedJson = userJson.get("verified_ugc");
                  if(verifiedJson != null) {
                     verified = verifiedJson.getAsBoolean();
                  } else {
                     verified = false;
                  }
               } else {
                  verified = false;
               }

               state = new RelatedVideoItem.VideoState(id, title, imageUrl, duration, viewsCount, userName, avatarUrl, verified, meta);
            } else {
               state = null;
            }

            videoStates.add(state);
         }

         List<RelatedVideoItem.VideoState> relatedVideos = CollectionsKt.filterNotNull(videoStates);
         JsonElement recommenderJson = rootJson.get("recommender");
         if(recommenderJson != null) {
            recommender = recommenderJson.getAsString();
         }

         return new VideoDetailRelatedVideoList(videoMetas, recommender, relatedVideos);
      }
   }
}
