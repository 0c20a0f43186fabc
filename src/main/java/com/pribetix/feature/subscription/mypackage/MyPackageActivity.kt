/*
 * Hosts a Compose route graph in an activity whose tracker and navigator factory are injected by
 * Hilt before onCreate runs. The graph gets a navigator built for this activity, and its up action
 * goes through the system back dispatcher. A page view with the launching intent's referrer is
 * recorded on every resume.
 */
package com.pribetix.feature.subscription.mypackage

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.pribetix.common.ui.getReferrer
import dagger.hilt.android.AndroidEntryPoint
import hw.enableEdgeToEdge
import javax.inject.Inject
import mypackagegraph.MyPackageRouteGraph
import navigation.Navigator

@AndroidEntryPoint
class MyPackageActivity : Hilt_MyPackageActivity() {

    @Inject
    lateinit var tracker: SubscriptionTracker

    @Inject
    lateinit var navigatorFactory: Navigator.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContent, so the window is configured before any
        // content is attached.
        enableEdgeToEdge(true, this)
        super.onCreate(savedInstanceState)
        setContent {
            // Routing up through onBackPressedDispatcher makes it behave like system back, so any
            // registered back callbacks run first.
            MyPackageRouteGraph(
                router = navigatorFactory(context = this),
                navigateUp = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on each return to the foreground, so one screen visit can send several
        // page views.
        val intent: Intent = intent
        val bundleService = intent.getReferrer()
        tracker.trackPageView(bundleService)
    }
}
