package com.pribetix.android

import android.app.Activity
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.pribetix.android.widget.SportScheduleWidgetReceiver
import com.pribetix.android.widget.SportScheduleWidgetWorker
import di.SportScheduleWidgetReceiverInjector
import dispatcher.WidgetDispatcher
import domain.GetSportEvent
import com.pribetix.android.splash.SplashScreenComponent
import com.pribetix.android.v2.AuthManager
import com.pribetix.android.v2.SessionStore
import com.pribetix.android.v2.AuthenticationManager
import analytics.tracking.push.notification.PushNotificationTracker
import com.pribetix.identity.ui.login.fragment.LoginFragment
import com.pribetix.identity.ui.login.FacebookAuthenticator
import com.pribetix.identity.ui.login.GoogleAuthenticator
import com.pribetix.identity.ui.register.phonenumber.RegistrationActivity
import com.pribetix.identity.ui.register.phonenumber.RegistrationNavigator
import com.pribetix.identity.ui.register.phonenumber.RegistrationPresenter
import com.pribetix.identity.ui.resetpassword.ResetPasswordActivity
import com.pribetix.identity.ui.resetpassword.ResetPasswordApi
import com.pribetix.identity.ui.resetpassword.ResetPasswordPresenter
import com.pribetix.android.v4.forgotpassword.presentation.ForgotPasswordPresenter
import com.pribetix.android.v4.forgotpassword.view.ForgotPasswordActivity
import com.pribetix.android.user.changepassword.view.ChangePasswordActivity
import com.pribetix.android.user.password.presenter.ChangePasswordPresenter
import com.pribetix.platform.api.PasswordApi
import com.pribetix.platform.identity.api.LoginApi
import com.pribetix.android.v2.di.ActivityComponent as V2ActivityComponent
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.android.v4.survey.presentation.SurveyPresenterImpl
import com.pribetix.android.v2.view.NetworkErrorDialogFragment
import com.pribetix.android.api.VideoApi
import com.pribetix.android.dataaccess.VideoHelper
import com.pribetix.android.v2.editvideo.EditVideoFragment
import com.pribetix.database.internal.DatabaseHelper
import network.HttpClients
import com.pribetix.android.survey.ui.SurveyActivity
import com.pribetix.android.feedback.presentation.FeedbackPresenter
import com.pribetix.android.gamez.GamezActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Provider
import androidx.lifecycle.viewmodel.initializer
import survey.SurveyPresenter
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import androidx.lifecycle.ViewModel
import com.pribetix.android.user.profile.editprofile.EditProfileActivity
import com.pribetix.android.user.profile.editprofile.EditProfileActivity_GeneratedInjector
import com.pribetix.android.user.profile.editprofile.EditProfileViewModel
import com.pribetix.android.user.profile.editprofile.EditProfileViewModel_Factory
import com.pribetix.android.user.profile.editprofile.EditProfileViewModel_HiltModules
import com.pribetix.identity.api.profile.ProfileApi
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dispatcher.DispatcherProvider
import usecase.EditProfileUseCase

/*
 * The Hilt component graph, written by hand: the tree holds the Hilt_ bases and generated
 * factories, but not the components that Hilt's processor would write for the Application.
 */

class SingletonComponentImpl : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    SportScheduleWidgetReceiverInjector,
    // The share receiver and the continue-watching receiver
    injection.ShareBroadcastReceiver_GeneratedInjector, di.PlayEngageContinueWatchingBroadcastReceiver_GeneratedInjector,
    // The comment box's sticker box; the live chat's messages
    com.pribetix.android.watch.commentbox.view.StickerBox_GeneratedInjector,
    com.pribetix.android.watch.livestream.view.LiveChatMessages.Provider {

    // The live chat reads its conversation with the chat token the stored token is given
    override fun liveChatMessages(): com.pribetix.android.watch.livestream.view.LiveChatMessages {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        val tokenClient = HttpClients.okHttp { null }.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${v2.storedToken()}").build()) }.build()
        return com.pribetix.android.watch.livestream.view.LiveChatMessages(v2.userMoshiRetrofit.create(com.pribetix.chat.ChatApi::class.java),
            HttpClients.moshiRetrofit(tokenClient).create(com.pribetix.android.chat.ChatApiToken::class.java),
            com.pribetix.chat.data.websocket.model.ChatResponseMapperImpl(converter.ChatMetadataConverter()))
    }

    // The sticker box reads the sticker packs with the stored token
    override fun injectStickerBox(stickerBox: com.pribetix.android.watch.commentbox.view.StickerBox) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        stickerBox.databaseAccessor = storage.StickerDatabaseAccessor(storage.StickerSource(
            v2.userMoshiRetrofit.create(com.pribetix.android.watch.livestream.LiveStreamingDetailApi::class.java)))
        stickerBox.dispatcher = threading.StickerDispatcher()
        stickerBox.eventTracker = tracking.StickerEventTracker()
    }

    // The share receiver tracks into the app's analytics store; the continue-watching
    // receiver reads the app's watch history and the continue-watching section with the stored token
    override fun inject(receiver: com.pribetix.android.content.sharing.ShareBroadcastReceiver) {
        receiver.sendTracker = usecase.SendTrackerUseCase(VidioApplication.getInstance())
    }

    override fun injectPlayEngageContinueWatchingBroadcastReceiver(receiver: com.pribetix.android.playengage.PlayEngageContinueWatchingBroadcastReceiver) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        receiver.homeApi = v2.userMoshiRetrofit.create(com.pribetix.android.api.HomeApi::class.java)
        receiver.databaseHelper = com.pribetix.database.internal.DatabaseHelper(VidioApplication.getInstance())
    }

    // The widget's coroutine contexts, and the worker it schedules, built with its
    // collaborators (WorkManager's default factory knows only the two-argument constructor)
    private val widgetDispatcher by lazy { WidgetDispatcher() }

    override fun injectSportScheduleWidgetReceiver(receiver: SportScheduleWidgetReceiver) {
        receiver.dispatcher = widgetDispatcher
    }

    val workerFactory = object : WorkerFactory() {
        override fun createWorker(context: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == SportScheduleWidgetWorker::class.java.name) {
                SportScheduleWidgetWorker(context, workerParameters, GetSportEvent(), widgetDispatcher)
            } else null
    }

    // The newer player, a new one on each get(), as its module's generated factory makes it
    val vidioPlayerProvider: Provider<com.jalsafen.vidioplayer.api.VidioPlayer> by lazy {
        vidioPlayerFactory(VidioApplication.getInstance())
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl()
        }
}

class ActivityRetainedComponentImpl : ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity) = this
        override fun build(): ActivityComponent = ActivityComponentImpl()
    }
}

