/*
 * Stores and reads video comments through an ORMLite runtime-exception DAO. saveComments writes
 * the response's users first, then builds one Comment per response entry tied to the stored video,
 * and passes each through createOrUpdate. queryComments reads them back for one video, newest
 * first.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.pribetix.android.api.model.VideoCommentsResponse;
import com.pribetix.android.model.Comment;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;
import com.pribetix.android.v3.commons.UserMapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentHelper {

  private DatabaseHelper db;
  private RuntimeExceptionDao<Comment, Integer> commentDao;

  public CommentHelper(DatabaseHelper db) {
    this.db = db;
    this.commentDao = db.getRuntimeExceptionDao(Comment.class);
  }

  /**
   * Looks for a stored comment with the same content, video id and user id. If one exists, that
   * stored row is written back unchanged and the new id and date are not applied. Any Throwable in
   * the lookup, such as a null video or user reference, falls back to writing c as given.
   */
  private void createOrUpdate(Comment c) {
    Comment cc;
    try {
      List<Comment> list = commentDao.queryBuilder().where()
          .eq("content", c.content).and()
          .eq("video_id", c.video.id).and()
          .eq("user_id", c.user.id).query();

      cc = list.size() > 0 ? list.get(0) : c;
    } catch (Throwable e) {
      cc = c;
    }
    commentDao.createOrUpdate(cc);
  }

  /**
   * Sorted by creationDate descending. A SQLException while preparing the query yields an empty
   * list instead of propagating.
   */
  public List<Comment> queryComments(int videoId) {
    List<Comment> ret;
    try {
      PreparedQuery<Comment> preparedQuery =
          commentDao.queryBuilder().orderBy("creationDate", false)
              .where()
              .eq("video_id", videoId)
              .prepare();
      ret = commentDao.query(preparedQuery);
    } catch (SQLException e) {
      ret = new ArrayList<Comment>();
    }

    return ret;
  }

  public void saveComments(VideoCommentsResponse r, int videoId) {
    // Looked up once for all comments; if the video isn't stored, every comment gets a null video.
    Video v = ((RuntimeExceptionDao<Video, Integer>) db.getRuntimeExceptionDao(Video.class)).queryForId(videoId);

    RuntimeExceptionDao<com.pribetix.android.model.User, Integer>
        userDao = db.getRuntimeExceptionDao(com.pribetix.android.model.User.class);
    // persist users first
    Map<Integer, User> users = UserMapper.toUserMap(r.users);
    for (com.pribetix.android.model.User u : users.values()) {
      userDao.createOrUpdate(u);
    }

    for (VideoCommentsResponse.CommentResponse commentResponse : r.comments) {
      // A userId with no matching entry in the response's users gives the comment a null user.
      User user = users.get((int) commentResponse.userId);
      Comment c = new Comment();
      c.id = (int) commentResponse.id;
      c.video = v;
      c.user = user;
      c.content = commentResponse.content;
      c.creationDate = commentResponse.createdAt;
      createOrUpdate(c);
    }
  }
}
