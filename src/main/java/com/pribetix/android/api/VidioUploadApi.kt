/*
 * Declares Retrofit endpoints that create a video record, fetch S3 upload credentials for a video
 * and file name, start transcoding a stored media key, and delete a video; each returns an RxJava
 * Observable.
 */
package com.pribetix.android.api

import com.pribetix.android.api.model.S3KeyResponse
import com.pribetix.android.api.model.UploadInitResponse

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface VidioUploadApi {

    /**
     * Sends the metadata as a form body, and Retrofit leaves a null group_id or channel_id out of
     * that body.
     */
    @FormUrlEncoded
    @POST("/api/videos")
    fun initUpload(@Field("title") title: String,
                   @Field("description") description: String,
                   @Field("tag_list") tags: String,
                   @Field("group_id") groupId: Int?,
                   @Field("channel_id") channelId: Int?): Observable<UploadInitResponse>

    /**
     * Posts to the same path and adds contest_id, which defaults to null; since the parameters
     * after it have no defaults, skipping it needs named arguments.
     */
    @FormUrlEncoded
    @POST("/api/videos")
    fun initContestUpload(@Field("title") title: String,
                          @Field("description") description: String,
                          @Field("tag_list") tags: String,
                          @Field("contest_id") contestId: String? = null,
                          @Field("group_id") groupId: Int?,
                          @Field("channel_id") channelId: Int?): Observable<UploadInitResponse>

    /**
     * Wrapping the body in Response means a non-2xx status reaches onNext with its code instead of
     * onError, and transcodeVideo below works the same way.
     */
    @DELETE("/api/videos/{videoId}")
    fun deleteVideo(@Path("videoId") videoId: Long): Observable<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("/api/videos/{videoId}/transcode")
    fun transcodeVideo(@Path("videoId") videoId: Long,
                        @Field("media_key") mediaKey: String): Observable<Response<ResponseBody>>

    @GET("/api/s3")
    fun getS3Key(@Query("video_id") videoId: Long,
                 @Query("filename") fileName: String): Observable<S3KeyResponse>
}