class ActivityComponentImpl : ActivityComponent, GeneratedComponent, SplashScreenComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    // The promoter referral form and the edit profile screen
    com.pribetix.android.settings.promoter.PromoterReferrerActivity_GeneratedInjector, EditProfileActivity_GeneratedInjector,
    com.pribetix.android.redirection.dynamiclinks.InternalDynamicLinksHandler_GeneratedInjector,
    com.pribetix.feature.identity.verification.email_update.EmailUpdateActivityComponent,
    com.pribetix.feature.identity.verification.InputPhoneNumberActivityComponent,
    com.pribetix.android.user.verification.ui.AgeAndGenderActivity_GeneratedInjector,
    com.pribetix.android.identity.ui.registration.RegistrationActivity_GeneratedInjector,
    // The search page (Hilt)
    com.pribetix.feature.discovery.search.SearchActivityComponent,
    // The web feedback form
    com.pribetix.android.feedback.SendFeedbackWebViewActivity_GeneratedInjector,
    // The notification screen (Compose)
    com.pribetix.feature.engagement.notification.NotificationActivityComponent,
    // My packages (Compose)
    com.pribetix.feature.subscription.mypackage.MyPackageActivityComponent,
    // A user's profile page (discovery), which has no injected fields
    com.pribetix.feature.discovery.userprofile.view.UserProfileActivityComponent,
    // The buy links
    com.pribetix.feature.subscription.deeplink.BuyMainPackageDeeplinkActivityComponent,
    com.pribetix.feature.subscription.deeplink.BuyMerchandiseDeeplinkActivityComponent,
    // The shorts feed
    com.pribetix.android.watch.shorts.ShortsActivityInjector,
    // The newer watch page
    com.pribetix.android.watch.newplayer.BaseWatchActivity_GeneratedInjector,
    com.pribetix.android.watch.newplayer.WatchActivityAutoPiP_GeneratedInjector {

    // The shorts feed: its view model over the feed API (with the signed-in user's token),
    // a new player and the analytics store; the like buttons' factory
    override fun injectShortsActivity(activity: com.pribetix.android.watch.shorts.ShortsActivity) {
        val app = VidioApplication.getInstance()
        val v2 = app.getComponent() as ApplicationComponentImpl
        val videos = usecase.GetVideoUseCase(HttpClients.ktor(v2.userOkHttp))
        activity.getVideoUseCase = videos
        activity.shortLikeViewModelFactory = v2.shortLikeViewModelFactory
        activity.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            initializer {
                com.pribetix.android.watch.shorts.ShortsViewModel(
                    com.pribetix.android.watch.shorts.ShortPlaybackTracker(usecase.SendTrackerUseCase(app)), videos,
                    (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get())
            }
        }
    }

    // The newer watch page: its presenter asks the server whether the content needs DRM;
    // its fragments (VOD, live) load the content with the stored token and play it in the newer player
    override fun inject(baseWatchActivity: com.pribetix.android.watch.newplayer.BaseWatchActivity) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        val gson = HttpClients.gsonRetrofit(HttpClients.okHttp { v2.storedToken() })
        val moshi = HttpClients.moshiRetrofit(HttpClients.okHttp { v2.storedToken() })
        val players = (VidioApplication.getInstance().generatedComponent() as SingletonComponentImpl).vidioPlayerProvider
        // the media session each fragment opens for its player
        val mediaSessions = com.jalsafen.vidioplayer.MediaSessionManagerImpl_Factory_Impl.createFactoryProvider(com.jalsafen.vidioplayer.MediaSessionManagerImpl_Factory
            .create(dagger.internal.InstanceFactory.create<Context>(VidioApplication.getInstance()))).get()
        baseWatchActivity.viewModelFactory = viewmodel.ViewModelFactory(mapOf(
            com.pribetix.android.watch.newplayer.WatchViewModel::class.java to Provider { com.pribetix.android.watch.newplayer.WatchViewModel() }))
        baseWatchActivity.presenter = com.pribetix.android.watch.newplayer.WatchPresenterImpl(
            gson.create(com.pribetix.android.watch.newplayer.WatchPresenterImpl.ContentApi::class.java)) {
            usecase.CheckDrmSupportUseCase().execute().blockingFirst()
        }
        baseWatchActivity.drmNotSupportPresenter = drm.DrmNotSupportPresenter()
        baseWatchActivity.crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        baseWatchActivity.appWatchPageCreateToFirstFrameRenderedTracer = tracing.WatchPageTracer()
        baseWatchActivity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                vod.VodWatchFragment::class.java to injector<vod.VodWatchFragment> {
                    it.player = players.get()
                    it.mediaSessions = mediaSessions
                    it.videoApi = gson.create(VideoApi::class.java)
                    it.relatedApi = gson.create(com.pribetix.android.v2.related.RelatedApi::class.java)
                    it.engagementApi = moshi.create(com.pribetix.platform.api.EngagementApi::class.java)
                    // the download button: signed in with a stored token; the page's DRM check; the space left under files/
                    it.hasActiveSubscription = usecase.CheckHasActiveSubscriptionUseCase(v2.userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java))
                    it.downloadPresenter = { isSubscriber ->
                        com.pribetix.android.watch.newplayer.avod.detail.download.DownloadPresenter({ v2.storedToken() != null }, isSubscriber,
                            { usecase.CheckDrmSupportUseCase().execute().blockingFirst() }, { baseWatchActivity.filesDir.usableSpace },
                            { com.jalsafen.videoplayer2.download.KmkDownloadManager.instance })
                    }
                },
                livestream.LiveStreamWatchFragment::class.java to injector<livestream.LiveStreamWatchFragment> {
                    it.player = players.get()
                    it.mediaSessions = mediaSessions
                    it.liveDetailService = com.pribetix.android.v2.watch.module.WatchComponent(gson).liveDetailService()
                    it.engagementApi = moshi.create(com.pribetix.platform.api.EngagementApi::class.java)
                    it.liveStreamingApi = gson.create(com.pribetix.android.v3.live.internal.LiveStreamingApi::class.java)
                    it.liveChatMessages = (VidioApplication.getInstance().generatedComponent() as SingletonComponentImpl).liveChatMessages()
                    // the buy bar: the live stream's packages, and those the user holds
                    it.productCatalogueApi = v2.userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)
                    it.mySubscriptionApi = v2.userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java)
                    // the capsules' reminders ask RestAPI, which goes to the server with the stored token
                    com.pribetix.kmm.api.jsonapi.Dependencies.instance.set(com.pribetix.kmm.api.jsonapi.Dependencies(
                        com.pribetix.kmm.api.request.ApiClient(HttpClients.ktor(HttpClients.okHttp { null }), network.AppApi.DEFAULT.address.trimEnd('/') + "/api/"),
                        com.pribetix.kmm.api.config.AuthenticationProvider { v2.storedToken() }, null))
                }), emptyMap())
    }

    override fun inject(watchActivityAutoPiP: com.pribetix.android.watch.newplayer.WatchActivityAutoPiP) {
        inject(watchActivityAutoPiP as com.pribetix.android.watch.newplayer.BaseWatchActivity)
        watchActivityAutoPiP.autoPiPPresenter = com.pribetix.android.watch.newplayer.AutoPiPPresenter()
        watchActivityAutoPiP.castContext = cast.CastStateProvider(
            com.pribetix.android.watch.chromecast.context.VidioCastContextImpl(com.google.android.gms.cast.framework.CastContext.getSharedInstance(watchActivityAutoPiP)))
    }

    override fun injectUserProfileActivity(activity: com.pribetix.feature.discovery.userprofile.view.UserProfileActivity) = Unit

    // The buy links hand their item to the Play purchase launcher; nothing to inject
    override fun injectActivity(activity: com.pribetix.feature.subscription.deeplink.BuyMainPackageDeeplinkActivity) = Unit
    override fun injectActivity(activity: com.pribetix.feature.subscription.deeplink.BuyMerchandiseDeeplinkActivity) = Unit

    // My packages reports its views and opens the catalogue from its page
    override fun injectActivity(activity: com.pribetix.feature.subscription.mypackage.MyPackageActivity) {
        activity.tracker = com.pribetix.feature.subscription.mypackage.SubscriptionTracker(activity.applicationContext)
        activity.navigatorFactory = navigation.Navigator.Factory { navigation.Navigator(it) }
    }

    // The notification screen (Compose) reads the signed-in user's inbox
    override fun injectNotificationActivity(activity: com.pribetix.feature.engagement.notification.NotificationActivity) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        activity.trackScreen = tracking.TrackScreenUseCase(activity.applicationContext)
        activity.composeDependenciesProvider = com.pribetix.feature.engagement.notification.ComposeDependenciesProvider(
            v2.userMoshiRetrofit.create(com.pribetix.gateway.api.pns.network.InboxNotificationApi::class.java)) { v2.storedToken() }
    }

    // The phone number screen, over the signed-in user's profile and phone APIs
    override fun injectInputPhoneNumberActivity(activity: com.pribetix.feature.identity.verification.InputPhoneNumberActivity) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        activity.presenter = dm.InputPhoneNumberPresenter(v2.profileApi, v2.retrofit().create(com.pribetix.android.v4.api.NewPhoneApi::class.java))
    }

    // The complete-profile screen, saved to the signed-in user's profile; its events go
    // to the plenty analytics store
    override fun inject(activity: com.pribetix.android.user.verification.ui.AgeAndGenderActivity) {
        val send = usecase.SendTrackerUseCase(activity.applicationContext)
        activity.presenter = agegender.AgeAndGenderPresenter((VidioApplication.getInstance().getComponent() as ApplicationComponentImpl).profileApi,
            com.pribetix.android.tracker.AgeGenderUpdateDialogTracker(object : analytics.UiTracker {
                override fun track(event: event.TrackerEvent) = send.send(event)
            }), schedulers.SchedulerProvider.Default)
    }

    // The registration screen (views) takes its view model from the MVVM screens' factory
    override fun injectRegistrationActivity(activity: com.pribetix.android.identity.ui.registration.RegistrationActivity) = Unit

    // The e-mail update screen, over the signed-in user's profile and confirmation APIs
    override fun injectEmailUpdateActivity(activity: com.pribetix.feature.identity.verification.email_update.EmailUpdateActivity) {
        val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
        activity.presenter = dm.EmailUpdatePresenter(v2.profileApi, v2.retrofit().create(com.pribetix.android.v4.api.NewPhoneApi::class.java))
    }

    // The search page takes its view model from the map below
    override fun injectSearchActivity(activity: com.pribetix.feature.discovery.search.SearchActivity) = Unit

    // Dynamic links opened from inside the app
    override fun injectInternalDynamicLinksHandler(internalDynamicLinksHandler: com.pribetix.android.redirection.dynamiclinks.InternalDynamicLinksHandler) {
        internalDynamicLinksHandler.dynamicLinksHandler = com.pribetix.android.redirection.dynamiclinks.DynamicLinksHandler()
    }

    // The promoter referral form sends its event to the app's analytics store
    override fun injectPromoterReferrerActivity(activity: com.pribetix.android.settings.promoter.PromoterReferrerActivity) {
        activity.sendTracker = usecase.SendTrackerUseCase(activity.applicationContext)
    }

    /** The Hilt view models of the built screens: the edit profile screen's; the web feedback form's. */
    override fun getHiltInternalFactoryFactory() =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            mapOf<Class<*>, Boolean>(EditProfileViewModel::class.java to EditProfileViewModel_HiltModules.KeyModule.provide(),
                com.pribetix.android.feedback.SendFeedbackViewModel::class.java to true,
                mypackagegraph.MyPackageViewModel::class.java to true,
                com.pribetix.feature.discovery.userprofile.UserProfileViewModel::class.java to true,
                com.pribetix.feature.discovery.search.SearchViewModel::class.java to true), ViewModelComponents)

    private object ViewModelComponents : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: dagger.hilt.android.ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
                val editProfile = EditProfileViewModel_Factory.create(
                    { EditProfileUseCase((VidioApplication.getInstance().getComponent() as ApplicationComponentImpl).profileApi, VidioApplication.getInstance().contentResolver) },
                    { DispatcherProvider() })
                // The web feedback form's feedback carries the signed-in user's token
                val sendFeedback = Provider<ViewModel> {
                    com.pribetix.android.feedback.SendFeedbackViewModel((VidioApplication.getInstance().getComponent() as ApplicationComponentImpl).userOkHttp)
                }
                // My packages, the signed-in user's
                val myPackages = Provider<ViewModel> {
                    mypackagegraph.MyPackageViewModel((VidioApplication.getInstance().getComponent() as ApplicationComponentImpl)
                        .userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java))
                }
                // A user's profile page (discovery), from the users API
                val userProfile = Provider<ViewModel> {
                    val v2 = VidioApplication.getInstance().getComponent() as ApplicationComponentImpl
                    val users = v2.retrofit().create(userprofile.UserProfileApi::class.java)
                    com.pribetix.feature.discovery.userprofile.UserProfileViewModel(usecase.UserDetailUseCaseImpl(users),
                        usecase.VideoIdFromCollectionUseCaseImpl(users),
                        auth.AuthenticationProvider { v2.signedInUserId()?.let { auth.Authentication(it) } },
                        tracking.PageTracker(VidioApplication.getInstance()), com.pribetix.utils.coroutines.CoroutineDispatcherProvider())
                }
                // The search page, over the search API (with the signed-in user's token)
                val search = Provider<ViewModel> {
                    com.pribetix.feature.discovery.search.SearchViewModel((VidioApplication.getInstance().getComponent() as ApplicationComponentImpl)
                        .userMoshiRetrofit.create(com.pribetix.platform.api.SearchAPI::class.java))
                }
                return mapOf(EditProfileViewModel::class.java to Provider<ViewModel> { editProfile.get() },
                    com.pribetix.feature.discovery.search.SearchViewModel::class.java to search,
                    com.pribetix.feature.discovery.userprofile.UserProfileViewModel::class.java to userProfile,
                    com.pribetix.android.feedback.SendFeedbackViewModel::class.java to sendFeedback,
                    mypackagegraph.MyPackageViewModel::class.java to myPackages)
            }

            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    // The edit profile screen has no injected fields (its view model comes from the map above)
    override fun injectEditProfileActivity(activity: EditProfileActivity) = Unit
}

