/*
 * Turns API list responses into user, channel, video and clip model objects and saves them to the
 * local ORMLite database, and also reads, updates and deletes stored videos and votes. add and
 * addCollection build id-keyed maps in a fixed order (users, then channels, then videos, then
 * clips), so each later object can be linked to one built before it. They then write everything
 * inside one callBatchTasks call on the video DAO. All methods share the injected DatabaseHelper;
 * add, addCollection and addVideos hold the instance lock while mapping and writing. Most
 * single-purpose methods catch SQLException and either log it or return an empty list.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pribetix.android.api.model.ClipResponse;
import com.pribetix.android.api.model.CollectionResponse;
import com.pribetix.android.api.model.UserListResponse;
import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.api.model.VoteResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.Clip;
import com.pribetix.android.model.Profile;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;
import com.pribetix.android.model.VideoVote;
import com.pribetix.android.v2.mapper.ResponseMapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The instance keeps no state besides the helper, so every query and write goes through the
 * helper's DAOs and runs on whatever connection they use.
 */
public class VideoHelper {

  final DatabaseHelper databaseHelper;

  /**
   * The Kotlin intrinsic check throws at once when the helper is null, so a half-built instance
   * can never exist.
   */
  public VideoHelper(DatabaseHelper databaseHelper) {
    Intrinsics.checkParameterIsNotNull(databaseHelper, "databaseHelper");
    this.databaseHelper = databaseHelper;
  }

  /**
   * Mapping happens in dependency order so lookups find their targets: a channel needs its user, a
   * video needs its user and channel, and a clip needs its video. Because toMap keeps the last
   * value for a repeated key, a duplicate id in the response leaves only the later object to be
   * saved and returned.
   */
  public List<Video> add(VideoListResponse response) {
    synchronized (this) {
      Intrinsics.checkParameterIsNotNull(response, "response");

      Iterable<UserResponse> users = response.users;
      // collectionSizeOrDefault only sizes the list, taking the real size when users is a
      // Collection and 10 otherwise.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
      for (UserResponse userResponse : users) {
        collection.add(TuplesKt.to((Object) userResponse.id,
            (Object) ResponseMapper.map(userResponse)));
      }

      Map usersMap = (Map) MapsKt.toMap((Iterable) ((List) collection));

      Iterable<CollectionResponse> collections = response.collections;
      Collection channelEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(collections, 10));
      for (CollectionResponse collectionResponse : collections) {
        channelEntries.add(TuplesKt.to((Object) collectionResponse.id,
            (Object) ResponseMapper.map(collectionResponse, (User) usersMap.get(collectionResponse.userId))));
      }

      Map channelMap = (Map) MapsKt.toMap((Iterable) ((List) channelEntries));

      Iterable<VideoResponse> videos = response.videos;
      Collection videoEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(videos, 10));
      for (VideoResponse videoResponse : videos) {
        Video video = ResponseMapper.map(videoResponse);
        // A userId or channelId that is absent from this response leaves video.user or
        // video.channel null, not a reference to some earlier stored row.
        video.user = (User) usersMap.get(videoResponse.userId);
        video.channel = (Channel) channelMap.get(videoResponse.channelId);
        videoEntries.add(TuplesKt.to((Object) videoResponse.id,
            (Object) video));
      }

      Map videosMap = (Map) MapsKt.toMap((Iterable) ((List) videoEntries));

