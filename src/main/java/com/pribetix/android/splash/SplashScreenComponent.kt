package com.pribetix.android.splash

/** What Hilt_SplashScreen.inject() asks of the activity component: it injects nothing. */
interface SplashScreenComponent