/** The v2 screens' component: creates the real classes the v2 code is injected with. */
class ApplicationComponentImpl(private val application: VidioApplication) : ApplicationComponent, V2ActivityComponent {

    // The native feedback form, whose feedback carries the signed-in user's token
    override fun inject(activity: com.pribetix.android.feedback.presentation.FeedbackActivity) {
        activity.presenter = FeedbackPresenter(application, HttpClients.okHttp { storedToken() })
    }

    // The older v4 survey screen
    override fun inject(activity: com.pribetix.android.v4.survey.ui.SurveyActivity) {
        activity.presenter = SurveyPresenterImpl()
    }

    private val authManager by lazy { AuthManager(application, AuthenticationManager(databaseHelper)) }
    private val sessionStore by lazy { SessionStore() }

    override fun inject(fragment: NetworkErrorDialogFragment) {
        fragment.authManager = authManager
        fragment.session = sessionStore
    }

    // The app's database, the signed-in user stored in it, and the v2 APIs, whose
    // calls carry that user's token where they ask for it
    private val databaseHelper by lazy { DatabaseHelper(application) }
    private val gsonRetrofit by lazy {
        HttpClients.gsonRetrofit(HttpClients.okHttp { storedToken() })
    }

    internal fun storedToken(): String? =
        databaseHelper.readableDatabase.rawQuery("SELECT token FROM Authentication LIMIT 1", arrayOf()).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    override fun inject(fragment: EditVideoFragment) {
        fragment.videoApi = gsonRetrofit.create(VideoApi::class.java)
        fragment.databaseHelper = databaseHelper
        fragment.videoHelper = VideoHelper(databaseHelper)
    }

    // The e-mail sign-in, which stores the signed-in user in the app's database
    override fun inject(fragment: LoginFragment) {
        fragment.loginApi = gsonRetrofit.create(LoginApi::class.java)
        fragment.authenticationManager = AuthenticationManager(databaseHelper)
    }

