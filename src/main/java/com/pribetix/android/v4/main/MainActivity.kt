/*
 * Hosts the bottom navigation and swaps the container's fragment when a tab is selected: onCreate
 * wires the listener first, then selects the intent's tab so that the selection runs showTab. The
 * launch helpers turn a destination or a tab into a NavigationTab and all build the same intent,
 * whose tab extra onCreate reads back with getSerializableExtra.
 */
package com.pribetix.android.v4.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R
import com.pribetix.android.home.view.HomeSectionsFragment
import com.pribetix.android.v4.main.HomeBottomNavigation.NavigationTab

/**
 * The app's main screen: the bottom navigation and the screen of the selected tab. Opened on the
 * tab that its intent names.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var bottomNavigation: HomeBottomNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = findViewById(R.id.bottom_navigation)!!
        bottomNavigation.setOnNavigationItemSelectedListener { showTab(it.itemId); true }
        // After recreation the fragment manager brings back the shown fragment, so the intent's
        // tab is applied only on first creation.
        if (savedInstanceState == null) {
            // No tab extra means HOME.
            val tab = intent.getSerializableExtra(EXTRA_TAB) as NavigationTab? ?: NavigationTab.HOME
            // selecting goes through the listener above, which shows the tab's screen
            bottomNavigation.selectedItemId = tab.menuId
        }
    }

    /** The screen of a tab, where the tree has one (home: its sections); else the tab stays empty. */
    private fun showTab(menuId: Int) {
        val fragment = when (menuId) {
            R.id.action_home -> HomeSectionsFragment()
            else -> null
        }
        // Selecting the tab already shown keeps its fragment; for a tab with no screen the null
        // fragment never matches, so any shown fragment is removed below.
        supportFragmentManager.findFragmentById(R.id.main_container)?.let { if (it.javaClass == fragment?.javaClass) return }
        supportFragmentManager.beginTransaction().apply {
            if (fragment != null) replace(R.id.main_container, fragment)
            else supportFragmentManager.findFragmentById(R.id.main_container)?.let { remove(it) }
        }.commit()
    }

    object LaunchIntentFactory {

        /**
         * Each destination stands for a tab: the default one HOME, every Premier one EXPLORE.
         */
        sealed class Destination(val tab: NavigationTab) {
            object DefaultDestination : Destination(NavigationTab.HOME)

            sealed class Premier : Destination(NavigationTab.EXPLORE) {
                object PremierDestination : Premier()
            }
        }

        fun createIntent(context: Context, referrer: String, destination: Destination, newTask: Boolean) =
            intent(context, referrer, destination.tab, newTask)
    }

    companion object {
        private const val EXTRA_TAB = "com.pribetix.android.extra_tab"
        private const val EXTRA_REFERRER = "referrer"

        /**
         * A second way in: each Watchlist tab maps to NavigationTab.Watchlist.
         */
        sealed class Tab(val navigationTab: NavigationTab) {
            sealed class Watchlist : Tab(NavigationTab.Watchlist) {
                object Offline : Watchlist()
            }
        }

        fun createIntent(context: Context, referrer: String, tab: Tab, newTask: Boolean) =
            intent(context, referrer, tab.navigationTab, newTask)

        /**
         * With newTask, CLEAR_TOP also finishes any activities above an existing MainActivity in
         * the task.
         */
        private fun intent(context: Context, referrer: String, tab: NavigationTab, newTask: Boolean) =
            Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_REFERRER, referrer)
                .putExtra(EXTRA_TAB, tab)
                .apply { if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) }
    }
}
