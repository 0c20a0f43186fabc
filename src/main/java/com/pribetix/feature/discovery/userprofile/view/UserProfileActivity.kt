/*
 * Builds the profile screen from the view model's flows and sends clicks back to it as UserEvents.
 * onCreate wires the views and starts the view model, but only on first creation. It then launches
 * four collectors in lifecycleScope: the header from a Success uiState, the tab strip from tabs,
 * the list from any change in the four tab flows, and navigation events. The selected field is the
 * shared state: the tab listener writes it, and show() and the retry button read it. Rows turns
 * each item into a tappable title that dispatches the matching UserEvent.
 */
package com.pribetix.feature.discovery.userprofile.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pribetix.android.R
import com.pribetix.android.v3.live.LiveStreamingActivity
import com.pribetix.android.watch.newplayer.WatchNavigation
import com.pribetix.common.ui.getReferrer
import com.pribetix.feature.discovery.userprofile.UserProfileViewModel
import com.pribetix.feature.discovery.userprofile.UserProfileViewModel.NavigationEvent
import com.pribetix.feature.discovery.userprofile.UserProfileViewModel.UserEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import profile.CollectionItem
import profile.FollowerItem
import profile.LiveItem
import profile.ProfileTab
import profile.VideoItem
import usecase.UserDetailUseCase

/**
 * A user's profile page (extra ".user_id"): the header, then the tabs the view model gives, each a
 * list; a tab that failed offers a retry; rows and the refresh button go to the view model, whose
 * navigation events the page follows.
 */
class UserProfileActivity : Hilt_UserProfileActivity() {
    /**
     * Scoped to the activity by viewModels(), so it and its loaded tabs survive a rotation, which
     * is why initialize runs only when there is no saved state.
     */
    private val viewModel by viewModels<UserProfileViewModel>()
    private val rows = Rows()
    /**
     * Kept only in this field, so a recreated page starts on Videos again until a tab is selected.
     */
    private var selected = ProfileTab.Videos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.profile_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = rows
        val tabs = findViewById<TabLayout>(R.id.profile_tabs)!!
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is the ProfileTab set when the tab was added in the tabs collector, and
                // every tab there is added with one.
                selected = tab.tag as ProfileTab
                show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Retry names the tab shown at the moment of the tap.
        findViewById<View>(R.id.profile_retry)!!.setOnClickListener { viewModel.dispatchEvent(UserEvent.ClickRetry(selected)) }
        findViewById<View>(R.id.profile_refresh)!!.setOnClickListener { viewModel.dispatchEvent(UserEvent.ClickRefresh) }

        // Runs only on first creation, because a recreated page reuses the view model's state. A
        // missing extra gives user id 0, and a missing referrer gives an empty string.
        if (savedInstanceState == null) {
            viewModel.initialize(UserDetailUseCase.Identity(intent.getLongExtra(".user_id", 0)))
            viewModel.trackReferrer(intent.getReferrer().orEmpty())
        }
        lifecycleScope.launch {
            // Only a Success state fills the header; other states leave the name and description
            // as they were.
            viewModel.uiState.collect { state ->
                if (state !is UserProfileViewModel.UiState.Success) return@collect
                findViewById<TextView>(R.id.profile_name)!!.text = state.data.name
                findViewById<TextView>(R.id.profile_description)!!.text = state.data.description
            }
        }
        lifecycleScope.launch {
            // Each emission rebuilds the strip, and the tab equal to selected is added selected,
            // which reaches onTabSelected and so show().
            viewModel.tabs.collect { list ->
                tabs.removeAllTabs()
                list.forEach { tabs.addTab(tabs.newTab().setText(it.name).setTag(it), it == selected) }
            }
        }
        lifecycleScope.launch {
            // combine emits once all four flows have a value and again on any change. The values
            // are dropped because show() reads the selected tab's current value itself. For
            // example, new followers arriving while Videos is shown still redraw the Videos rows.
            combine(viewModel.videos, viewModel.lives, viewModel.collections, viewModel.followers) { _, _, _, _ -> }
                .collect { show() }
        }
        lifecycleScope.launch { viewModel.navigationEvents.collect { navigate(it) } }
    }

    /** The selected tab's rows; a retry button while its last load failed. */
    private fun show() {
        // The when has no else, so it must cover every ProfileTab.
        val tab = when (selected) {
            ProfileTab.Videos -> viewModel.videos.value
            ProfileTab.Lives -> viewModel.lives.value
            ProfileTab.Collections -> viewModel.collections.value
            ProfileTab.Followers -> viewModel.followers.value
        }
        rows.set(tab.content)
        // Shown only while the tab's status is Retry; any other status hides it.
        findViewById<View>(R.id.profile_retry)!!.visibility =
            if (tab.status is UserProfileViewModel.LoadStatus.Retry) View.VISIBLE else View.GONE
    }

    /**
     * Each event either closes the page or starts another screen: a URL in a viewer, a VOD through
     * WatchNavigation with REFERRER, a live stream by the data path /live/{id}, or another profile
     * as a new instance of this page with its id under .user_id.
     */
    private fun navigate(event: NavigationEvent) {
        when (event) {
            NavigationEvent.NavigateBack, NavigationEvent.CloseScreen -> finish()
            NavigationEvent.RefreshScreen -> {
                // Restarting with the same intent keeps the .user_id extra, and the new instance
                // has no saved state, so it initializes again.
                finish()
                startActivity(intent)
            }
            is NavigationEvent.OpenUrl -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
            is NavigationEvent.OpenVod -> WatchNavigation.openWatchPage(event.id, REFERRER, this)
            is NavigationEvent.OpenLiveStream -> startActivity(Intent(this, LiveStreamingActivity::class.java)
                .setData(Uri.Builder().path("/live/${event.id}").build()))
            is NavigationEvent.OpenProfile -> startActivity(Intent(this, UserProfileActivity::class.java)
                .putExtra(".user_id", event.id))
        }
    }

    /**
     * One plain TextView per row, with all items sharing one view type.
     */
    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Typed Any? because the four tabs carry different item types; onBindViewHolder sorts them
         * by type.
         */
        private var items: List<Any?> = emptyList()

        fun set(list: List<Any?>) {
            items = list
            // The whole list is redrawn on each set.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            // setPadding takes pixels, so this is 24 px, not dp.
            text.setPadding(24, 24, 24, 24)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each item gives its title and the click event carrying its id; any other item
            // returns before the view is touched.
            val (title, event) = when (val item = items[position]) {
                is VideoItem -> item.entry.title to UserEvent.ClickVideo(item.entry.id)
                is LiveItem -> item.entry.title to UserEvent.ClickLiveStream(item.entry.id)
                is CollectionItem -> item.entry.title to UserEvent.ClickCollection(item.entry.id)
                is FollowerItem -> item.entry.title to UserEvent.ClickFollower(item.entry.id)
                else -> return
            }
            (holder.itemView as TextView).text = title
            // The listener captures this position's event, and a rebind replaces it.
            holder.itemView.setOnClickListener { viewModel.dispatchEvent(event) }
        }
    }

    companion object {
        /**
         * Passed to the watch page as the place the viewer came from.
         */
        private const val REFERRER = "user profile"
    }
}