    override fun inject(activity: RegistrationActivity) {
        activity.presenter = RegistrationPresenter(gsonRetrofit.create(LoginApi::class.java), AuthenticationManager(databaseHelper))
        activity.googleAuthenticator = GoogleAuthenticator()
        activity.facebookAuthenticator = FacebookAuthenticator()
        activity.navigator = RegistrationNavigator()
    }

    override fun inject(activity: ResetPasswordActivity) {
        activity.presenter = ResetPasswordPresenter(gsonRetrofit.create(ResetPasswordApi::class.java))
    }

    override fun inject(activity: ChangePasswordActivity) {
        activity.presenter = ChangePasswordPresenter(
            userMoshiRetrofit.create(PasswordApi::class.java))
    }

    // The signed-in user's profile at the server, for the edit profile screen
    val profileApi: ProfileApi by lazy { gsonRetrofit.create(ProfileApi::class.java) }

    // The older v4 edit profile screen
    override fun inject(activity: com.pribetix.android.v4.profile.editprofile.EditProfileActivityNew) {
        activity.presenter = com.pribetix.android.user.profile.editprofile.EditProfilePresenter(
            com.pribetix.domain.usecase.profile.EditProfileUseCase(com.pribetix.android.v4.profile.ProfileRepositoryImpl(profileApi)),
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.io())
        activity.viewFactory = com.pribetix.android.v2.DialogViewFactory()
        activity.mediaUtil = com.pribetix.android.util.MediaUtilImpl(activity)
    }

    // The signed-in user's OkHttp: its calls carry the stored token
    val userOkHttp by lazy { HttpClients.okHttp { storedToken() } }

    // The signed-in user's Moshi Retrofit: its calls carry the stored token
    val userMoshiRetrofit by lazy { HttpClients.moshiRetrofit(HttpClients.okHttp { storedToken() }) }

    override fun inject(activity: ForgotPasswordActivity) {
        activity.presenter = ForgotPasswordPresenter(gsonRetrofit.create(ResetPasswordApi::class.java), activity.resources)
    }

    // The v3 Google sign-in screen: the sign-in services and the account picker's intent
    override fun inject(activity: com.pribetix.android.v3.login.google.GoogleLoginActivity) {
        activity.loginManager = com.pribetix.android.controller.ServiceLoginManager(application, authManager)
        activity.intentProvider = com.pribetix.android.v3.login.google.GoogleSigninIntentProvider()
    }

    // The v2 sign-in screens: their router over the sign-in API (which stores each
    // sign-in in the app's database), the session, the plenty tracker and the app's preferences
    private val loginRouter by lazy {
        com.pribetix.android.v2.LoginRouter(gsonRetrofit.create(LoginApi::class.java), AuthenticationManager(databaseHelper),
            gsonRetrofit.create(com.pribetix.android.v2.watch.api.CommentApi::class.java))
    }

    override fun loginRouter() = loginRouter

    override fun loginManager2() = com.pribetix.android.domain.LoginManager2(AuthenticationManager(databaseHelper))

    override fun plentyTracker() = com.jalsafen.plentylib.PlentyTracker(application)

    override fun preferences(): android.content.SharedPreferences =
        android.preference.PreferenceManager.getDefaultSharedPreferences(application)

    // The home tab's sections, asked for with the signed-in user's token
    override fun inject(fragment: com.pribetix.android.home.view.HomeSectionsFragment) {
        fragment.homeApi = userMoshiRetrofit.create(com.pribetix.android.api.HomeApi::class.java)
    }

