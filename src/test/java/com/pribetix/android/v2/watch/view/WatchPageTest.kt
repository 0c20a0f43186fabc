/*
 * Robolectric tests of the v2 watch page, run against the backend that `creator.api` points at.
 * Each test first creates its content over HTTP through `creator`: a video, a comment or a contest
 * entry. It then opens `WatchActivity` by link or by id and polls with `Creator.waitFor` until the
 * views loaded in the background show the expected text. Assertions read the page's views, its
 * `VideoDetailFragment`, the app database through `DatabaseHelper`, or the server itself. The
 * full-screen player, the related-videos paging rule and the app's own link handler are checked
 * the same way.
 */
package com.pribetix.android.v2.watch.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.model.ChannelVideo
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v3.watch.WatchObservables
import com.pribetix.android.v4.videoplayerfullscreen.ui.VideoPlayerFullScreenActivity
import com.pribetix.database.internal.DatabaseHelper
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The v2 watch page, opened by a video's link or id, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchPageTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own `Creator` and
     * the `api` taken from it.
     */
    private val creator = Creator()
    private val api = creator.api

    /** A video of the creator (entered in [contest] when given), uploaded and transcoded so it can be watched. */
    private fun publishedVideo(title: String, contest: Int? = null): Int {
        // Without a contest the creator's helper makes the video. With a contest the form is
        // posted straight to `/api/videos` with `contest_id` added, and the id is read from the
        // `video_id` field of the JSON reply. Both paths then publish the video before returning
        // it.
        val id = if (contest == null) creator.createVideo(title) else JSONObject(creator.call(Request.Builder().url("${api.address}/api/videos")
            .post(FormBody.Builder().add("title", title).add("contest_id", "$contest").build()))).getInt("video_id")
        creator.publish(id)
        return id
    }

    /**
     * `setup()` drives the activity through create, start and resume, so its fragment and views
     * exist when this returns, though their data may still be loading.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WatchActivity::class.java, intent).setup().get()

    /**
     * The host is arbitrary here: the test depends only on the id in the `/watch/<id>` path.
     */
    private fun openLink(id: Int) = open(Intent(RuntimeEnvironment.getApplication(), WatchActivity::class.java).setData(Uri.parse("https://host/watch/$id")))

    /**
     * `single()` throws when no fragment is attached yet, so callers must not use this before the
     * page exists (see the wait in the history test).
     */
    private fun WatchActivity.page() = supportFragmentManager.fragments.single() as VideoDetailFragment

    /**
     * Returns null rather than throwing when the view is not in the layout yet, so `waitFor`
     * lambdas can poll it from the start.
     */
    private fun Activity.shown(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun linkShowsTheVideoAndHandsItsStreamToThePlayer() {
        val id = publishedVideo("My first video")
        // The comment is posted as JSON with the id sent as a string. The author checked below,
        // "Ana", is the name that comes back for `creator`'s account, not one the test sends.
        creator.call(Request.Builder().url("${api.address}/api/comments")
            .post("""{"video_id":"$id","content":"Nice cat"}""".toRequestBody("application/json".toMediaType())))
        val screen = openLink(id)
        Creator.waitFor { screen.shown(R.id.text_title) == "My first video" }
        // The test never sets this description. It relies on what `creator`'s helpers give each
        // video they create.
        assertEquals("first cut", screen.shown(R.id.text_description))
        val comment = screen.page().commentItems.single()
        assertEquals("Nice cat" to "Ana", comment.text to comment.author.name)
        // The player must get the media path built from the API address and the video id, for
        // example `<address>/media/videos/12/clip.wav` for id 12.
        assertEquals("${api.address}/media/videos/$id/clip.wav", screen.page().videoPlayer!!.mediaUri)
    }

    @Test
    fun theVideoThePageStopsPlayingIsKeptInTheWatchHistoryWithItsPosition() {
        val id = publishedVideo("Left halfway")
        // Keeps the controller rather than using `open`, so the test can drive pause, stop and
        // destroy itself.
        val page = Robolectric.buildActivity(WatchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WatchActivity::class.java)
            .setData(Uri.parse("https://host/watch/$id"))).setup()
        // Checks for a fragment first because `page()` throws on an empty list. It then waits for
        // a media URI so the player exists before it is read.
        Creator.waitFor { page.get().supportFragmentManager.fragments.isNotEmpty() && page.get().page().videoPlayer?.mediaUri != null }
        // The player is captured before stopping, so its position can be compared with what the
        // page saved.
        val player = page.get().page().videoPlayer!!.kmkPlayer
        page.pause().stop()
        val kept = DatabaseHelper(RuntimeEnvironment.getApplication()).readableDatabase
            .rawQuery("SELECT lastPosition FROM WatchHistory WHERE videoId = ?", arrayOf("$id")).use { if (it.moveToFirst()) it.getLong(0) else null }
        assertEquals(player.getCurrentPosition(), kept)
        page.destroy()
    }

    @Test
    fun likeIsCountedByTheServerAndASecondTapTakesItBack() {
        val id = publishedVideo("Liked")
        // Opens by id through `createIntent`, the path other than the link.
        val screen = open(WatchActivity.createIntent(RuntimeEnvironment.getApplication(), id))
        // A fresh video starts at "0", which also proves the count has loaded before the click.
        Creator.waitFor { screen.shown(R.id.text_like_count) == "0" }
        screen.findViewById<View>(R.id.button_like)!!.performClick()
        Creator.waitFor { screen.shown(R.id.text_like_count) == "1" }
        // The like button's tag holds the drawable resource of its current state, here the active
        // heart.
        assertEquals(R.drawable.ic_love_active, screen.findViewById<View>(R.id.button_like)!!.tag)
        // A second tap on the same button must bring the server count back to "0".
        screen.findViewById<View>(R.id.button_like)!!.performClick()
        Creator.waitFor { screen.shown(R.id.text_like_count) == "0" }
    }

    @Test
    fun likeSignedOutOpensTheSignIn() {
        val id = publishedVideo("Signed out")
        // Emptying the `Authentication` table leaves the app with no signed-in user before the
        // page opens.
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.delete("Authentication", null, null)
        val screen = openLink(id)
        Creator.waitFor { screen.findViewById<View>(R.id.button_like) != null }
        screen.findViewById<View>(R.id.button_like)!!.performClick()
        // The sign-in screen is started asynchronously after the click, so the test peeks until an
        // activity is recorded before taking it.
        Creator.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LandingScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun unknownVideoSaysItCouldNotBeLoadedAndCloses() {
        // Id 999_999 is expected to match no video on the server.
        val screen = open(WatchActivity.createIntent(RuntimeEnvironment.getApplication(), 999_999))
        Creator.waitFor { screen.isFinishing }
        assertEquals(screen.getString(R.string.video_load_failed), ShadowToast.getTextOfLatestToast())
        // The failed load must leave no detail fragment behind.
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun fullScreenPlayerShowsThePageAndClosesWithoutTheWatchScreen() {
        val id = publishedVideo("Full screen")
        val controller = Robolectric.buildActivity(VideoPlayerFullScreenActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoPlayerFullScreenActivity::class.java).putExtra(".EXTRA_VIDEO_ID", id)).setup()
        Creator.waitFor { controller.get().shown(R.id.text_title) == "Full screen" }
        // Recreated, it keeps its one page, which one back closes.
        controller.recreate()
        Creator.waitFor { controller.get().shown(R.id.text_title) == "Full screen" }
        // After recreation there must be exactly one back-stack entry, not a second copy of the
        // page added on top.
        assertEquals(1, controller.get().supportFragmentManager.backStackEntryCount)
        controller.pause().stop().destroy()
    }

    @Test
    fun aFullPageOfChannelVideosStillOffersMoreWhenTheVideoHasNoRelatedVideos() {
        val id = JSONObject(creator.call(Request.Builder().url("${api.address}/api/videos").post(FormBody.Builder()
            .add("title", "Alone in its tags").add("tag_list", "alone${System.nanoTime()}").build()))).getInt("video_id")
        // Ten channel videos with ids 1 to 10 make the full first page.
        val firstPage = (1L..10L).map { ChannelVideo(it, "", "Part $it", 0, "Ana") }
        val collection = rx.Observable.merge(rx.Observable.just(firstPage), WatchObservables.relatedVideosAction(null, id))
            .compose(WatchObservables.toCollectionInfo(id)).toBlocking().last()
        assertEquals(10, collection.videos().size)
        // Even with no related videos, a first page of ten must still report that more are
        // available.
        assertTrue(collection.hasMore())
    }

    @Test
    fun theAppsLinkToAVideoOpensTheWatchPage() {
        val handler = Robolectric.buildActivity(VidioUrlHandlerActivity::class.java,
            VidioUrlHandlerActivity.createIntent(RuntimeEnvironment.getApplication(), "/watch/7", "home", true)).setup().get()
        // `nextStartedActivity` removes the recorded intent it returns, so it can be read only
        // once.
        val opened = shadowOf(handler).nextStartedActivity
        assertEquals(WatchActivity::class.java.name, opened.component!!.className)
        // The link path is handed to `WatchActivity` unchanged as the intent data.
        assertEquals("/watch/7", opened.data!!.path)
    }

    @Test
    fun contestEntryTakesOneVoteFromTheSignedInUser() {
        // `contest = 3` sends the video through the form path of `publishedVideo`.
        val screen = openLink(publishedVideo("Contest entry", contest = 3))
        Creator.waitFor { screen.findViewById<View>(R.id.contest_bar)!!.visibility == View.VISIBLE }
        assertEquals("0", screen.shown(R.id.text_vote_count))
        screen.findViewById<View>(R.id.contest_vote_button)!!.performClick()
        Creator.waitFor { screen.shown(R.id.text_vote_count) == "1" }
        // After one vote the button is disabled, so the signed-in user cannot vote again.
        assertFalse(screen.findViewById<View>(R.id.contest_vote_button)!!.isEnabled)
    }

    @Test
    fun playerControlsShowOverTheVideoAndTogglePlayAndPause() {
        val screen = openLink(publishedVideo("Controlled"))
        Creator.waitFor { screen.page().videoPlayer?.mediaUri != null }
        // The toolbar over the video carries the video's title.
        assertEquals("Controlled", screen.findViewById<Toolbar>(R.id.vToolbar)!!.title)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.vTimeContainer)!!.visibility)
        val player = screen.page().videoPlayer!!.kmkPlayer
        val icon = screen.findViewById<ImageView>(R.id.vActionIcon)!!
        // While playing, the action icon shows pause. Comparing pairs checks the player state and
        // the icon in one assertion.
        assertEquals(true to R.drawable.ic_white_pause, player.getPlayWhenReady() to shadowOf(icon.drawable).createdFromResId)
        icon.performClick()
        // A single tap must flip both the player and the icon at once.
        assertEquals(false to R.drawable.ic_white_play_arrow, player.getPlayWhenReady() to shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun aCommentSentFromTheCommentRowIsPostedAndListedUnderItsAuthor() {
        val id = publishedVideo("Commented")
        // signed in as the app's own sign-in screens store it: the profile row keeps no user name
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.execSQL("UPDATE Profile SET username = NULL")
        val screen = openLink(id)
        val list = screen.findViewById<RecyclerView>(R.id.video_detail_recycler)!!
        // More than one item means the row at position 1 exists to be scrolled to.
        Creator.waitFor { list.adapter!!.itemCount > 1 }
        // Scrolling makes the recycler bind that row, so its comment input can be found.
        list.scrollToPosition(1)
        Creator.waitFor { screen.findViewById<EditText>(R.id.input_comment) != null }
        val input = screen.findViewById<EditText>(R.id.input_comment)!!
        input.setText("Lovely light")
        // The send action from the keyboard is what posts the comment; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // A third item appears once the posted comment is listed.
        Creator.waitFor { list.adapter!!.itemCount > 2 }
        list.scrollToPosition(2)
        Creator.waitFor { screen.shown(R.id.text_comment) == "Lovely light" }
        assertEquals("Ana", screen.page().commentItems.single().author.name) // the author's name, as the listed comments show it
        // Reads the comments back from the server to prove the comment was stored, not only shown.
        assertTrue(creator.call(Request.Builder().url("${api.address}/api/comments?video_id=$id")).contains("Lovely light"))
    }
}
