/*
 * Exercises LiveChatView and LiveChatMessages under Robolectric through three paths. In the first,
 * the Compose chat list shows a message that another account sends to a fresh conversation. In the
 * second, a chat token that fails is fetched again on the next send. In the third, the
 * pinned-message panel reports its click and unpin events. Each page() records its
 * ActivityController in opened, so closePages can tear every one down after each test. shown()
 * polls the chat list's semantics tree, advancing the main looper, until a text appears or 20
 * seconds pass.
 */
package com.pribetix.android.watch.livestream.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import chatinteraction.ChatInteractionListener
import chatinteraction.ChatInteractionTracker
import com.pribetix.android.R
import com.pribetix.android.chat.ChatApiToken
import com.pribetix.android.chat.model.ChatJwtTokenResponse
import com.pribetix.android.creator.Creator
import com.pribetix.chat.ChatApi
import com.pribetix.chat.data.websocket.model.ChatResponseMapperImpl
import converter.ChatMetadataConverter
import io.reactivex.Single
import network.HttpClients
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pinmessage.PinMessage
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveChatViewTest {

    /**
     * The view is built with no attributes and made the activity's whole content, so it is
     * attached to a window before the test drives it.
     */
    private fun chatIn(activity: Activity) = LiveChatView(activity, null).also { activity.setContentView(it) }

    /**
     * Every controller that page() builds is kept here so closePages can pause, stop and destroy
     * each one.
     */
    private val opened = mutableListOf<ActivityController<ComponentActivity>>()

    private fun page() = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { opened += it }.get()

    /** Closes the pages, so no chat keeps reading into the next test, and runs what closing them posts (a post the
     *  run drops after the test leaves Compose's main-thread dispatcher waiting on it). */
    @After
    fun closePages() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the chat list to show [text]. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun shown(chat: LiveChatView, text: String) {
        // The chat list's first child is a Compose view; as ViewRootForTest it exposes its
        // semantics tree and a forced measure and layout.
        val root = chat.findViewById<ViewGroup>(R.id.chat_list)!!.getChildAt(0) as ViewRootForTest
        // Depth-first search: a node matches when any string of its Text property equals text
        // exactly; otherwise the first match among its children, in order, is returned, or null if
        // there is none.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        // Each pass of the wait idles 250 ms of looper time and re-lays out the Compose root so
        // new items get semantics nodes. It then sleeps 20 ms of real time so work on other
        // threads can progress.
        val end = System.currentTimeMillis() + 20_000
        while (find(root.semanticsOwner.unmergedRootSemanticsNode) == null) {
            // Once the 20-second deadline has passed, check throws an IllegalStateException that
            // names the missing text.
            check(System.currentTimeMillis() < end) { "\"$text\" not shown" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            root.measureAndLayoutForTest()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheMessagesOthersSendToTheConversation() {
        Creator()
        // nanoTime gives each run its own conversation id, so no message left from an earlier run
        // can satisfy the wait.
        val conversation = "live-${System.nanoTime()}"
        val chat = chatIn(page())
        // The last lambda supplies the empty-list content; waiting for its text proves the list
        // has composed before any message is sent.
        chat.setChatContent(mutableStateOf(Unit), mutableStateOf(Unit), mutableStateOf(false), {}, {}, conversation) { BasicText("No messages yet") }
        shown(chat, "No messages yet")

        val other = Creator()
        // The second account's token is read from the "token" field of its /tokens/chat reply and
        // goes unchanged into the authorization header of the send.
        val chatToken = JSONObject(other.call(Request.Builder().url(other.api.address + "/tokens/chat"))).getString("token")
        // The form carries conversation_id and content; execute().close() runs the request and
        // frees the response without reading it.
        HttpClients.okHttp { null }.newCall(Request.Builder().url(other.api.address + "/v1/chat/send/message").header("platform", "android")
            .header("authorization", chatToken).post(FormBody.Builder().add("conversation_id", conversation).add("content", "what a goal").build()).build())
            .execute().close()

        // The expected line joins the sender's name, a colon and the content.
        shown(chat, "Ana: what a goal")
        (chat.parent as ViewGroup).removeView(chat) // ends the chat's reading
    }

    @Test
    fun aRefusedChatTokenIsAskedForAgainOnTheNextSend() {
        val user = Creator()
        val fresh = JSONObject(user.call(Request.Builder().url(user.api.address + "/tokens/chat"))).getString("token")
        // The first fetch gets "chat-expired" and the second the valid token. A provider that was
        // not asked again would resend the bad token. A third request would make removeAt(0) throw
        // on the empty list. Either way, the second send would fail.
        val handed = mutableListOf("chat-expired", fresh)
        val tokens = object : ChatApiToken { override fun getJwtToken() = Single.just(ChatJwtTokenResponse(handed.removeAt(0))) }
        // LiveChatMessages is built directly on the Retrofit ChatApi, the token provider and a
        // response mapper, with no view involved.
        val messages = LiveChatMessages(HttpClients.moshiRetrofit(HttpClients.okHttp { null }).create(ChatApi::class.java), tokens,
            ChatResponseMapperImpl(ChatMetadataConverter()))
        val conversation = "live-${System.nanoTime()}"
        // The first send must throw; the second must return the sent message with its own content.
        assertTrue(runCatching { messages.send(conversation, "first try") }.isFailure)
        assertEquals("second try", messages.send(conversation, "second try").content)
    }

    @Test
    fun tappingThePinnedMessageOpensItsSheetAndUnpinningIsHandedOn() {
        val chat = chatIn(page())
        val events = mutableListOf<String>()
        val listener = object : ChatInteractionListener {
            override fun onLinkClicked(message: PinMessage, url: String) { events += "link $url" }
            override fun onUnpinMessage() { events += "unpin" }
            override fun chatTracker(): Any = object : ChatInteractionTracker {
                override fun trackPinMessageClicked(message: PinMessage) { events += "clicked" }
                override fun trackPinMessageDismissed(message: PinMessage) { events += "dismissed" }
            }
        }

        chat.showPinMessage(PinMessage("2024-05-01T14:05:00Z", "Admin", "Vote at https://vote.example/1", true), listener)
        // Tapping the pinned message opens its overlay and is tracked as clicked; the header title
        // is read while that overlay is showing.
        chat.findViewById<View>(R.id.pin_message_layout)!!.performClick()
        val header = chat.findViewById<TextView>(R.id.tv_header_title)!!.text.toString()
        // The unpin tap is tracked as dismissed before it is handed to onUnpinMessage, the order
        // the event list asserts.
        chat.findViewById<View>(R.id.btn_unpin)!!.performClick()

        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.layout_overlay)!!.visibility)
        // header is passed as the failure message, so a mismatch prints the actual title.
        assertTrue(header, header.endsWith("Admin ✓ "))
        assertEquals("Vote at https://vote.example/1", chat.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        assertEquals(listOf("clicked", "dismissed", "unpin"), events)
    }
}
