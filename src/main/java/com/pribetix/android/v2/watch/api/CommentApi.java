package com.pribetix.android.v2.watch.api;

import com.pribetix.android.api.model.VideoCommentsResponse;

import com.google.gson.annotations.SerializedName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;
import rx.subjects.PublishSubject;

/** The v2 comments of videos, for the signed-in user. */
public interface CommentApi {

    /** The comments posted from this app, as stored. */
    PublishSubject<VideoCommentsResponse.CommentResponse> POSTED = PublishSubject.create();

    /** A video's comments, the oldest first, with their authors. */
    @GET("/api/comments")
    Observable<VideoCommentsResponse> loadComments(@Query("video_id") int videoId);

    /** The comments posted from now on ({@link #POSTED}; no server call: the app component answers it). */
    Observable<VideoCommentsResponse.CommentResponse> commentEvents();

    /** Posts a comment on a video; answers the comment as stored. */
    @POST("/api/comments")
    @Headers("Require-Authentication: true")
    Observable<VideoCommentsResponse.CommentResponse> post(@Body NewComment comment);

    /** Loads the signed-in user again (after a sign-in); fails while no one is signed in. */
    @GET("/api/profile")
    @Headers("Require-Authentication: true")
    Observable<Object> load();

    /** A comment to post on a video. */
    final class NewComment {
        @SerializedName("video_id") public final String videoId;
        public final String content;

        public NewComment(String videoId, String content) {
            this.videoId = videoId;
            this.content = content;
        }
    }
}
