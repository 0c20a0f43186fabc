/*
 * Checks what the launcher path opens: SplashScreen must finish and start MainActivity, whose
 * bottom navigation is then checked for its tab order, the tab a deep link selects, tap handling
 * and the tab an offline-download intent opens. AppCompatDelegate keeps the night mode and its
 * list of active delegates for the whole process, so a method that runs before and after each test
 * clears that list and resets the night mode.
 */
package com.pribetix.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.pribetix.android.splash.SplashScreen
import com.pribetix.android.v4.main.HomeBottomNavigation
import com.pribetix.android.v4.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The night mode, and the screens it recreates when it changes, are process-wide: the screens
     * other test classes left open are not recreated here, and the night mode the launcher turns on
     * does not outlive the test.
     */
    @Before @After
    fun forgetOtherScreensAndTheNightMode() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Starts the launcher as the system would and returns the MainActivity it opens. */
    private fun launch(data: Uri? = null): MainActivity {
        // A null data Uri gives a plain launch; a non-null one reaches the splash as a deep link.
        val splashIntent = Intent(Intent.ACTION_MAIN).setData(data)
        val splash = Robolectric.buildActivity(SplashScreen::class.java, splashIntent).setup().get()
        // Idling runs the splash's posted work, after which it must be finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // Once ready, the system splash lets the screen draw.
        assertFalse(splash.findViewById<android.view.View>(android.R.id.content)!!.viewTreeObserver.dispatchOnPreDraw())
        // The intent the splash started is reused, so MainActivity gets whatever data and extras
        // it carries.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * The non-null assertion fails the test at once if the layout has no bottom_navigation.
     */
    private fun MainActivity.navigation() = findViewById<HomeBottomNavigation>(R.id.bottom_navigation)!!

    @Test
    fun launcherOpensMainActivityOnHomeWithSixTabs() {
        val navigation = launch().navigation()
        val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId }
        // The menu items must follow the declaration order of NavigationTab, one item per entry.
        assertEquals(HomeBottomNavigation.NavigationTab.values().map { it.menuId }, tabs)
        // With no deep link, home is the selected tab.
        assertEquals(R.id.action_home, navigation.selectedItemId)
    }

    @Test
    fun premierDeeplinkOpensThePremierDestination() {
        // The premier path is expected to select the tab of the Premier destination.
        val navigation = launch(Uri.parse("https://www.example.com/premier")).navigation()
        assertEquals(
            MainActivity.LaunchIntentFactory.Destination.Premier.PremierDestination.tab.menuId,
            navigation.selectedItemId,
        )
    }

    @Test
    fun tappingATabSelectsItAndTellsTheListener() {
        val navigation = launch().navigation()
        val picked = mutableListOf<Int>()
        // Returning true accepts the selection; this listener replaces any that MainActivity set.
        navigation.setOnNavigationItemSelectedListener { picked += it.itemId; true }
        // Clicking the item's view takes the same path as a tap, so both the listener call and the
        // selected id are checked.
        navigation.findViewById<android.view.View>(R.id.action_games)!!.performClick()
        assertEquals(listOf(R.id.action_games), picked)
        assertEquals(R.id.action_games, navigation.selectedItemId)
    }

    @Test
    fun offlineDownloadIntentOpensTheWatchlist() {
        // Builds the intent directly, without the splash, with source "notification" and the
        // Offline watchlist tab.
        val intent = MainActivity.createIntent(
            org.robolectric.RuntimeEnvironment.getApplication(), "notification",
            MainActivity.Companion.Tab.Watchlist.Offline, false,
        )
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(R.id.action_watchlist, main.navigation().selectedItemId)
    }
}
