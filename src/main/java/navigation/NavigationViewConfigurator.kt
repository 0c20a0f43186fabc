package navigation

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

object NavigationViewConfigurator {

    /** Every tab shows its label, not only the selected one. */
    @JvmStatic
    fun configure(view: BottomNavigationView) {
        view.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
    }
}