    // The search page: hints, suggestions and results from the search API
    override fun inject(activity: com.pribetix.android.search.SearchActivity) {
        val searchApi = userMoshiRetrofit.create(com.pribetix.platform.api.SearchAPI::class.java)
        activity.presenter = searchpage.SearchPresenter(
            userMoshiRetrofit.create(com.pribetix.platform.api.SearchSuggestionApi::class.java),
            userMoshiRetrofit.create(com.pribetix.platform.api.TrendingApi::class.java))
        activity.fragmentFactory = searchpage.SearchFragmentFactory()
        val results = injector<searchpage.SearchResultFragment> { it.searchApi = searchApi }
        activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf(searchpage.SearchResultFragment::class.java to results, searchpage.SearchDetailFragment::class.java to results),
            emptyMap())
    }

    // A content profile's page, read from the content profile API
    override fun inject(activity: com.pribetix.android.content.profile.ui.ContentProfileActivity) {
        val api = userMoshiRetrofit.create(com.pribetix.platform.api.ContentProfileJsonApi::class.java)
        activity.presenter = contentprofile.ContentProfilePresenter()
        activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf(contentprofile.ContentProfileFragment::class.java to injector<contentprofile.ContentProfileFragment> { it.api = api }),
            emptyMap())
    }

    // The videos of a tag; the screen itself has nothing to inject, its results
    // read the v2 search API
    override fun inject(activity: com.pribetix.android.v2.search.SearchByTagActivity) = Unit

    override fun inject(fragment: com.pribetix.android.v3.search.SearchResultsFragment) {
        fragment.searchApi = com.pribetix.android.v2.search.api.SearchModule().providesSearchApi(gsonRetrofit)
    }

    override fun galleryPresenter(): com.pribetix.android.v2.analytics.GalleryPresenter = analytics

    // A genre's films, from the premier VOD API
    override fun inject(activity: com.pribetix.android.v4.genreindex.ui.GenreIndexActivity) {
        activity.presenter = com.pribetix.android.v4.genreindex.presentation.GenreIndexPresenter(
            userMoshiRetrofit.create(com.pribetix.platform.api.VodPremierApi::class.java))
    }

    // The inbox of the signed-in user
    override fun inject(activity: com.pribetix.android.notification.NotificationActivity) {
        activity.screenViewTracker = tracking.ScreenViewTracker(application)
        activity.presenter = com.pribetix.android.notification.NotificationPresenter(
            userMoshiRetrofit.create(com.pribetix.gateway.api.pns.network.InboxNotificationApi::class.java),
            { storedToken() },
            { androidx.core.app.NotificationManagerCompat.from(application).areNotificationsEnabled() })
    }

    // The v2 feedback form, its issues read from the server's app issues
    override fun inject(activity: com.pribetix.android.feedback.v2.SendFeedbackActivity) {
        val client = HttpClients.okHttp { storedToken() }
        activity.presenter = com.pribetix.android.feedback.v2.SendFeedbackPresenter(
            HttpClients.moshiRetrofit(client).create(com.pribetix.platform.api.AppIssueApi::class.java), client)
    }

    // The gallery and the upload form; their analytics hits go to the GA tracker
    private val analytics by lazy { com.pribetix.android.v2.analytics.GalleryPresenter(com.google.android.gms.analytics.Tracker()) }

    override fun inject(activity: com.pribetix.android.v2.gallery.GalleryActivity) {
        activity.presenter = analytics
    }

    override fun inject(activity: com.pribetix.android.v2.upload.UploadActivity) {
        val authentication = AuthenticationManager(databaseHelper)
        activity.setDependencies(analytics, sessionStore, gsonRetrofit.create(com.pribetix.android.api.UserApi::class.java),
            com.pribetix.android.dataaccess.ProfileHelper(databaseHelper, authentication), databaseHelper,
            gsonRetrofit.create(com.pribetix.android.api.GroupApi::class.java), com.pribetix.android.v2.editprofile.ProfileEditor(), authentication)
    }

    // The live broadcast, published by the device's encoder
    override fun inject(fragment: com.pribetix.android.v3.broadcaster.BroadcastFragment) {
        fragment.api = gsonRetrofit.create(com.pribetix.android.v3.broadcaster.BroadcasterApi::class.java)
        fragment.encoder = live.encoder.LiveEncoder()
    }

    // The short-video recorder: segments under the app's files, hits to the GA tracker
    override fun getModule() = com.pribetix.android.v2.recorder.RecorderModule(application, analytics, preferences())

    override fun plus(module: com.pribetix.android.v2.recorder.RecorderModule) = com.pribetix.android.v2.recorder.RecorderComponent(module)

    // The v2 comment form, posting as the stored user
    override fun inject(fragment: com.pribetix.android.v2.comment.PostCommentFragment) {
        val commentApi = gsonRetrofit.create(com.pribetix.android.v2.watch.api.CommentApi::class.java)
        fragment.initDependencies(loginRouter,
            com.pribetix.android.tracking.analytics.AnalyticsTracker(), commentApi)
    }

    override fun createWatchComponent() = com.pribetix.android.v2.watch.module.WatchComponent(gsonRetrofit)

    // The v2 watch page: its APIs on the Retrofit that carries the stored token, the
    // app's database, and a watch controller per page
    override fun inject(fragment: com.pribetix.android.v2.watch.view.VideoDetailFragment) {
        fragment.init(gsonRetrofit.create(com.pribetix.android.v2.watch.api.WatchApi::class.java), sessionStore,
            gsonRetrofit.create(com.pribetix.android.v2.related.RelatedApi::class.java),
            gsonRetrofit.create(com.pribetix.android.v2.watch.api.PlaylistApi::class.java),
            com.pribetix.android.tracking.analytics.AnalyticsTracker(),
            object : com.pribetix.android.v2.watch.api.CommentApi by gsonRetrofit.create(com.pribetix.android.v2.watch.api.CommentApi::class.java) {
                override fun commentEvents() = com.pribetix.android.v2.watch.api.CommentApi.POSTED
            }, databaseHelper, gsonRetrofit,
            gsonRetrofit.create(com.pribetix.android.v2.contest.ContestApi::class.java), plentyTracker(),
            com.pribetix.android.data.AppPreferences(preferences()), analytics)
    }

    override fun vidioService(): com.pribetix.android.api.VidioService = gsonRetrofit.create(com.pribetix.android.api.VidioService::class.java)

    override fun videoHelper() = VideoHelper(databaseHelper)

    override fun databaseHelper() = databaseHelper

    override fun playerConfig() = com.pribetix.android.v3.PlayerConfig.create()

    override fun watchController() = com.pribetix.android.v3.watch.WatchController()

    // The shorts' like button (its Hilt screen is not in the tree): the assisted factory
    // Hilt would write, with the like API on the ktor client that carries the stored token
    val shortLikeViewModelFactory = object : com.pribetix.android.watch.shorts.compose.fluid.ShortLikeViewModel.ShortLikeViewModelFactory {
        override fun create(item: com.pribetix.android.fluid.watchpage.domain.FluidComponent.EngagementBarItem.Like) =
            com.pribetix.android.watch.shorts.compose.fluid.ShortLikeViewModel(item,
                com.pribetix.kmm.fluidwatch.api.FluidWatchLikeApi(HttpClients.ktor(HttpClients.okHttp { null }),
                    network.ApplyAuthenticationHeader { storedToken() }),
                authManager, com.pribetix.utils.coroutines.CoroutineDispatcherProvider())
    }

    // The content preferences asked for at onboarding
    override fun inject(activity: com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity) {
        activity.presenter = presentation.ContentPreferencePresenter(
            userMoshiRetrofit.create(com.pribetix.platform.api.ContentPreferenceApi::class.java),
            { storedToken() != null },
            activity.intent.getStringExtra("referrer").orEmpty())
    }
    override fun retrofit(): retrofit2.Retrofit = gsonRetrofit

    // The package catalogue, from the signed-in Moshi Retrofit; the remote config is Firebase's
    // before a fetch (no value fetched: 0, "", features off), handed out through the override whose
    // file replaces its values when the system property asks for it
    private val remoteConfig = com.pribetix.android.remoteconfig.OverridableRemoteConfig(application, object : com.pribetix.android.v3.RemoteConfig {
        override fun initialize() {}
        override fun getLong(name: String) = 0L
        override fun getString(name: String) = ""
        override fun isFeatureEnabled(name: String) = false
        override fun getAvailableHosts() = emptyList<String>()
    })
    override fun remoteConfig() = remoteConfig

    fun inject(activity: com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity) {
        val products = userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)
        val subscriptions = userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java)
        val purchases = billing.InAppPurchaseHandler()
        val presenter = com.pribetix.android.subscription.catalog.presentation.ProductCatalogPresenter(
            usecase.LoadProductCatalogUseCase(products),
            usecase.GeoBlockChecker(remoteConfig, HttpClients.okHttp { null }),
            login.CheckIsUserLoggedInUseCase { storedToken() },
            usecase.CheckDrmSupportUseCase(),
            usecase.ContentAccessUseCase(products, subscriptions),
            usecase.CheckHasActiveSubscriptionUseCase(subscriptions),
            tracking.ProductCatalogTracker(application),
            purchases,
            remoteConfig,
            schedulers.SchedulerProvider.Default)
        com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity_MembersInjector.create(
            { f10.ConnectivityNetworkStatusProvider(application) }, { presenter },
            { tracking.ScreenViewTracker(application) }, { purchases }).injectMembers(activity)
    }

    // The package catalogue of subscription/catalogue, on the same use cases as the one above
    fun inject(activity: com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity) {
        val products = userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)
        val subscriptions = userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java)
        val presenter = com.pribetix.android.subscription.catalogue.presentation.ProductCataloguePresenter(
            com.pribetix.domain.usecase.LoadProductCatalogueUseCase(usecase.LoadProductCatalogUseCase(products), products),
            usecase.GeoBlockChecker(remoteConfig, HttpClients.okHttp { null }),
            login.CheckIsUserLoggedInUseCase { storedToken() },
            usecase.CheckDrmSupportUseCase(),
            usecase.ContentAccessUseCase(products, subscriptions),
            tracking.ProductCatalogTracker(application),
            schedulers.SchedulerProvider.Default)
        com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity_MembersInjector.create(
            { f10.ConnectivityNetworkStatusProvider(application) }, { presenter },
            { tracking.ScreenViewTracker(application) }).injectMembers(activity)
    }

    // The paywall bridge reads the local web-paywall switch from the app's preferences
    fun inject(activity: com.pribetix.android.subscription.paywall.BridgePaywallWebViewOrNative) {
        activity.sharedPreferences = preferences()
        activity.remoteConfig = remoteConfig
    }

    // The user's vouchers and the promos, through the voucher API as the signed-in
    // user; the voucher gateway asks first whether a user is signed in
    private val voucherApi by lazy { userMoshiRetrofit.create(com.pribetix.platform.api.VoucherApi::class.java) }
    private val signedIn = object : d70.AuthenticationGateway {
        override fun authenticate() = io.reactivex.Maybe.fromCallable<Boolean> { storedToken()?.let { true } }
    }

    fun inject(activity: com.pribetix.android.voucher.ui.MyVoucherActivity) {
        activity.presenter = com.pribetix.android.vouchers.presentation.MyVoucherPresenter(voucherApi,
            com.pribetix.platform.gateway.VoucherGatewayImpl(signedIn, voucherApi), signedIn,
            userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java), schedulers.SchedulerProvider.Default)
    }

    fun inject(activity: com.pribetix.android.voucher.promo.ui.VoucherPromoActivity) {
        activity.tracker = com.pribetix.android.voucher.promo.presentation.VoucherTracker(application)
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
            DispatchingAndroidInjector_Factory.newInstance(mapOf(com.pribetix.android.voucher.promo.ui.PromoListFragment::class.java to
                injector<com.pribetix.android.voucher.promo.ui.PromoListFragment> { it.voucherApi = voucherApi }), emptyMap()))
    }

    // Checkout of a package on sale, paid through the billing stand-in; with a voucher, its order
    // paid on the payment page, or the package activated by the voucher
    fun inject(activity: com.pribetix.android.subscription.checkout.CheckoutActivity) {
        val purchases = billing.InAppPurchaseHandler()
        activity.inAppPurchaseHandler = purchases
        activity.remoteConfig = remoteConfig
        val products = userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)
        activity.presenter = com.pribetix.android.subscription.checkout.CheckoutPresenter(
            usecase.LoadProductCatalogUseCase(products), products,
            voucherApi, com.pribetix.platform.gateway.VoucherGatewayImpl(signedIn, voucherApi),
            userMoshiRetrofit.create(com.pribetix.android.v4.checkout.CheckoutApi::class.java),
            userMoshiRetrofit.create(paymentweb.PaymentApi::class.java), purchases, { storedToken() != null }, ::signedInUserId,
            schedulers.SchedulerProvider.Default)
    }

    // The older package list, signed in or not, from the packages on sale
    fun inject(activity: com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity) {
        com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity_MembersInjector.injectPresenter(activity,
            com.pribetix.android.v4.productcatalogue.presentation.ProductCataloguePresenter(
                usecase.LoadProductCatalogUseCase(userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)),
                usecase.GeoBlockChecker(remoteConfig, HttpClients.okHttp { null }), { storedToken() != null },
                tracking.ProductCatalogTracker(application)))
    }

    // The older checkout: a package on sale, a voucher off its total, its order paid on the older payment page
    fun inject(activity: com.pribetix.android.v4.checkout.CheckoutActivity) {
        activity.presenter = com.pribetix.android.v4.checkout.CheckoutPresenter(
            usecase.LoadProductCatalogUseCase(userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)),
            voucherApi, userMoshiRetrofit.create(com.pribetix.platform.api.MySubscriptionApi::class.java),
            userMoshiRetrofit.create(com.pribetix.android.v4.checkout.CheckoutApi::class.java), { storedToken() != null })
    }

    // The older marketing page: the page the intent's data names; its buy links find the package among those on sale
    override fun inject(activity: com.pribetix.android.v4.marketing.ui.MarketingActivity) {
        activity.presenter = com.pribetix.android.v4.marketing.presentation.MarketingPresenterImpl(activity.intent?.dataString,
            usecase.LoadProductCatalogUseCase(userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)))
    }

    // The older payment page's presenter, over the signed-in user's payment and transaction APIs
    val paymentComponent = com.pribetix.android.feature.payment.PaymentInjector.Component {
        it.presenter = com.pribetix.android.v4.payment.presentation.PaymentPresenter(userMoshiRetrofit.create(paymentweb.PaymentApi::class.java),
            userMoshiRetrofit.create(com.pribetix.platform.api.MySubscriptionApi::class.java))
    }

    // The Play purchase launcher of a package, bought through the billing stand-in
    fun inject(activity: com.pribetix.android.subscription.checkout.GpbLauncherActivity) {
        val purchases = billing.InAppPurchaseHandler()
        activity.navigator = purchase.PurchaseNavigator(purchases)
        activity.viewModelsFactory = object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = com.pribetix.android.subscription.checkout.CheckoutViewModel(
                usecase.LoadProductCatalogUseCase(userMoshiRetrofit.create(com.pribetix.platform.api.ProductCatalogueApi::class.java)),
                purchases, { storedToken() != null }, ::signedInUserId, activity.getString(com.pribetix.android.R.string.error_failed_gpb_payment),
                activity.getString(com.pribetix.android.R.string.product_not_on_sale),
                schedulers.SchedulerProvider.Default,
                // the form request names its path from api/ on
                HttpClients.ktor(userOkHttp, network.AppApi(network.AppApi.DEFAULT.address.trimEnd('/') + "/api")),
                com.pribetix.kmm.api.request.GetPersonalDataFormRequest(network.ApplyAuthenticationHeader { storedToken() })) as T
        }
    }

    // The signed-in user's id, null when signed out
    fun signedInUserId(): Long? = AuthenticationManager(databaseHelper).authentication?.profile?.id()

    // Push notification actions, recorded in the plenty store
    override fun pushNotificationTracker() = PushNotificationTracker(plentyTracker())
}

