/*
 * Hosts PostCommentFragment for a video id in a bare AppCompatActivity, types a comment and taps
 * post. Signed in, the host must finish with RESULT_OK, and the comment must be readable from the
 * backend's comments endpoint for that video. Signed out, LoginActivity is started for a result, a
 * toast explains the failure, and the host stays open.
 */
package com.pribetix.android.watch

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.comment.PostCommentFragment
import com.pribetix.identity.ui.login.LoginActivity
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The v2 comment form on a video, posting to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    /**
     * The id is nanoTime modulo 100000, so each instance uses a fresh video and the read-back
     * below is unlikely to meet comments from earlier runs.
     */
    private val video = (System.nanoTime() % 100000).toInt()

    private fun post(text: String): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its form views exist for the next two
        // lines.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PostCommentFragment().apply { arguments = bundleOf(".video_id" to video) }).commitNow()
        host.findViewById<EditText>(R.id.form_comment)!!.setText(text)
        host.findViewById<android.view.View>(R.id.btn_post_comment)!!.performClick()
        return host
    }

    @Test
    fun signedInUserPostsACommentAndTheFormCloses() {
        val user = Creator()
        val host = post("Nice goal")
        Creator.waitFor { host.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        // The comments are read with a plain client, and the first stored comment for this video
        // must be the one just posted.
        val stored = HttpClients.okHttp { null }.newCall(Request.Builder().url("${user.api.address}/api/comments?video_id=$video").build())
            .execute().use { JSONObject(it.body!!.string()).getJSONArray("comments") }
        assertEquals("Nice goal", stored.getJSONObject(0).getString("content"))
    }

    @Test
    fun signedOutCommentOpensTheSignInPage() {
        val host = post("Nice goal")
        // This is checked with no wait, so the sign-in hand-off and the toast must both happen
        // within the click itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivityForResult.intent.component!!.className)
        assertEquals("Cannot post the comment", ShadowToast.getTextOfLatestToast())
        assertFalse(host.isFinishing)
    }
}
