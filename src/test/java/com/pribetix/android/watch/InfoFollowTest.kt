/*
 * Tests InfoPresenter's follow flow. The presenter is wired with a real FollowRepository on the
 * app component's UserApi retrofit, the component's login manager, a hand-made RemoteConfig and a
 * view that records its calls in shown. One test registers a second account as the uploader
 * through LoginApi and checks that a signed-in user's follow reaches the server and comes back as
 * Following(1). The other checks that a signed-out user gets onLoginRequired unless the non-login
 * flag is on; with it on, the follow starts and then fails with FollowException.
 */
package com.pribetix.android.watch

import com.pribetix.android.ApplicationComponentImpl
import com.pribetix.android.VidioApplication
import com.pribetix.android.api.UserApi
import com.pribetix.android.creator.Creator
import com.pribetix.android.v3.RemoteConfig
import com.pribetix.platform.identity.api.LoginApi
import com.pribetix.android.watch.info.InfoPresenter
import follow.FollowRepository
import follow.FollowState
import infoview.InfoView
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schedulers.SchedulerProvider
import tracking.InfoTracker

/** The watch page's info panel: following the uploader, with its sign-in gate. */
@RunWith(RobolectricTestRunner::class)
class InfoFollowTest {
    /**
     * Calls recorded from every presenter this test creates, in order; both presenters in the
     * signed-out test append to the same list.
     */
    private val shown = mutableListOf<Any>()

    private fun presenter(followWithoutLogin: Boolean): InfoPresenter {
        val component = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        // Only isFeatureEnabled varies: it is true just for "show_vod_follow_nonlogin", and only
        // when followWithoutLogin is set. Every other member returns zero, empty or nothing.
        val remoteConfig = object : RemoteConfig {
            override fun initialize() = Unit
            override fun getLong(name: String) = 0L
            override fun getString(name: String) = ""
            override fun isFeatureEnabled(name: String) = followWithoutLogin && name == "show_vod_follow_nonlogin"
            override fun getAvailableHosts() = emptyList<String>()
        }
        return InfoPresenter(InfoTracker(RuntimeEnvironment.getApplication()),
            FollowRepository(component.userMoshiRetrofit.create(UserApi::class.java)), component.loginManager2(),
            remoteConfig, SchedulerProvider.Default).apply {
            // Only the follow callbacks are recorded: "started", each FollowState, and "login";
            // the count and date callbacks are ignored.
            attachView(object : InfoView {
                override fun showFollowerCount(followers: String) = Unit
                override fun showPublishDate(date: String) = Unit
                override fun onFollowStarted() { shown += "started" }
                override fun showFollowState(followState: FollowState) { shown += followState }
                override fun onLoginRequired() { shown += "login" }
            })
        }
    }

    /** The uploader: another account at the stand-in; its id. */
    private fun uploader(): Long {
        // start() gives the API address for this retrofit, and the client's lambda returns null.
        // nanoTime in the email keeps each registration from clashing with an earlier one.
        val api = BackendStandIn.start()
        val login = HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
        return login.register(LoginApi.RegisterRequest("uploader${System.nanoTime()}@mail.test", "secret-1", "Uploader"))
            .blockingGet().authentication.uid.toLong()
    }

    @Test
    fun signedInUserFollowsTheUploaderAtTheServer() {
        val uploader = uploader()
        // Creator() runs after the uploader is registered, so the signed-in user is a different
        // account from the one being followed.
        Creator()
        val presenter = presenter(followWithoutLogin = false)
        presenter.subscribeFollow(uploader, "vod watchpage")
        // follow() acts on the uploader id and source string that subscribeFollow supplied, and
        // returns a Result.
        assertTrue(presenter.follow().isSuccess)
        // The new state arrives after onFollowStarted, so the test waits for both entries.
        // Following(1) is the one follower just added.
        Creator.waitFor { shown.size == 2 }
        assertEquals(listOf("started", FollowState.Following(1)), shown)
    }

    @Test
    fun signedOutUserIsSentToSignInUnlessTheConfigLetsThemFollow() {
        // There is no Creator() here, so nobody is signed in; with the flag off, the presenter
        // only calls onLoginRequired.
        presenter(followWithoutLogin = false).subscribeFollow(77, "vod watchpage")
        assertEquals(listOf<Any>("login"), shown)
        val open = presenter(followWithoutLogin = true)
        open.subscribeFollow(77, "vod watchpage")
        assertEquals(listOf<Any>("login", "started"), shown)
        // With the flag on, the view is told the follow started, yet follow() still returns a
        // failure holding FollowException.
        assertTrue(open.follow().exceptionOrNull() is InfoPresenter.FollowException)
    }
}