/**
 * dagger-android's injector for the screens built on it (DaggerAppCompatActivity,
 * AndroidInjection.inject): a hand-written map from each screen's class to the factory of its
 * injector.
 */
fun dispatchingAndroidInjector(v2: ApplicationComponent): DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(
    mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
        SurveyActivity::class.java to injector<SurveyActivity> { it.presenter = SurveyPresenter() },
        // The full-screen watch page; its page (VideoDetailFragment) is injected by the v2 component
        com.pribetix.android.v4.videoplayerfullscreen.ui.VideoPlayerFullScreenActivity::class.java to
            injector<com.pribetix.android.v4.videoplayerfullscreen.ui.VideoPlayerFullScreenActivity> {
                it.dispatcherFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            },
        GamezActivity::class.java to injector<GamezActivity> { },
        // The voucher-to-watch screen redeems the code for the signed-in user
        com.pribetix.android.watch.newplayer.VoucherToWatchActivity::class.java to
            injector<com.pribetix.android.watch.newplayer.VoucherToWatchActivity> {
                it.presenter = voucher.VoucherToWatchPresenter(
                    (v2 as ApplicationComponentImpl).userMoshiRetrofit.create(com.pribetix.platform.api.VoucherApi::class.java))
                it.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            },
        // The partner page
        com.pribetix.android.gamez.PartnerWebViewActivity::class.java to
            injector<com.pribetix.android.gamez.PartnerWebViewActivity> { it.presenter = com.pribetix.android.gamez.PartnerWebViewPresenter() },
        com.pribetix.identity.ui.login.LoginActivity::class.java to
            injector<com.pribetix.identity.ui.login.LoginActivity> { },
        RegistrationActivity::class.java to injector<RegistrationActivity> { v2.inject(it) },
        ResetPasswordActivity::class.java to injector<ResetPasswordActivity> { v2.inject(it) },
        com.pribetix.android.user.changepassword.view.ChangePasswordActivity::class.java to
            injector<com.pribetix.android.user.changepassword.view.ChangePasswordActivity> { v2.inject(it) },
        // The shops that sell vouchers
        com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity::class.java to
            injector<com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity> {
                it.presenter = com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailPresenter(
                    HttpClients.moshiRetrofit(HttpClients.okHttp { null }).create(com.pribetix.platform.api.ProductCatalogueApi::class.java))
            },
        com.pribetix.android.search.SearchActivity::class.java to
            injector<com.pribetix.android.search.SearchActivity> { v2.inject(it) },
        com.pribetix.android.content.profile.ui.ContentProfileActivity::class.java to
            injector<com.pribetix.android.content.profile.ui.ContentProfileActivity> { v2.inject(it) },
        // The older search page: suggestions and results by section from the search API
        com.pribetix.android.v4.search.SearchActivity::class.java to
            injector<com.pribetix.android.v4.search.SearchActivity> {
                val retrofit = (v2 as ApplicationComponentImpl).userMoshiRetrofit
                val useCase = com.pribetix.domain.usecase.SearchUseCase(retrofit.create(com.pribetix.platform.api.SearchAPI::class.java))
                it.presenter = com.pribetix.android.v4.search.SearchPresenterImpl(retrofit.create(com.pribetix.platform.api.SearchSuggestionApi::class.java))
                it.tracker = com.pribetix.android.tracker.SearchPageTracker(it.applicationContext)
                it.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
                    mapOf(com.pribetix.android.v4.search.SearchResultFragment::class.java to
                        injector<com.pribetix.android.v4.search.SearchResultFragment> { f -> f.searchUseCase = useCase },
                        com.pribetix.android.v4.search.SectionResultFragment::class.java to
                        injector<com.pribetix.android.v4.search.SearchResultFragment> { f -> f.searchUseCase = useCase }),
                    emptyMap())
            },
        // The older film page, a film's content profile
        com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity::class.java to
            injector<com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity> {
                val api = (v2 as ApplicationComponentImpl).userMoshiRetrofit.create(com.pribetix.platform.api.ContentProfileJsonApi::class.java)
                it.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(
                    mapOf(com.pribetix.android.v4.movieprofile.ui.MovieProfileFragment::class.java to
                        injector<com.pribetix.android.v4.movieprofile.ui.MovieProfileFragment> { f -> f.api = api }),
                    emptyMap())
            },
        com.pribetix.android.notification.NotificationActivity::class.java to
            injector<com.pribetix.android.notification.NotificationActivity> { v2.inject(it) },
        com.pribetix.android.feedback.v2.SendFeedbackActivity::class.java to
            injector<com.pribetix.android.feedback.v2.SendFeedbackActivity> { v2.inject(it) },
        com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity::class.java to
            injector<com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity> { v2.inject(it) },
        com.pribetix.android.allaccess.LoginAllAccessActivity::class.java to
            injector<com.pribetix.android.allaccess.LoginAllAccessActivity> {
                it.presenter = allaccess.LoginAllAccessPresenter(v2.retrofit().create(allaccess.AllAccessApi::class.java))
            },
        // My packages and a purchase's transaction info
        com.pribetix.android.subscription.presentation.MySubscriptionActivity::class.java to
            injector<com.pribetix.android.subscription.presentation.MySubscriptionActivity> {
                it.presenter = mysubscription.MySubscriptionPresenter((v2 as ApplicationComponentImpl).userMoshiRetrofit
                    .create(com.pribetix.android.api.MySubscriptionApi::class.java))
                it.screenViewTracker = tracking.ScreenViewTracker(it.applicationContext)
                it.gaTracker = tracking.GaTracker(it.applicationContext, "my_package")
            },
        com.pribetix.android.transaction.info.TransactionInfoActivity::class.java to
            injector<com.pribetix.android.transaction.info.TransactionInfoActivity> {
                it.api = (v2 as ApplicationComponentImpl).userMoshiRetrofit.create(com.pribetix.platform.api.MySubscriptionApi::class.java)
                it.subscriptions = v2.userMoshiRetrofit.create(com.pribetix.android.api.MySubscriptionApi::class.java)
            },
        // The payment web page of a transaction
        com.pribetix.android.payment.ui.PaymentActivity::class.java to
            injector<com.pribetix.android.payment.ui.PaymentActivity> {
                val retrofit = (v2 as ApplicationComponentImpl).userMoshiRetrofit
                it.presenter = paymentweb.PaymentPresenter(retrofit.create(paymentweb.PaymentApi::class.java),
                    retrofit.create(com.pribetix.platform.api.MySubscriptionApi::class.java))
            },
        com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity::class.java to
            injector<com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity::class.java to
            injector<com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        com.pribetix.android.subscription.paywall.BridgePaywallWebViewOrNative::class.java to
            injector<com.pribetix.android.subscription.paywall.BridgePaywallWebViewOrNative> { (v2 as ApplicationComponentImpl).inject(it) },
        // Checkout, my vouchers and the promo page
        com.pribetix.android.subscription.checkout.CheckoutActivity::class.java to
            injector<com.pribetix.android.subscription.checkout.CheckoutActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        // The older package list
        com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity::class.java to
            injector<com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        com.pribetix.android.v4.checkout.CheckoutActivity::class.java to
            injector<com.pribetix.android.v4.checkout.CheckoutActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        // The Play purchase launcher
        com.pribetix.android.subscription.checkout.GpbLauncherActivity::class.java to
            injector<com.pribetix.android.subscription.checkout.GpbLauncherActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        com.pribetix.android.voucher.ui.MyVoucherActivity::class.java to
            injector<com.pribetix.android.voucher.ui.MyVoucherActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        com.pribetix.android.voucher.promo.ui.VoucherPromoActivity::class.java to
            injector<com.pribetix.android.voucher.promo.ui.VoucherPromoActivity> { (v2 as ApplicationComponentImpl).inject(it) },
        // Another user's profile page: the user its intent names, follow through UserApi
        com.pribetix.android.user.UserActivity::class.java to
            injector<com.pribetix.android.user.UserActivity> {
                val id = it.intent.getLongExtra(".user_id", -1L)
                it.identity = if (id > 0) userprofile.UserIdentity.Id(id) else userprofile.UserIdentity.Invalid
                it.presenter = userprofile.UserPresenter(v2.retrofit().create(userprofile.UserProfileApi::class.java),
                    v2.retrofit().create(com.pribetix.android.api.UserApi::class.java),
                    (v2 as ApplicationComponentImpl)::signedInUserId)
            },
        // The signed-in user's referral code and rewards
        com.pribetix.android.user.referral.ui.ReferralActivity::class.java to
            injector<com.pribetix.android.user.referral.ui.ReferralActivity> {
                val app = v2 as ApplicationComponentImpl
                it.presenter = com.pribetix.android.user.referrals.presentation.ReferralPresenter(
                    app.userMoshiRetrofit.create(com.pribetix.platform.api.ReferralApi::class.java),
                    app.userMoshiRetrofit.create(com.pribetix.platform.api.jsonapi.ReferralRewardsApi::class.java),
                    { app.signedInUserId() != null })
                it.shareCapabilities = com.pribetix.android.content.sharing.SharingCapabilities()
            },
        // The age and gender dialog, saved to the signed-in user's profile; its events
        // go to the plenty analytics store
        com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity::class.java to
            injector<com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity> {
                val send = usecase.SendTrackerUseCase(it.applicationContext)
                it.presenter = agegender.AgeGenderUpdatePresenter((v2 as ApplicationComponentImpl).profileApi,
                    com.pribetix.android.tracker.AgeGenderUpdateDialogTracker(object : analytics.UiTracker {
                        override fun track(event: event.TrackerEvent) = send.send(event)
                    }))
            },
        // A category's (or the live category's) sections
        com.pribetix.android.v4.category.NewCategoryActivity::class.java to
            injector<com.pribetix.android.v4.category.NewCategoryActivity> {
                it.presenter = com.pribetix.android.v4.category.presenter.NewCategoryPresenter(
                    (v2 as ApplicationComponentImpl).userMoshiRetrofit.create(com.pribetix.android.v4.category.presenter.CategoryApi::class.java),
                    com.google.android.gms.analytics.Tracker())
                it.contentNavigator = com.pribetix.android.v4.home.ContentNavigator(it, "category")
            },
        // The older live index
        com.pribetix.android.v4.category.LiveIndexActivity::class.java to
            injector<com.pribetix.android.v4.category.LiveIndexActivity> {
                it.presenter = com.pribetix.android.v4.category.presenter.LiveIndexPresenterImpl(
                    (v2 as ApplicationComponentImpl).userMoshiRetrofit.create(com.pribetix.android.v4.category.presenter.CategoryApi::class.java))
            },
    ),
    emptyMap(),
)

