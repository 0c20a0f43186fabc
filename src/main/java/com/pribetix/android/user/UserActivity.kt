/*
 * Shows a user profile screen. onCreate injects dependencies and inflates the layout, then either
 * closes with a toast for an Invalid identity or attaches the presenter and asks it to load the
 * user. The presenter answers through the UserView callbacks. showTabs fills tabLists with one
 * adapter per tab, and every later tab callback looks its adapter up there, so those callbacks
 * must come after showTabs. Tab pages get RecyclerViews from createTabRecyclerView, whose paging
 * subscriptions join the shared CompositeDisposable that onDestroy clears. openLogin starts login
 * for a result, and a successful return reloads the user.
 */
package com.pribetix.android.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.BlockClickListener
import clicks.NavigationClickListener
import clicks.ReportClickListener
import com.bumptech.glide.Glide
import com.jalsafen.vidioplayer.internal.view.EditProfileClickListener
import com.pribetix.android.R
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.putReferrer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import databinding.ActivityUserBinding
import databinding.UserTabBinding
import follow.FollowEvent
import follow.FollowInfo
import java.util.ArrayList
import javax.inject.Inject
import logging.ErrorLogger
import navigation.UserNavigator
import scrolling.ScrollPositionMapper
import userprofile.CallbackConsumer
import userprofile.LoadMoreFilter
import userprofile.ProfileOffsetListener
import userprofile.ProfileTab
import userprofile.UserIdentity
import userprofile.UserPresenter
import userprofile.UserProfile
import userprofile.UserTabAdapter
import userprofile.UserTabItem
import userprofile.UserTabPagerAdapter
import userprofile.UserView
import viewutils.makeExpandable

class UserActivity : BaseActivity<UserPresenter>(), UserView {

    @Inject
    lateinit var identity: UserIdentity

    private lateinit var binding: ActivityUserBinding

    private val disposables = CompositeDisposable()

    private val tabLists = mutableMapOf<ProfileTab, UserTabAdapter>()