      Iterable<ClipResponse> clips = response.clips;
      Collection clipEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(clips, 10));
      for (ClipResponse clipResponse : clips) {
        Clip clip = ResponseMapper.map(clipResponse);
        // Same rule for clips: a videoId not among this response's videos leaves clip.video null.
        clip.video = (Video) videosMap.get(clipResponse.videoId);
        clipEntries.add(TuplesKt.to((Object) clipResponse.id, (Object) clip));
      }

      Map clipMap = (Map) MapsKt.toMap((Iterable) ((List) clipEntries));

      synchronized (this) {
        try {
          // Rows are written in the same order they were mapped, so users and channels exist
          // before the videos pointing at them, and videos exist before their clips.
          databaseHelper.getVideoDao().callBatchTasks(new Callable<Unit>() {

            @Override
            public Unit call() throws SQLException {

              for (User user : (Collection<User>) usersMap.values()) {
                databaseHelper.getUserDao().createOrUpdate(user);
              }

              for (Channel collection : (Collection<Channel>) channelMap.values()) {
                databaseHelper.getChannelDao().createOrUpdate(collection);
              }

              for (Video video : (Collection<Video>) videosMap.values()) {
                // Deleting a video's stored clips before saving it means that, afterwards, the
                // only clips kept for that video are the ones in this response. For example, with
                // three clips stored and one in the response, exactly one remains.
                removeClipsFrom(video.id);
                databaseHelper.getVideoDao().createOrUpdate(video);
              }

              for (Clip clip : (Collection<Clip>) clipMap.values()) {
                databaseHelper.getClipDao().createOrUpdate(clip);
              }

              return Unit.INSTANCE;
            }
          });
        } catch (Exception e) {
          // sneakyThrow rethrows the exception from callBatchTasks unchanged, so a checked
          // SQLException reaches the caller without being wrapped.
          throw sneakyThrow(e);
        }
      }

      // The returned videos are the in-memory mapped objects, in map order, and are not re-read
      // from the database.
      return CollectionsKt.toList((Collection)videosMap.values());
    }
  }

  /**
   * Maps and writes exactly as add does, except that a video's existing clips are not deleted
   * before the video is saved. It returns the mapped channels instead of the videos.
   */
  public List<Channel> addCollection(VideoListResponse response) {
    synchronized (this) {
      Intrinsics.checkParameterIsNotNull(response, "response");

      Iterable<UserResponse> users = response.users;
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
      for (UserResponse userResponse : users) {
        collection.add(TuplesKt.to((Object) userResponse.id,
            (Object) ResponseMapper.map(userResponse)));
      }

      Map usersMap = (Map) MapsKt.toMap((Iterable) ((List) collection));

      Iterable<CollectionResponse> collections = response.collections;
      Collection channelEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(collections, 10));
      for (CollectionResponse collectionResponse : collections) {
        channelEntries.add(TuplesKt.to((Object) collectionResponse.id,
            (Object) ResponseMapper.map(collectionResponse, (User) usersMap.get(collectionResponse.userId))));
      }

      Map channelMap = (Map) MapsKt.toMap((Iterable) ((List) channelEntries));

      Iterable<VideoResponse> videos = response.videos;
      Collection videoEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(videos, 10));
      for (VideoResponse videoResponse : videos) {
        Video video = ResponseMapper.map(videoResponse);
        video.user = (User) usersMap.get(videoResponse.userId);
        video.channel = (Channel) channelMap.get(videoResponse.channelId);
        videoEntries.add(TuplesKt.to((Object) videoResponse.id,
            (Object) video));
      }

      Map videosMap = (Map) MapsKt.toMap((Iterable) ((List) videoEntries));

      Iterable<ClipResponse> clips = response.clips;
      Collection clipEntries = new ArrayList(CollectionsKt.collectionSizeOrDefault(clips, 10));
      for (ClipResponse clipResponse : clips) {
        Clip clip = ResponseMapper.map(clipResponse);
        clip.video = (Video) videosMap.get(clipResponse.videoId);
        clipEntries.add(TuplesKt.to((Object) clipResponse.id, (Object) clip));
      }

      Map clipMap = (Map) MapsKt.toMap((Iterable) ((List) clipEntries));

      synchronized (this) {
        try {
          databaseHelper.getVideoDao().callBatchTasks(new Callable<Unit>() {

            @Override
            public Unit call() throws SQLException {

              for (User user : (Collection<User>) usersMap.values()) {
                databaseHelper.getUserDao().createOrUpdate(user);
              }

              for (Channel collection : (Collection<Channel>) channelMap.values()) {
                databaseHelper.getChannelDao().createOrUpdate(collection);
              }

              for (Video video : (Collection<Video>) videosMap.values()) {
                databaseHelper.getVideoDao().createOrUpdate(video);
              }

              for (Clip clip : (Collection<Clip>) clipMap.values()) {
                databaseHelper.getClipDao().createOrUpdate(clip);
              }

              return Unit.INSTANCE;
            }
          });
        } catch (Exception e) {
          throw sneakyThrow(e);
        }
      }

      return CollectionsKt.toList((Collection)channelMap.values());
    }
  }

  /**
   * Users are saved one at a time, outside any batch. The first SQLException ends the loop and is
   * only logged, so users saved before the failure stay saved and the rest are skipped.
   */
  public void addUser(UserListResponse userDataSet) {
    Intrinsics.checkParameterIsNotNull(userDataSet, "userDataSet");
    try {
      for (UserResponse response : userDataSet.users) {
        databaseHelper.getUserDao().createOrUpdate(ResponseMapper.map(response));
      }
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * Same per-user save and stop-on-first-error behaviour as the overload that takes a
   * UserListResponse.
   */
  public void addUser(List<? extends UserResponse> users) {
    Intrinsics.checkParameterIsNotNull(users, "users");
    try {
      for (UserResponse response : users) {
        databaseHelper.getUserDao().createOrUpdate(ResponseMapper.map(response));
      }
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * Video and profile are loaded through RuntimeExceptionDao, so a database error surfaces as an
   * unchecked exception. When no row has that id, queryForId returns null and the vote is saved
   * with a null reference.
   */
  public VideoVote addVideoVote(int videoId, int profileId, VoteResponse response) {
    Intrinsics.checkParameterIsNotNull(response, "response");
    VideoVote vote = new VideoVote();
    RuntimeExceptionDao runtimeExceptionVideoDao =
        databaseHelper.getRuntimeExceptionDao(Video.class);
    RuntimeExceptionDao runtimeExceptionProfileDao =
        databaseHelper.getRuntimeExceptionDao(Profile.class);
    vote.video = (Video) runtimeExceptionVideoDao.queryForId(videoId);
    vote.profile = (Profile) runtimeExceptionProfileDao.queryForId(profileId);
    int status;
    String flag = response.flag;
    if (flag != null) {

      // Only the flag text decides the status: "like" gives 2, "dislike" gives 3, and any other
      // text, or a null flag, gives 1.
      switch (flag) {
        case "like":
          status = 2;
        break;
        case "dislike":
          status = 3;
        break;
        default:
          status = 1;
      }
    }
    else {
      status = 1;
    }
    vote.status = status;
    databaseHelper.getRuntimeExceptionDao(VideoVote.class).createOrUpdate(vote);

    return vote;
  }

  /**
   * Saves each video in one batch and returns the saved objects in input order; an empty input
   * list returns an empty list.
   */
  public List<Video> addVideos(List<? extends VideoResponse> videos) {
    synchronized (this) {
      Intrinsics.checkParameterIsNotNull(videos, "videos");
      synchronized (this) {
        Object saved;
        try {
          saved = databaseHelper.getVideoDao().callBatchTasks(new Callable<List<? extends Video>>() {
                @Override
                public List<Video> call() throws SQLException {
                  Iterable iterable = (Iterable) videos;
                  Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                  for (VideoResponse videoResponse : (Iterable<VideoResponse>) iterable) {
                    Video video = ResponseMapper.map(videoResponse);
                    // A bare User carrying only the id fills the foreign key without loading the
                    // user or writing a user row.
                    video.user = new User();
                    video.user.id = videoResponse.userId;
                    databaseHelper.getVideoDao().createOrUpdate(video);

                    result.add(video);
                  }
                  return (List) result;
                }
              }
          );
        } catch (Exception e) {
          throw sneakyThrow(e);
        }
        // These checks throw when the batch returned null, so callers always get a list.
        Intrinsics.checkExpressionValueIsNotNull(saved, "databaseHelper.videoDao.\u2026     }\n        }\n      })");
        Object result = saved;
        Intrinsics.checkExpressionValueIsNotNull(result, "synchronized(this@VideoH\u2026\n        }\n      })\n    }");
        return (List) result;
      }
    }

  }

  /**
   * Deletes only the user's videos that are playable, published and not uploading. Errors are
   * logged and the method returns normally.
   */
  public void deletePublishedUserVideos(int userId) {
    try {
      final DeleteBuilder<Video, Integer> builder = databaseHelper.getVideoDao().deleteBuilder();
      builder.where().eq("user_id", userId).and().eq("playable", true).and().eq("published", true).and().eq("uploading", false);
      final PreparedDelete<Video> delete = builder.prepare();
      databaseHelper.getVideoDao().delete(delete);
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * Keeps this user's rows whose uploading is true and deletes every other row of theirs.
   */
  public void deleteUserNotUploadingVideos(int userId) {
    try {
      final DeleteBuilder<Video, Integer> builder = databaseHelper.getVideoDao().deleteBuilder();
      builder.where().eq("user_id", userId).and().eq("uploading", false);
      final PreparedDelete<Video> delete = builder.prepare();
      databaseHelper.getVideoDao().delete(delete);
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * Deletes every row with this user_id, whatever its flags.
   */
  public void deleteUserVideos(int userId) {
    try {
      final DeleteBuilder<Video, Integer> builder = databaseHelper.getVideoDao().deleteBuilder();
      builder.where().eq("user_id", userId);
      final PreparedDelete<Video> delete = builder.prepare();
      databaseHelper.getVideoDao().delete(delete);
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * A missing id deletes nothing; SQL errors are logged and not rethrown.
   */
  public void deleteVideo(int videoId) {
    try {
      databaseHelper.getVideoDao().deleteById(videoId);
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * Ordered by id, largest first. On an SQLException it returns a new empty list without logging.
   */
  public List<Video> getUserVideos(int userId) {
    List<Video> result;
    try {
      result = (List) databaseHelper.getVideoDao().queryBuilder()
          .orderBy("id", false)
          .where()
          .eq("user_id", userId)
          .query();
      Intrinsics.checkExpressionValueIsNotNull(result, "databaseHelper.videoDao.\u2026          userId).query()");
    } catch (SQLException e) {
      result = (List)new ArrayList();
    }
    return result;
  }

  /**
   * Pages through a user's videos: at most limit rows, newest publishedAt first. When
   * publishedBefore is non-null, only rows whose publishedAt is strictly less than it are
   * returned. For example, limit 20 with the publishedAt of the last row of the previous page
   * fetches the next 20 older videos.
   */
  public List<Video> getUserVideos(int userId, long limit, String publishedBefore) {
    List result;

    try {
      Where<Video, Integer> builder = databaseHelper.getVideoDao().queryBuilder()
          .limit((Long) limit)
          .orderBy("publishedAt", false)
          .where()
          .eq("user_id", userId);
      if (publishedBefore != null) {
        builder = builder.and().lt("publishedAt", publishedBefore);
      }

      Object videos = builder.query();
      Intrinsics.checkExpressionValueIsNotNull(videos, "builder.query()");
      return (List) videos;
    } catch (SQLException e) {
      result = (List) new ArrayList();
    }

    return result;
  }

  /**
   * queryForId returns null when no row matches, and the check after it then throws. Only an
   * SQLException yields the Video.Empty() placeholder.
   */
  public Video getVideo(int id) {
    Video video;
    try {
      video = (Video) databaseHelper.getVideoDao().queryForId(id);
      Intrinsics.checkExpressionValueIsNotNull(video, "databaseHelper.videoDao.queryForId(id)");
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
      video = Video.Empty();
      Intrinsics.checkExpressionValueIsNotNull(video, "Video.Empty()");
    }

    return video;
  }

  /**
   * Returns the first vote found for the video. With no vote stored, get(0) throws
   * IndexOutOfBoundsException, so callers must only ask for videos known to have a vote.
   */
  public VideoVote getVoteStatus(int videoId) {
    RuntimeExceptionDao runtimeExceptionDao =
        databaseHelper.getRuntimeExceptionDao(VideoVote.class);

    Object object = runtimeExceptionDao.queryForEq("video_id", videoId).get(0);
    Intrinsics.checkExpressionValueIsNotNull(object, "databaseHelper.getRuntim\u2026_id\",\n        videoId)[0]");
    return (VideoVote) object;
  }

  /**
   * Deletes every clip whose video_id matches. Any SQLException propagates, which inside add's
   * batch aborts the whole batch call.
   */
  public void removeClipsFrom(int videoId) throws SQLException {
    RuntimeExceptionDao<Clip, Integer> dao = databaseHelper.getRuntimeExceptionClipDao();
    QueryBuilder<Clip, Integer> builder = dao.queryBuilder();
    builder.selectColumns("id").where().eq("video_id", videoId);
    DeleteBuilder<Clip, Integer> delete = dao.deleteBuilder();
    delete.where().eq("video_id", videoId);
    delete.delete();
  }

  /**
   * Loads the video, changes only its uploading flag and saves it again; an unknown id does
   * nothing.
   */
  public void updateStateUploading(int videoId, boolean uploading) {
    try {
      Video video = (Video) databaseHelper.getVideoDao().queryForId(videoId);
      if (video != null) {
        video.uploading = uploading;
        databaseHelper.getVideoDao().createOrUpdate(video);
      }
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  /**
   * createOrUpdate inserts when the id has no row and otherwise overwrites the stored row with
   * every field of the given object.
   */
  public void updateVideo(Video video) {
    Intrinsics.checkParameterIsNotNull(video, "video");
    try {
      databaseHelper.getVideoDao().createOrUpdate(video);
    } catch (SQLException e) {
      DebugLogger.log("Error", e);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
    // RuntimeException return type exists only so callers can write throw sneakyThrow(e) and
    // satisfy the compiler.
    throw (T) thrown;
  }
}
