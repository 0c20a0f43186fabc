/*
 * Shows a horizontal row of two menu buttons inflated in a fixed order: the shop button at child 0
 * and the Gamez button at child 1. Assigning menus shows or hides those children by position. The
 * two listener properties attach click handlers to the child found through
 * PlayerMenuItem.childIndex. The inflation order in init must match both the fixed indices in the
 * menus setter and PlayerMenuItem's indices.
 */
package com.pribetix.android.watch.newplayer.livestream

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.pribetix.android.R
import shared.util.log.Logger

class PlayerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    enum class MenuType {
        Shop, Gamez;

        companion object
    }

    /**
     * The initializer does not run the setter, so both children keep their inflated visibility
     * until menus is first assigned.
     */
    var menus: Set<MenuType> = MenuType.values().toSet()
        set(value) {
            field = value
            logMessage("Shown menus: $value")

            // Child 0 is the shop menu, child 1 is the gamez menu.
            val childVisibilities = when {
                value == setOf(MenuType.Shop, MenuType.Gamez) -> arrayOf(true, true)
                value == setOf(MenuType.Shop) -> arrayOf(true, false)
                value == setOf(MenuType.Gamez) -> arrayOf(false, true)
                value.isEmpty() -> arrayOf(false, false)
                else -> throw IllegalStateException("Unexpected menus. Menus was: $value.")
            }

            // For example, menus = setOf(Gamez) gives [false, true]: child 0 becomes GONE and
            // child 1 VISIBLE.
            for (i in childVisibilities.indices) {
                getChildAt(i).isVisible = childVisibilities[i]
            }
        }

    init {
        orientation = HORIZONTAL

        // inflate with this as the root appends each layout in order, which fixes the child
        // indices.
        inflate(context, R.layout.btn_promotion, this)
        inflate(context, R.layout.icon_gamez, this)

        // Kotlin's assert checks only when JVM assertions are enabled; otherwise a mismatched
        // child count passes silently.
        assert(childCount == PlayerMenuItem.values().size) {
            "Each menu item should have a corresponding child index in the player menu." +
                "This allows us to determine which child view represents the menu " +
                "by its order."
        }
    }

    private fun logMessage(message: String) {
        Logger.log("PlayerMenuView", message)
    }

    var shopListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The field is stored before this check, so assigning null leaves null in the field
            // and then throws IllegalArgumentException.
            requireNotNull(value)

            // The handler logs the click before calling the listener, and each assignment replaces
            // the previous handler.
            getChildAt(PlayerMenuItem.SHOP.childIndex).setOnClickListener {
                logMessage("Shop clicked.")
                value()
            }
        }

    var gamezListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Like shopListener, a null value is stored and then rejected with
            // IllegalArgumentException, while a non-null value replaces the Gamez child's handler.
            requireNotNull(value)

            getChildAt(PlayerMenuItem.GAMEZ.childIndex).setOnClickListener {
                logMessage("Gamez clicked.")
                value()
            }
        }
}
