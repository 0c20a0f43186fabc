/*
 * Builds ShortLikeViewModel from the app component's factory for a Like item whose path names a
 * short, and calls init() before use. Signed in, toggling likes the short, and a second model for
 * the same short also sees it liked, so the like is kept at the server; toggling again unlikes it.
 * Signed out, toggling emits OpenLoginPage and leaves liked false.
 */
package com.pribetix.android.watch

import com.pribetix.android.ApplicationComponentImpl
import com.pribetix.android.VidioApplication
import com.pribetix.android.creator.Creator
import com.pribetix.android.fluid.watchpage.domain.FluidComponent.EngagementBarItem.Like
import com.pribetix.android.watch.shorts.compose.fluid.ShortLikeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shorts' like button against the backend stand-in: like, unlike, and sign-in when needed. */
@RunWith(RobolectricTestRunner::class)
class ShortLikeTest {
    private fun likeOf(short: String) = (VidioApplication.getInstance().getComponent() as ApplicationComponentImpl)
        .shortLikeViewModelFactory.create(Like("like", "/watch/$short")).also { it.init() }

    @Test
    fun signedInUserLikesAndUnlikesAShortAndTheLikeIsKept() {
        Creator()
        // A nanoTime id gives a short that no earlier run has liked, so liked starts false.
        val short = System.nanoTime().toString()
        val model = likeOf(short)
        model.toggleLike()
        Creator.waitFor { model.liked.value }
        // A fresh model only learns the state through init(), so its liked value reflects what the
        // server stored.
        val reopened = likeOf(short)
        Creator.waitFor { reopened.liked.value }
        model.toggleLike()
        Creator.waitFor { !model.liked.value }
    }

    @Test
    fun signedOutLikeAsksForTheLoginPage() {
        val model = likeOf("5")
        val events = mutableListOf<ShortLikeViewModel.UiEvent>()
        // Collection starts on Main.immediate before toggleLike, so the event the toggle emits is
        // not missed.
        CoroutineScope(Dispatchers.Main.immediate).launch { model.uiEvents.collect { events += it } }
        model.toggleLike()
        Creator.waitFor { events.isNotEmpty() }
        assertEquals(ShortLikeViewModel.UiEvent.OpenLoginPage, events.single())
        assertFalse(model.liked.value)
    }
}