    private var profileOffsetListener: ProfileOffsetListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that identity is already set when it is checked a few lines
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 17))
        // On this path the presenter is never attached and no tab adapters are created, so none of
        // the tab callbacks can run.
        if (identity is UserIdentity.Invalid) {
            showUserNotFound()
            return
        }
        presenter.attachView(this)
        presenter.loadUser(identity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 69 is the same value as RC_REQUEST_PROFILE, which openLogin uses. A successful login
        // reloads the user, and that calls showProfile again.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            presenter.loadUser(identity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is assigned in onCreate before the early return for an Invalid identity, so it
        // is initialized here on both paths.
        binding.btnFollow.release()
        disposables.clear()
    }

    override fun reloadTab() {
        // Like every tab callback, this throws through getTabAdapter if showTabs did not include
        // the tab.
        getTabAdapter(ProfileTab.RefreshableTab).reload()
    }

    /**
     * This replaces the tab's contents with a single header. For example, a count of 12 gives "12
     * " followed by the tab's title string.
     */
    override fun showTabCount(count: Int, tab: ProfileTab) {
        getTabAdapter(tab).clear()
        val contentTitle = "$count ${getString(tab.titleRes)}"
        val content = UserTabItem.Header(contentTitle)
        getTabAdapter(tab).addItems(listOf(content))
    }

    override fun showUserNotFound() {
        Toast.makeText(this, "User Tidak Ditemukan", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun openUserProfile(userId: Long) {
        this.startActivity(UserIntentFactory.createIntent(userId, "uploader profile page", this))
    }

    /**
     * Items are appended to whatever the adapter already holds. Only showTabCount clears the
     * adapter first.
     */
    override fun showTabItems(tabs: ProfileTab, items: ArrayList<*>) {
        getTabAdapter(tabs).addItems(items)
    }

    override fun showTabPage(tab: ProfileTab) = getTabAdapter(tab).showEmptyState(tab.emptyImage, tab.emptyText)

    override fun refreshTab(tab: ProfileTab) = getTabAdapter(tab).refresh()

    override fun showEmptyTab(tabs: ProfileTab) {
        getTabAdapter(tabs).addItems(listOf(UserTabItem.Empty))
    }

    override fun openUserPage(userId: Long) = UserNavigator.openPage(userId, "uploader profile page", this)

    override fun openUserOverlay(userId: Long) = UserNavigator.openOverlay(userId, "uploader profile page", this)

    override fun showTabs(tabs: ArrayList<ProfileTab>) {
        // Adapters are registered before the pager adapter is built, so page views created through
        // TabViewFactory can find theirs through getTabAdapter.
        tabs.forEach { tabLists[it] = UserTabAdapter(TabItemClickListener(presenter)) }
        val tabAdapter = UserTabPagerAdapter(tabs, TabViewFactory(this))
        binding.viewPager.adapter = tabAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val inflater = LayoutInflater.from(this@UserActivity)
        // Each tab gets a custom view whose title is taken from the tabs list at the same index.
        for (index in 0 until tabAdapter.count) {
            val tabView = UserTabBinding.bind(inflater.inflate(R.layout.user_tab, binding.tabLayout, false))
            tabView.tabTitle.text = getString(tabs[index].titleRes)
            val tabItem = binding.tabLayout.getTabAt(index)
            tabItem?.setCustomView(tabView.root)
        }

        // Preselect the tab whose caption matches the requested tab name
        intent.getStringExtra(UserIntentFactory.EXTRA_TAB_NAME)?.let { tabName ->
            loop@ for (index in START_INDEX until binding.tabLayout.tabCount) {
                val tabItem = binding.tabLayout.getTabAt(index)
                val tabView = tabItem?.customView
                // A missing tab or custom view gives a null caption, which never equals tabName.
                // If no caption matches, the tab layout's default selection stays.
                val tabViewBinding = if (tabItem == null || tabView == null) null else UserTabBinding.bind(tabView)
                val tabCaption = tabViewBinding?.tabTitle?.text
                if (tabName == tabCaption) {
                    binding.tabLayout.getTabAt(index)?.select()
                    break@loop
                }
            }
        }
    }

    override fun showProfileActions(isFollowing: Boolean, followInfo: FollowInfo) {
        // Only the LoginRequired event is handled here. It opens login without asking for a
        // result, so a successful login from this button does not trigger the reload in
        // onActivityResult.
        binding.btnFollow.bind(followInfo)
        binding.btnFollow.updateFollowing(isFollowing)
        binding.btnFollow.setOnFollowEventListener {
            if (it is FollowEvent.LoginRequired) {
                startActivity(LoginActivity.createIntent(this@UserActivity, "UserActivity"))
            }
        }
        binding.btnFollow.visibility = View.VISIBLE
        binding.btnReport.visibility = View.VISIBLE
        binding.btnBlock.visibility = View.VISIBLE
        // This method and showOwnProfileActions each set all four button visibilities, so calling
        // either one fully switches the button set.
        binding.btnEditProfile.visibility = View.GONE
        binding.btnReport.setOnClickListener(ReportClickListener(this, 15))
        binding.btnBlock.setOnClickListener(BlockClickListener(this, 18))
    }

    override fun showOwnProfileActions() {
        binding.btnFollow.visibility = View.GONE
        binding.btnReport.visibility = View.GONE
        binding.btnBlock.visibility = View.GONE
        binding.btnEditProfile.visibility = View.VISIBLE
        binding.btnEditProfile.setOnClickListener(EditProfileClickListener(this, 22))
    }

    override fun openLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.putReferrer("uploader profile page")
        // putExtra returns the same Intent, so intent and loginIntent refer to one object that
        // carries the referrer and both extras.
        val intent = loginIntent
            .putExtra("on-boarding-source", null as String?)
            .putExtra("skip-cont-pref", false)
        startActivityForResult(intent, RC_REQUEST_PROFILE)
    }

    override fun showProfile(profile: UserProfile) {
        binding.displayName.text = profile.displayName
        // The username is shown with a leading "@".
        binding.username.text = "@${profile.username}"
        binding.badgeVerified.visibility = if (profile.isVerified) View.VISIBLE else View.GONE
        binding.description.text = profile.description
        Glide.with(this)
            .load(profile.avatarUrl)
            .apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
            .into(binding.avatar)

        // With a null coverUrl no load is started, so the cover view keeps whatever it showed
        // before.
        profile.coverUrl?.let {
            Glide.with(this)
                .load(it)
                .apply(RequestOptions().centerCrop())
                .into(binding.cover)
        }

        // Expandable formatting is applied only to a non-empty description.
        if (binding.description.text.isNotEmpty()) {
            binding.description.makeExpandable(2, "More", true)
        }

        val offsetListener = ProfileOffsetListener(binding, this, profile.displayName)
        // Each showProfile call replaces the previous listener, including the reload after login.
        profileOffsetListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        // The listener is kept so the next showProfile call can detach it before adding a new one.
        profileOffsetListener = offsetListener
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Throws IllegalArgumentException when the tab has no adapter, meaning it was not in the list
     * passed to showTabs.
     */
    private fun getTabAdapter(tab: ProfileTab): UserTabAdapter =
        requireNotNull(tabLists[tab])

    /**
     * createIntent sets only the user id and the referrer. EXTRA_TAB_NAME is public so that
     * callers can add a tab name for showTabs to preselect.
     */
    object UserIntentFactory {
        private const val EXTRA_USER = ".user_id"
        const val EXTRA_TAB_NAME = ".tab_name"

        fun createIntent(
            userId: Long,
            referer: String,
            context: Context
        ): Intent = Intent(context, UserActivity::class.java).putExtra(EXTRA_USER, userId).apply {
            putReferrer(referer)
        }
    }

    companion object {
        private const val RC_REQUEST_PROFILE = 69

        /**
         * Returns the GridTab adapter and throws the same way as getTabAdapter if there is no
         * GridTab.
         */
        fun getDefaultTabAdapter(activity: UserActivity) =
            activity.getTabAdapter(ProfileTab.GridTab)

        /**
         * Builds the list view for one tab page. GridTab gets a two-column grid with a span lookup
         * and a decoration, and every other tab gets a vertical linear list. All tabs except
         * StaticTab also get scroll-driven paging.
         */
        fun createTabRecyclerView(activity: UserActivity, tab: ProfileTab): RecyclerView {
            val recyclerView = RecyclerView(activity)
            val adapter = activity.getTabAdapter(tab)
            if (tab == ProfileTab.GridTab) {
                val gridLayoutManager = GridLayoutManager(activity, 2)
                gridLayoutManager.spanSizeLookup = UserItemSpacingDecoration(activity)
                recyclerView.layoutManager = gridLayoutManager
                // This reads back the same GridLayoutManager that was assigned just above, so the
                // decoration works with the grid's own manager.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                recyclerView.addItemDecoration(UserDecoration(layoutManager, recyclerView))
            } else {
                val linearLayoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.layoutManager = linearLayoutManager
            }

            recyclerView.adapter = adapter
            // StaticTab pages show only what the presenter pushes and never ask for more.
            if (tab != ProfileTab.StaticTab) {
                val nextPageLoader = NextPageLoader(activity, tab)
                val layoutManager = requireNotNull(recyclerView.layoutManager)
                // GridLayoutManager extends LinearLayoutManager, so both branches above pass this
                // cast. Paging is therefore set up for every tab except StaticTab.
                val linearLayoutManager = layoutManager as? LinearLayoutManager
                if (linearLayoutManager != null) {
                    // Request the next page when scrolling reaches the end of the list
                    val disposable = recyclerView.scrollEvents()
                        .map(ScrollPositionMapper(linearLayoutManager, 1))
                        .distinctUntilChanged()
                        .filter(LoadMoreFilter(adapter, linearLayoutManager, recyclerView))
                        .subscribe(CallbackConsumer(0, nextPageLoader), ErrorLogger(8))
                    // Tying the subscription to the activity lets onDestroy dispose it. The
                    // distinctUntilChanged step drops only consecutive repeats, so a position
                    // reaches the filter again after the list changes.
                    activity.disposables.add(disposable)
                }
            }

            return recyclerView
        }

        /**
         * Preselection in showTabs scans from the first tab.
         */
        private const val START_INDEX = 0
    }
}
