/*
 * Sets up a signed-in user for the creator tests. The constructor registers a unique email at the
 * backend, logs in for an access token, fetches the profile id with that token, and writes
 * Authentication and Profile rows into the app database. Every later request goes through call(),
 * which adds the bearer token, so createVideo, publish, verifyPhone and video all act as this
 * user. The companion's waitFor is the polling loop the other creator tests use while waiting for
 * the app.
 */
package com.pribetix.android.creator

import android.content.ContentValues
import backend.PhoneRoutes
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The creator tests' user: signed in at the stand-in and stored as the app stores a sign-in. */
class Creator {
    /**
     * Runs on every construction; its address is the base of every URL here.
     */
    val api = BackendStandIn.start()
    private val http = HttpClients.okHttp { null }
    /**
     * The access token from login, sent as a bearer token on every call().
     */
    val token: String

    init {
        val email = "creator${System.nanoTime()}@mail.test"
        val login = HttpClients.gsonRetrofit(http, api).create(LoginApi::class.java)
        // Register and login both block; a failure of either throws out of the constructor.
        login.register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        token = login.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
        val db = DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase
        // The profile id is fetched first, because both database rows below use it as their id.
        val id = JSONObject(call(Request.Builder().url(api.address + "/api/profile").get())).getJSONObject("profile").getLong("id")
        // SQLiteDatabase.insert returns -1 on a conflict instead of throwing, and the results are
        // not checked. Profile gets the fixed username ana, not the registered name Ana.
        db.insert("Authentication", null, ContentValues().apply { put("id", id); put("token", token); put("email", email) })
        db.insert("Profile", null, ContentValues().apply { put("id", id); put("email", email); put("username", "ana") })
    }

    /**
     * The status code is never checked, so an error response comes back as its body text; body!!
     * throws only if there is no body at all.
     */
    fun call(request: Request.Builder): String =
        http.newCall(request.header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }

    /**
     * Posts the title with a fixed description and tag list as a form; the answer's video_id is
     * the new video's id.
     */
    fun createVideo(title: String): Int = JSONObject(call(Request.Builder().url(api.address + "/api/videos")
        .post(FormBody.Builder().add("title", title).add("description", "first cut").add("tag_list", "cat,dog").build())))
        .getInt("video_id")

    /** Uploads [file] as video [id]'s media and transcodes it, so the video can be watched: the media key. */
    fun publish(id: Int, file: String = "clip.wav"): String {
        // Asks the backend for upload fields for this video and file name; the key, policy and
        // signature from the answer are sent back with the upload.
        val key = JSONObject(call(Request.Builder().url("${api.address}/api/s3?video_id=$id&filename=$file").get()))
        // Whatever file name is given, the uploaded content is the three bytes 1, 2, 3.
        call(Request.Builder().url("${api.address}/storage").post(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", key.getString("key")).addFormDataPart("policy", key.getString("policy"))
            .addFormDataPart("signature", key.getString("signature"))
            .addFormDataPart("file", file, byteArrayOf(1, 2, 3).toRequestBody()).build()))
        // Transcoding is requested for the uploaded key, which is also the return value.
        call(Request.Builder().url("${api.address}/api/videos/$id/transcode").post(FormBody.Builder().add("media_key", key.getString("key")).build()))
        return key.getString("key")
    }

    /** Verifies [phone] as the user's with the code the stand-in sends it, as the phone screens do. */
    fun verifyPhone(phone: String) {
        // PhoneRoutes.sentCodes is keyed by email, so the profile's email is read after sending;
        // getValue throws NoSuchElementException if no code was recorded for it.
        call(Request.Builder().url(api.address + "/api/profile/phone/send_verification_code").post(FormBody.Builder().add("phone", phone).build()))
        val email = JSONObject(call(Request.Builder().url(api.address + "/api/profile").get())).getJSONObject("profile").getString("email")
        call(Request.Builder().url(api.address + "/api/profile/phone/verify")
            .post(FormBody.Builder().add("verification_code", PhoneRoutes.sentCodes.getValue(email)).build()))
    }

    fun video(id: Int) = JSONObject(call(Request.Builder().url(api.address + "/api/videos/$id").get()))

    companion object {
        /** Runs the main looper until [done] holds (the app's calls answer on other threads). */
        fun waitFor(done: () -> Boolean) {
            // The deadline is 30 seconds of wall-clock time. done is checked first, so a condition
            // that already holds returns without idling. Each round runs everything due on the
            // main looper and then sleeps 20 ms; past the deadline, check throws
            // IllegalStateException "timed out".
            val end = System.currentTimeMillis() + 30_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
