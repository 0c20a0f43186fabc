/*
 * Hides a CardView while the user scrolls a nested list down and shows it again once that list's
 * first item is in view. Only vertical nested scrolls are accepted in onStartNestedScroll, so
 * onNestedScroll runs only for them.
 */
package com.pribetix.android.user.profile.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProfileCTALayoutBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<CardView>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: CardView, dependency: View): Boolean {
        return dependency is RecyclerView
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: CardView, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        when {
            // A positive dyConsumed means the content moved toward later items. INVISIBLE keeps
            // the card's space in the layout, unlike GONE.
            dyConsumed > 0 -> child.visibility = View.INVISIBLE
            target is RecyclerView -> {
                val layoutManager = target.layoutManager as LinearLayoutManager
                // The card reappears only when position 0 is at least partly visible. Scrolling
                // back up elsewhere in the list leaves it hidden.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    child.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * This is an exact comparison, so a scroll that reports both axes at once is not accepted.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: CardView, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
