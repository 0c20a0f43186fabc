package com.pribetix.android

import android.app.Application
import androidx.work.Configuration
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.android.watchlist.download.service.OfflineDownloadService
import com.jalsafen.videoplayer2.download.KmkDownloadConfig
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File

/**
 * The app's Application. The Hilt_ bases in the tree look their components up here, so it hands
 * out the hand-written singleton component of AppComponents.kt; the v2 screens read the v2
 * [ApplicationComponent] through [getInstance] and [getComponent].
 */
class VidioApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider,
    HasAndroidInjector {

    private val hiltComponent by lazy { SingletonComponentImpl() }

    private val v2Component: ApplicationComponent by lazy { ApplicationComponentImpl(this) }

    init {
        instance = this
    }

    override fun generatedComponent(): Any = hiltComponent

    override fun onCreate() {
        super.onCreate()
        // Offline downloads: the player's download manager hands them to the app's
        // download service; its callers and the player's offline playback need it set up first
        KmkDownloadManager.initialize(this, KmkDownloadConfig(File(filesDir, "downloads"), "", OfflineDownloadService::class.java))
    }

    /** WorkManager's setup: the workers are built by the singleton component. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(hiltComponent.workerFactory).build()

    private val androidInjector by lazy { dispatchingAndroidInjector(v2Component) }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    fun getComponent(): ApplicationComponent = v2Component

    companion object {
        private lateinit var instance: VidioApplication

        /** The running Application: v2 BaseActivity reads it in its constructor. */
        @JvmStatic
        fun getInstance(): VidioApplication = instance
    }
}
