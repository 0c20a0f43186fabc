package com.pribetix.android.watch.newplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.creator.Creator
import com.pribetix.android.gamez.PartnerWebViewActivity
import com.pribetix.android.v2.AuthManager
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import java.time.Duration
import network.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The newer watch page's live page: its chat box, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LivePageTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        BackendStandIn.start()
    }

    private val opened = mutableListOf<ActivityController<WatchActivityAutoPiP>>()

    private fun open(data: BaseWatchActivity.WatchData) = open(BaseWatchActivity.createIntent(app, data))

    /** Opens the page and waits for its live fragment, which it attaches once the server has answered. */
    private fun open(intent: android.content.Intent) =
        Robolectric.buildActivity(WatchActivityAutoPiP::class.java, intent).also { opened += it }.setup().get()
            .also { page -> Creator.waitFor { page.findViewById<View>(R.id.chat_box) != null } }

    /** The screen the page opened last: its class and the page it was asked to show, if any. */
    private fun WatchActivityAutoPiP.opened() = shadowOf(this).nextStartedActivity.let { it.component!!.className to it.getStringExtra("extra.external_url") }

    /** Each page's player is released with its page, so none plays on into the next test. */
    @After
    fun closePages() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts a Compose view inside [view] shows. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeTexts(view: View): List<String> {
        val root = (view as ViewGroup).getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest
        root.measureAndLayoutForTest()
        fun texts(node: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return texts(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Types [text] in the live page's chat box and sends it from the keyboard. */
    private fun WatchActivityAutoPiP.sendChat(text: String) {
        val input = findViewById<View>(R.id.chat_box)!!.findViewById<EditText>(R.id.input_field)!!
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    @Test
    fun aSignedInUsersChatMessageReachesTheChatAndShowsInTheList() {
        Creator()
        // live stream 2: the message stays in its conversation, and other tests read live stream 1's as empty
        val screen = open(BaseWatchActivity.WatchData.LiveStream(2, "home", false))
        // the list has read the conversation: its empty text, or what another test sent to live stream 2
        Creator.waitFor { screen.findViewById<View>(R.id.chat_list)?.let { composeTexts(it).isNotEmpty() } == true }
        screen.sendChat("Go team!")
        // the list reads the conversation again every two seconds
        Creator.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            "Ana: Go team!" in composeTexts(screen.findViewById(R.id.chat_list)!!)
        }
        assertEquals("", screen.findViewById<View>(R.id.chat_box)!!.findViewById<EditText>(R.id.input_field)!!.text.toString())
    }

    @Test
    fun theChatBoxsSendButtonSaysSendAndSendsTheText() {
        val user = Creator()
        // live stream 2: the other tests read live stream 1's chat as empty
        val screen = open(BaseWatchActivity.WatchData.LiveStream(2, "home", false))
        val input = screen.findViewById<View>(R.id.chat_box)!!.findViewById<EditText>(R.id.input_field)!!
        input.setText("Nice save")
        val send = screen.findViewById<View>(R.id.chat_box)!!.findViewById<View>(R.id.animation_view)!!
        assertEquals("Send", send.contentDescription)
        send.performClick()
        Creator.waitFor { input.text.isEmpty() }
        assertTrue("Nice save" in user.call(okhttp3.Request.Builder().url("${user.api.address}/conversations/2/messages/50")))
    }

    @Test
    fun aChatMessageWithoutASignedInUserOpensTheSignIn() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(1, "home", false))
        Creator.waitFor { screen.findViewById<View>(R.id.chat_box) != null }
        screen.sendChat("Go team!")
        Creator.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theGamesButtonShowsWhileTheLiveStreamHasCapsulesAndOpensTheRunningOne() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(1, "home", false))
        Creator.waitFor { screen.findViewById<ViewGroup>(R.id.player_menu)?.getChildAt(1)?.visibility == View.VISIBLE }
        val games = screen.findViewById<ViewGroup>(R.id.player_menu)!!.getChildAt(1)
        assertEquals(android.graphics.Color.WHITE, (games as TextView).currentTextColor) // over the black player
        games.performClick()
        assertEquals(PartnerWebViewActivity::class.java.name to "https://games.example/cheer-for-your-team", screen.opened())
    }

    @Test
    fun openedForItsGamesTheLivePageOpensItsRunningCapsuleByItself() {
        val screen = open(BaseWatchActivity.createLiveStreamIntent(app, BaseWatchActivity.WatchData.LiveStream(1, "home", false)))
        Creator.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(PartnerWebViewActivity::class.java.name to "https://games.example/cheer-for-your-team", screen.opened())
    }

    /**
     * Live stream 5 is premium: sold in the packages on sale and in its ticket, package 5, which the voucher FINAL also gives.
     * A user who holds none sees its offer and nothing plays; redeeming the ticket and coming back, the user sees it held and playing;
     * signed out and back, the stream stops, the player's Play plays nothing and the ticket is offered; signed in again and back,
     * it plays again.
     */
    @Test
    fun aPremiumLiveStreamPlaysOnlyWhileTheUserComingBackHoldsTheTicket() {
        val user = Creator()
        fun WatchActivityAutoPiP.bar() = findViewById<View>(R.id.live_subscription)!!.takeIf { it.visibility == View.VISIBLE }
        fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
        fun WatchActivityAutoPiP.playing() = (supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment).player.getVideo()?.url
        val page = open(BaseWatchActivity.WatchData.LiveStream(5, "home", false))
        // the header shows the title once the page has the live stream's detail
        Creator.waitFor { page.bar() != null && page.findViewById<TextView>(R.id.header_title)?.text?.toString() == "Final Match Kick-off" }
        assertEquals(listOf("Buy a ticket for this event or a package", "Rp25.000", "Watch this with Premier"),
            page.bar()!!.run { listOf(text(R.id.desc), text(R.id.title), text(R.id.text)) })
        assertEquals(null, page.playing())

        user.call(okhttp3.Request.Builder().url("${user.api.address}/api/vouchers/activate")
            .post("""{"voucher_code":"FINAL"}""".toRequestBody("application/json".toMediaType())))
        opened.last().pause().stop().restart().resume()
        Creator.waitFor { page.bar()?.text(R.id.title) == "Ticket purchased" && page.playing() != null }
        assertEquals(View.GONE, page.bar()!!.findViewById<View>(R.id.subs_info)!!.visibility)
        assertTrue(page.playing()!!.endsWith("/media/live-5.wav"))

        // signed out, the user coming back holds nothing: the stream stops and the bar offers the ticket
        val session = AuthManager(app, AuthenticationManager(DatabaseHelper(app)))
        val ana = session.currentAuthentication().profile
        session.logout()
        opened.last().pause().stop().restart().resume()
        Creator.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); page.bar()?.text(R.id.title) == "Rp25.000" && page.playing() == null }
        page.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val held = (page.supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment).player as androidx.media3.common.Player
        assertEquals(0 to false, held.mediaItemCount to held.isPlaying)
        // signed in again, the holder coming back sees it playing again
        AuthenticationManager(DatabaseHelper(app)).saveAuthentication(ana.id(), user.token, ana.email())
        opened.last().pause().stop().restart().resume()
        Creator.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); page.bar()?.text(R.id.title) == "Ticket purchased" && page.playing() != null }
    }

    @Test
    fun anUpcomingCapsulesReminderButtonSubscribesTheSignedInUserToItsSchedule() {
        val user = Creator()
        val screen = open(BaseWatchActivity.WatchData.LiveStream(2, "home", false))
        fun reminder() = screen.findViewById<ViewGroup>(R.id.live_capsules)?.findViewById<TextView>(R.id.btn_reminder)
        Creator.waitFor { reminder()?.text?.toString() == "Remind me" }
        val reminder = reminder()!!
        reminder.performClick()
        Creator.waitFor { reminder.text.toString() == "Reminded" }
        assertEquals(true, org.json.JSONObject(user.call(okhttp3.Request.Builder()
            .url("${user.api.address}/api/livestreamings/2/schedules/34/subscribe").get())).getBoolean("is_subscribed"))
    }
}
