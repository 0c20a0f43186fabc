/*
 * Retrofit endpoints for a user's profile: the user, the paged videos and followers, a
 * collection's videos, reporting, blocking and deleting a video. The Require-Authentication header
 * marks the calls that need a signed-in user. The paged calls take a page number, which
 * UserPresenter starts at 1 and raises while has_more is true.
 */
package userprofile

import com.pribetix.android.api.model.UserListResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** A user's public profile, the pages of its tabs, and reporting or blocking the user. */
interface UserProfileApi {
    /**
     * Returns a list response, of which UserPresenter reads only the first user.
     */
    @GET("/api/users/{user_id}")
    @Headers("Require-Authentication: true")
    fun getUser(@Path("user_id") userId: Long): Single<UserListResponse>

    @GET("/api/users/{user_id}/videos")
    fun getVideos(@Path("user_id") userId: Long, @Query("page") page: Int): Single<VideoPage>

    @GET("/api/users/{user_id}/followers")
    fun getFollowers(@Path("user_id") userId: Long, @Query("page") page: Int): Single<UserPage>

    @POST("/api/users/{user_id}/report")
    @Headers("Require-Authentication: true")
    fun report(@Path("user_id") userId: Long): Completable

    @POST("/api/users/{user_id}/block")
    @Headers("Require-Authentication: true")
    fun block(@Path("user_id") userId: Long): Completable

    /** The videos of a collection (the discovery profile page's collections). */
    @GET("/api/collections/{collection_id}/videos")
    fun getCollectionVideos(@Path("collection_id") collectionId: Long, @Query("page") page: Int): Single<VideoPage>

    /** The own profile page deletes one of the user's videos. */
    @DELETE("/api/videos/{video_id}")
    @Headers("Require-Authentication: true")
    fun deleteVideo(@Path("video_id") videoId: Long): Completable

    /**
     * Every field has a default, so a field missing from the JSON keeps it; has_more tells whether
     * another page follows.
     */
    class VideoPage(val videos: List<Video> = emptyList(), @SerializedName("has_more") val hasMore: Boolean = false)
    class Video(val id: Long = 0, val title: String = "")
    class UserPage(val users: List<User> = emptyList(), @SerializedName("has_more") val hasMore: Boolean = false)
    class User(val id: Long = 0, val name: String = "")
}