private fun <T> injector(inject: (T) -> Unit): Provider<AndroidInjector.Factory<*>> =
    Provider { AndroidInjector.Factory<T> { AndroidInjector { instance -> inject(instance) } } }

// The view models of the MVVM screens (misc.BaseActivityMVVM), over the signed-in
// user's APIs; any other view model is made by the screen's own factory
fun mvvmViewModelFactory(fallback: androidx.lifecycle.ViewModelProvider.Factory): androidx.lifecycle.ViewModelProvider.Factory =
    object : androidx.lifecycle.ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T {
            val retrofit = VidioApplication.getInstance().getComponent().retrofit()
            @Suppress("UNCHECKED_CAST")
            return when (modelClass) {
                com.pribetix.android.user.following.presentation.FollowingViewModel::class.java ->
                    com.pribetix.android.user.following.presentation.FollowingViewModel(
                        retrofit.create(com.pribetix.platform.api.FollowingApi::class.java)) as T
                // The sign-in and registration screens (Compose)
                loginscreen.LoginViewModel::class.java -> loginscreen.LoginViewModel(retrofit.create(LoginApi::class.java),
                    AuthenticationManager(DatabaseHelper(VidioApplication.getInstance())), VidioApplication.getInstance().getComponent().loginRouter(),
                    com.pribetix.identity.external.login.PhoneNumberAuthenticationImpl(retrofit.create(LoginApi::class.java))) as T
                registrationscreen.RegistrationViewModel::class.java -> registrationscreen.RegistrationViewModel(retrofit.create(LoginApi::class.java),
                    AuthenticationManager(DatabaseHelper(VidioApplication.getInstance())), VidioApplication.getInstance().getComponent().loginRouter()) as T
                else -> fallback.create(modelClass, extras)
            }
        }
    }

