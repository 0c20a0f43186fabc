/*
 * Shows the system splash screen until the view model reports ready, then opens MainActivity and
 * closes itself. onCreate installs the splash before super.onCreate and starts collecting view
 * model events. Only after that does it start app initialization. A start event picks the Premier
 * destination when the incoming intent URI passes isPremierDeeplink, and the default destination
 * otherwise. onDestroy cancels the view model's jobs.
 */
package com.pribetix.android.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.pribetix.android.v4.main.MainActivity
import kotlinx.coroutines.launch
import premier.Premier
import theme.DarkModeHelper

/**
 * Splash Screen for the app.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreen : Hilt_SplashScreen() {
    private val viewModel: SplashViewModel by viewModels()
    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash stays drawn for as long as isReady holds false.
        installSplashScreen().setKeepOnScreenCondition { !viewModel.isReady.value }
        DarkModeHelper.setDarkModeWhenRequested(true, this)

        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.events.collect(::handleLaunchEvent)
        }
        viewModel.centralizeInitializationWhenAppLaunch()
        // When the extra is absent, false is passed.
        Premier.setLimitGandiwaInApp(intent.getBooleanExtra("disable_gandiwa_in_app", false))
    }

    override fun onDestroy() {
        viewModel.cancelAllJobs()
        super.onDestroy()
    }

    private fun handleLaunchEvent(event: SplashLaunchEvent) {
        when (event) {
            is SplashLaunchEventStart -> {
                val launchIntent = MainActivity.LaunchIntentFactory.createIntent(
                    this,
                    "launched",
                    if (intent.data?.toString().orEmpty().toUri().isPremierDeeplink()) {
                        MainActivity.LaunchIntentFactory.Destination.Premier.PremierDestination
                    } else {
                        MainActivity.LaunchIntentFactory.Destination.DefaultDestination
                    },
                    false,
                )
                startActivity(launchIntent)
                // Finishing keeps the splash out of the back stack, so pressing back from
                // MainActivity does not return here.
                finish()
            }
        }
    }
}
