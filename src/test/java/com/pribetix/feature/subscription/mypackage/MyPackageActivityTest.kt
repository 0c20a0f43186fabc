package com.pribetix.feature.subscription.mypackage

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import java.time.Duration
import network.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My packages (Compose): the signed-in user's packages at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyPackageActivityTest {
    init {
        BackendStandIn.start()
    }

    private fun nodes(activity: MyPackageActivity): List<SemanticsNode> {
        // The content frame's first child hosts the Compose content, and its first child is the
        // root that exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // Parent before children, so the returned order follows the tree, which the first test's
        // take(3) relies on.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun text(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Opens the page and waits until it shows [shown]; gives its texts' nodes. */
    private fun open(shown: String): Pair<MyPackageActivity, List<SemanticsNode>> {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPackageActivity::class.java).putExtra("referrer", "profile")
        val activity = Robolectric.buildActivity(MyPackageActivity::class.java, intent).setup().get()
        repeat(1000) {
            // The nodes are read again after the match and only those with text are kept, so the
            // list reflects the screen at that moment.
            if (nodes(activity).any { text(it) == shown }) return activity to nodes(activity).filter { text(it) != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The real sleep gives work off the main thread time to finish between looper
            // advances; it gives up after at most 1000 rounds.
            Thread.sleep(20)
        }
        throw AssertionError("not shown: $shown; shown: ${nodes(activity).mapNotNull(::text)}")
    }

    @Test
    fun aRedeemedPackageIsListedAmongTheRunningOnes() {
        val user = Creator()
        user.call(Request.Builder().url(user.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"HEMAT"}""".toRequestBody("application/json".toMediaType())))
        val (_, texts) = open("Premier 30 Days")
        // The page header, the section title and the package name are the first three texts in
        // tree order.
        assertEquals(listOf("My packages", "Active packages", "Premier 30 Days"), texts.take(3).map(::text))
    }

    @Test
    fun withoutPackagesThePageOffersTheCatalogue() {
        Creator()
        val (activity, texts) = open("You have no package yet")
        // Here the text node itself carries OnClick, so there is no climb to a parent; reading the
        // action with get throws if it is missing.
        texts.first { text(it) == "Buy a package" }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(ProductCatalogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedOutThePageSaysItsPackagesCouldNotBeLoaded() {
        // No user is created, so the page cannot load packages and shows its error with a retry
        // option.
        assertTrue(open("Your packages could not be loaded").second.any { text(it) == "Try again" })
    }
}