// The newer player's graph: the generated factory of VidioPlayerModule.provideVidioPlayer
// with the parts the app gives it (the device's DRM level, the player config, the CDN's HTTP client)
internal fun vidioPlayerFactory(context: Context): Provider<com.jalsafen.vidioplayer.api.VidioPlayer> {
    val module = com.jalsafen.vidioplayer.di.VidioPlayerModule()
    val config = com.jalsafen.vidioplayer.api.VidioPlayerConfig(
        playbackPolicy = object : com.jalsafen.vidioplayer.api.PlaybackPolicy { override fun isInStreamAdsEnabled() = true },
        frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0,
        // the IMA SDK's own timeouts for the VAST document and the ad media
        vastLoadTimeoutMs = 5_000, vastMediaLoadTimeoutMs = 8_000,
    )
    val mediaDrm = object : com.jalsafen.vidioplayer.api.VidioMediaDrmProvider {
        override val maxSecurityLevel: String by lazy {
            runCatching { android.media.MediaDrm(androidx.media3.common.C.WIDEVINE_UUID).use { it.getPropertyString("securityLevel") } }
                .getOrDefault("L3")
        }
        override fun isForcedToL3() = false
    }
    fun <T> of(value: T) = dagger.internal.InstanceFactory.create(value)
    val contextProvider = of(context)
    val configProvider = of(config)
    val http = com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideHttpDataSourceFactoryFactory.create(module, of(okhttp3.OkHttpClient()))
    val dataSources = com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(module, contextProvider, http)
    val codecPolicy = com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy_Factory.create(configProvider)
    val forcedToL3Policy = dagger.internal.DoubleCheck.provider(com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy_Factory.create(of(mediaDrm)))
    // each player's own part of the graph: the holder of the video it plays, and its track selector,
    // limited to the size that video may play at
    return Provider {
        val currentVideo = of(com.jalsafen.vidioplayer.api.CurrentVideoHolder())
        val trackSelector = com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory`.create(module,
            com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory`.create(module, currentVideo,
                of(com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl.Factory { com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl(config, forcedToL3Policy.get(), it) })),
            of(fs.c_2.a_2(context)))
        com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideVidioPlayer$vidioplayer_releaseFactory`.create(
            module, contextProvider, configProvider,
            of(fs.InnerPlayerFactory(context, config)),
            of(fs.VidioEventManagerFactory()),
            of(com.jalsafen.vidioplayer.api.TrackControllerImpl.Factory { com.jalsafen.vidioplayer.api.TrackControllerImpl(it) }),
            // a finished download plays from the offline download manager's request, in its tracks
            of(com.jalsafen.vidioplayer.internal.MediaItemCreator(com.jalsafen.videoplayer2.download.KmkDownloadManager.getExoDownloadManager())),
            of(com.jalsafen.vidioplayer.api.TrackResolutionMapImpl()),
            of(com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl.Factory { com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl(it) }),
            forcedToL3Policy,
            of(com.jalsafen.vidioplayer.internal.utils.VidioDrmManager.Factory { drm, level -> com.jalsafen.vidioplayer.internal.utils.VidioDrmManager(drm, level) }),
            of(mediaDrm),
            of(com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl.Factory { com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl(it) }),
            of(com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl.Factory { com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl(it) }),
            of(com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl.Factory { com.jalsafen.vidioplayer.internal.tracks.DisableSubtitlePolicyImpl(it) }),
            com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl_Factory_Impl.createFactoryProvider(
                com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl_Factory.create(codecPolicy, of(coroutines.CoroutineDispatchers()))),
            of(com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl.Factory { com.jalsafen.vidioplayer.internal.ads.AdsConfigHandlerImpl(it, config) }),
            of(com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator.Factory { com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator(context, it) }),
            of(ur.TrackEventStarter.Factory { ur.TrackEventStarterImpl() }),
            of(ur.ForcedL3Observer.Factory { errors, retryAsL3 ->
                ur.ForcedL3ObserverImpl(errors, kotlinx.coroutines.MainScope(), retryAsL3)
            }),
            of(ur.ForceStopAdsHandler.Factory { ur.ForceStopAdsHandlerImpl() }),
            of(com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl.Factory { com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl(it) }),
            of(hs.PlaybackObserverRegistry.Factory { hs.PlaybackObserverRegistryImpl(emptyList()) }),
            of(`is`.PlayerLifecycleBinderImpl.Factory { `is`.PlayerLifecycleBinderImpl() }),
            dagger.internal.Provider { com.jalsafen.vidioplayer.internal.PlayerEventLogger() },
            com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler_Factory_Impl.createFactoryProvider(
                com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler_Factory.create()),
            com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl_Factory_Impl.createFactoryProvider(
                com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl_Factory.create(configProvider, codecPolicy)),
            of(com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter.Factory(
                com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioExponentialWeightedBandwidthMeter_Factory.create(contextProvider))),
            com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProvider_Factory.create(
                http, com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory_Factory.create()),
            trackSelector, currentVideo,
            // what the offline download manager holds is read from its download cache
            dagger.internal.Provider { fs.PlayerCoreFactory.Factory(module, com.jalsafen.videoplayer2.download.DownloadCacheDataSource.Factory(dataSources.get())) },
        ).get()
    }
}

// The old home screen's component (ui/view HomeActivity): the application
// component's members, and what the home screen and its record button are handed
class MainComponentImpl(private val module: com.pribetix.android.v2.main.di.MainModule) :
    com.pribetix.android.v2.main.di.MainComponent, ApplicationComponent by module.application {
    override fun inject(activity: com.pribetix.android.ui.view.HomeActivity) {
        val app = module.application
        activity.setDependencies(com.pribetix.android.tracking.analytics.AnalyticsTracker(), app.loginManager2(),
            app.databaseHelper(), app.vidioService(), com.pribetix.android.v2.settings.AppSettings(), app.preferences(),
            com.pribetix.android.v2.tracking.GalleryPresenter(), app.pushNotificationTracker(),
            com.pribetix.android.v3.WhitelistConfig(), AuthenticationManager(app.databaseHelper()))
    }

    override fun inject(button: com.pribetix.android.v2.recorder.OpenRecorderButton) {
        button.setDependencies(AuthManager(VidioApplication.getInstance(), AuthenticationManager(module.application.databaseHelper())),
            com.pribetix.android.v2.tracking.GalleryPresenter())
    }
}
