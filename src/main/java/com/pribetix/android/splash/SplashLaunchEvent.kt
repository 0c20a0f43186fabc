package com.pribetix.android.splash

/** What SplashViewModel asks the splash to do once the app is initialised. */
sealed interface SplashLaunchEvent

object SplashLaunchEventStart : SplashLaunchEvent
