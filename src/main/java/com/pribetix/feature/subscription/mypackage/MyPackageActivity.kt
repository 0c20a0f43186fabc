package com.pribetix.feature.subscription.mypackage

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import edgetoedge.enableEdgeToEdge
import javax.inject.Inject
import mypackagegraph.MyPackageRouteGraph
import navigation.Navigator
import referrer.getReferrer

@AndroidEntryPoint
class MyPackageActivity : Hilt_MyPackageActivity() {

    @Inject
    lateinit var tracker: SubscriptionTracker

    @Inject
    lateinit var navigatorFactory: Navigator.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(true, this)
        super.onCreate(savedInstanceState)
        setContent {
            MyPackageRouteGraph(
                router = navigatorFactory(context = this),
                navigateUp = { onBackPressedDispatcher.onBackPressed() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val intent: Intent = intent
        // The referrer is read from the intent that launched this activity.
        val bundleService = getReferrer(intent)
        // Runs on every resume, so coming back to this screen from another one logs another page
        // view.
        tracker.trackPageView(bundleService)
    }
}
