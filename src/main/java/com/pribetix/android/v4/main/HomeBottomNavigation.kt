/*
 * Bottom navigation bar that inflates its own menu, applies one colour state list to both icons
 * and labels, and passes itself to NavigationViewConfigurator during construction. Selection
 * events reach the class through an internal listener registered on the base view. The overridden
 * setter only records the caller's listener, and dispatchItemSelected forwards each event to it.
 * The nested enum lists the tabs and sets the item limit.
 */
package com.pribetix.android.v4.main

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pribetix.android.R
import navigation.NavigationViewConfigurator

class HomeBottomNavigation : BottomNavigationView {

    /**
     * External listener stored by the overridden setter; it is never registered with the base view
     * and is only called from dispatchItemSelected.
     */
    private var listener: BottomNavigationView.OnNavigationItemSelectedListener? = null

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val internalNavigationItemSelectedListener =
            BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
                dispatchItemSelected(menuItem)
            }

        inflateMenu(R.menu.primary_bottom_menu)
        setItemIconTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.bottom_navigation_state_list
            )
        )
        setItemTextColor(
            ContextCompat.getColorStateList(
                context,
                R.color.bottom_navigation_state_list
            )
        )
        NavigationViewConfigurator.configure(this)

        // Calls super so the base view really receives the internal listener; calling the override
        // here would only store it in the field.
        super.setOnNavigationItemSelectedListener(internalNavigationItemSelectedListener)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val internalNavigationItemSelectedListener =
            BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
                dispatchItemSelected(menuItem)
            }

        inflateMenu(R.menu.primary_bottom_menu)
        setItemIconTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.bottom_navigation_state_list
            )
        )
        setItemTextColor(
            ContextCompat.getColorStateList(
                context,
                R.color.bottom_navigation_state_list
            )
        )
        NavigationViewConfigurator.configure(this)

        super.setOnNavigationItemSelectedListener(internalNavigationItemSelectedListener)
    }

    /** Room for every NavigationTab: the base view allows five. */
    override fun getMaxItemCount() = NavigationTab.values().size

    /**
     * Replacing the stored listener leaves the base view's internal forwarding listener in place;
     * passing null returns to accepting every selection.
     */
    override fun setOnNavigationItemSelectedListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {
        this.listener = listener
    }

    // Without an external listener every selection is accepted
    private fun dispatchItemSelected(item: MenuItem) = listener?.onNavigationItemSelected(item) ?: true

    /**
     * Six entries, so getMaxItemCount returns 6; menuId holds the menu item id for each tab.
     */
    enum class NavigationTab(val menuId: Int) {
        HOME(R.id.action_home),
        LIVE(R.id.action_live),
        EXPLORE(R.id.action_explore),
        Watchlist(R.id.action_watchlist),
        PROFILE(R.id.action_profile),
        GAMES(R.id.action_games)
    }
}
