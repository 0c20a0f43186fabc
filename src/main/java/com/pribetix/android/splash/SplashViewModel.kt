/*
 * Each call to centralizeInitializationWhenAppLaunch launches a coroutine in the view model's
 * scope. That coroutine sets isReady to true and then sends one SplashLaunchEventStart on events.
 * The job is kept so that cancelAllJobs can stop any that are still running.
 */
package com.pribetix.android.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Runs the app's start-up work once per launch, then tells the splash to start the app.
 */
class SplashViewModel : ViewModel() {

    private val ready = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = ready

    /**
     * Buffered, so the start event waits until something collects it; receiveAsFlow hands each
     * event to only one collector.
     */
    private val eventChannel = Channel<SplashLaunchEvent>(Channel.BUFFERED)
    val events: Flow<SplashLaunchEvent> = eventChannel.receiveAsFlow()

    private val jobs = mutableListOf<Job>()

    fun centralizeInitializationWhenAppLaunch() {
        jobs += viewModelScope.launch {
            ready.value = true
            eventChannel.send(SplashLaunchEventStart)
        }
    }

    fun cancelAllJobs() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
