package com.pribetix.feature.engagement.notification

import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import java.time.Duration
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification screen (Compose) against the stand-in's inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private fun texts(activity: NotificationActivity): List<SemanticsNode> {
        // The content frame's first child hosts the Compose content, and its first child is the
        // root that exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // Parent before children, so the list follows the tree's order; the title check below
        // relies on that order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The unmerged tree keeps each Text node on its own instead of folding it into a clickable
        // parent.
        return all((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode).filter { text(it) != null }
    }

    /**
     * A node can carry several text parts, which are joined with ", "; nodes without the Text
     * property give null.
     */
    private fun text(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun open(shown: String): Pair<NotificationActivity, List<SemanticsNode>> {
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        // Up to 1000 rounds of 20 ms of looper time plus 20 ms of real sleep, so roughly 20 to 40
        // s before failing; the sleep lets responses from off the main thread arrive.
        repeat(1000) {
            if (texts(activity).any { text(it) == shown }) return activity to texts(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The failure lists every text shown, which tells a wrong state apart from a slow one.
        throw AssertionError("not shown: $shown; shown: ${texts(activity).mapNotNull(::text)}")
    }

    @Test
    fun showsTheInboxAndARowOpensItsLink() {
        val user = Creator()
        // The token lambda signs the request as the new user; blockingGet waits for the redeem, so
        // the entry exists before the page opens.
        HttpClients.moshiRetrofit(HttpClients.okHttp { user.token }, user.api).create(VoucherApi::class.java)
            .redeemVoucher(VoucherGatewayImpl.RedeemRequest("HEMAT", "af", "ad", "3", "v")).blockingGet()
        val (activity, texts) = open("Premier 30 Days is active")
        // The title is the second text node in tree order.
        assertEquals("Notifications", text(texts[1]))
        val row = texts.first { text(it) == "Premier 30 Days is active" }
        // The text node itself has no click action, so the walk climbs through parents to the
        // first node with OnClick and invokes it.
        generateSequence(row) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(VidioUrlHandlerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNotificationsTurnedOffTheEmptyStateOpensTheAppsNotificationSettings() {
        Creator()
        val app = RuntimeEnvironment.getApplication()
        // With notifications turned off at the system level, the screen shows its turned-off state
        // instead of the inbox.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val (activity, texts) = open("Notifications are turned off")
        generateSequence(texts.first { text(it) == "Notifications are turned off" }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun anEmptyInboxShowsTheEmptyState() {
        // A fresh user has no inbox entries.
        Creator()
        open("No notifications yet")
    }
}
