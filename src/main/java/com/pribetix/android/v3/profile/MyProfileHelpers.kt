/*
 * Helpers of the user's own profile screen. They include factories for its sign-out manager,
 * navigator, tracker and list adapter, and listeners for the notification button, tab selection
 * and the delete confirmation. The rest are RxJava 1 pieces for its streams. Row taps flow from
 * the adapter's clickListener through ClickEventEmitter into ClickEventAction, ScrollMapper turns
 * a list scroll into a tab index, ProfileState updates reach LoadProfileAction, and sign-out ends
 * in LogoutObserver.
 */
package com.pribetix.android.v3.profile

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pribetix.android.R
import com.pribetix.android.controller.ILoginManager
import com.pribetix.android.tracking.analytics.AnalyticsTracker
import com.pribetix.android.v2.AuthManager
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.Navigator
import com.pribetix.android.v2.user.ProfileState
import com.pribetix.android.v2.user.UserContent
import com.pribetix.android.v2.user.UserProfileAdapter
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v3.commons.ClickEvent
import navigation.UserNavigator
import rx.Emitter
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/** Signs the user out of the app: forgets the stored session. */
class LoginInteractorInitializer(private val activity: MyProfileActivity) : () -> ILoginManager {
    /**
     * Uses the application context for both objects, so neither holds on to the activity.
     */
    override fun invoke(): ILoginManager {
        val session = AuthManager(activity.applicationContext,
            AuthenticationManager(MyProfileActivity.`access$getComponent$p`(activity).databaseHelper()))
        return com.pribetix.android.controller.ServiceLoginManager(activity.applicationContext, session)
    }
}

class NavigatorInitializer(private val activity: MyProfileActivity) : () -> Navigator {
    override fun invoke() = Navigator()
}

class AnalyticsManagerInitializer(private val activity: MyProfileActivity) : () -> AnalyticsTracker {
    override fun invoke() = AnalyticsTracker()
}

object UserProfileAdapterInitializer : () -> UserProfileAdapter {
    override fun invoke() = UserProfileAdapter()
}

/** Opens the notifications; their screen's return unmarks the button. */
class NotificationButtonClickListener(private val activity: MyProfileActivity) : View.OnClickListener {
    /**
     * The request code lets the activity match the notification screen's return.
     */
    override fun onClick(view: View) = activity.startActivityForResult(
        Intent(activity, com.pribetix.android.ui.view.NotificationActivity::class.java), ProfileHelper.NOTIFICATION_REQUEST_CODE)
}

/** The taps on the rows of the profile's tabs. */
class ClickEventEmitter(private val activity: MyProfileActivity) : Action1<Emitter<ClickEvent<UserContent>>> {
    override fun call(emitter: Emitter<ClickEvent<UserContent>>) {
        val adapter = MyProfileActivity.`access$getUserProfileAdapter$p`(activity)
        // The adapter holds one listener, so a later subscription replaces the earlier one's.
        adapter.clickListener = { viewId, item -> emitter.onNext(ClickEvent(viewId, item)) }
        // Unsubscribing clears the listener, so taps stop reaching an ended emitter.
        emitter.setCancellation { adapter.clickListener = null }
    }
}

/** A tapped video opens its watch page, a tapped user that user's page; a long-pressed video asks to delete it. */
class ClickEventAction(private val activity: MyProfileActivity) : Action1<ClickEvent<UserContent>> {
    override fun call(event: ClickEvent<UserContent>) {
        val item = event.item
        when {
            // Checked first, so a tap on a video row's delete view does not fall through to the
            // open-video branch below.
            event.viewId == R.id.delete_video && item is UserContent.Video ->
                MyProfileActivity.`access$showDeleteVideoDialog`(activity, item)
            // Any other tap on a video, including one on the row itself, opens it.
            item is UserContent.Video -> activity.startActivity(WatchActivity.createIntent(activity, item.id.toInt()))
            item is UserContent.User -> UserNavigator.openPage(item.id, "my profile", activity)
        }
    }
}

/** A tab's list scrolled to its end gives the tab, another scroll -1. */
object ScrollMapper : (RecyclerView) -> Int {
    /**
     * For example, a tab list tagged 2 that can still scroll down gives -1, and at its bottom it
     * gives 2. The tag must hold an Int, or the cast throws.
     */
    override fun invoke(list: RecyclerView) = if (list.canScrollVertically(1)) -1 else list.tag as Int
}

/**
 * Lets a plain Kotlin function serve where RxJava 1 needs a Func1.
 */
class Func1Wrapper(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(value: Any?) = function(value)
}

/** The server knows no signed-in user: the page closes. */
class StoreCallback(private val activity: MyProfileActivity) : () -> Unit {
    /**
     * finish runs on the main thread, whatever thread the callback arrives on.
     */
    override fun invoke() = activity.runOnUiThread { activity.finish() }
}

/** Shows the user's name and her tabs' rows; a failed load says why. */
class LoadProfileAction(private val activity: MyProfileActivity) : Action1<ProfileState> {
    override fun call(state: ProfileState) {
        // With no action bar, only the title is skipped.
        activity.supportActionBar?.title = state.name
        MyProfileActivity.`access$getUserProfileAdapter$p`(activity).setState(state)
        // The rows are still updated before the error shows.
        if (state.error != null) Toast.makeText(activity, state.error, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Items are ignored; only completion or error decides which result the activity shows, and each is
 * given the progress dialog.
 */
class LogoutObserver(private val activity: MyProfileActivity, private val progressDialog: ProgressDialog) : Observer<Any?> {
    override fun onNext(value: Any?) = Unit

    override fun onCompleted() = MyProfileActivity.`access$showLogoutSucceeded`(activity, progressDialog)

    override fun onError(error: Throwable) = MyProfileActivity.`access$showLogoutError`(activity, progressDialog)
}

/** The confirmed video goes to the store, which deletes it. */
class DeleteVideoClickListener(private val activity: MyProfileActivity, private val video: UserContent.Video) :
    DialogInterface.OnClickListener {
    /**
     * The button index in which is not read; every click sends the video through the activity's
     * delete relay.
     */
    override fun onClick(dialog: DialogInterface, which: Int) =
        MyProfileActivity.`access$getDeleteVideoRelay$p`(activity).call(video)
}

/** The tabs' titles, the selected one bold. */
class ProfileTabSelectedListener(private val activity: MyProfileActivity) : TabLayout.OnTabSelectedListener {
    private fun show(selected: TabLayout.Tab) {
        // A tab not yet in a layout has no parent, and nothing is drawn.
        val tabs = selected.parent ?: return
        for (position in 0 until tabs.tabCount) {
            // Tabs without a custom view holding tab_title are skipped.
            val title = tabs.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tab_title) ?: continue
            title.text = MyProfileActivity.`access$getUserProfileAdapter$p`(activity).getPageTitle(position)
            title.setTypeface(null, if (position == selected.position) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) = show(tab)

    /**
     * Nothing to do here: the next selection redraws every tab.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    /**
     * Reselection redraws too, which keeps the titles in step with the adapter.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = show(tab)
}
