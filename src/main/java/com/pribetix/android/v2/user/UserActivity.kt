/*
 * Shows a user's profile as a tabbed pager of videos, collections, followers and following, plus a
 * follow button. onCreate builds one user stream from either the id extra or the data path, then
 * derives every loader and follow stream from it and folds them into a replayed state store
 * through UserReducer. The hot sources are connected once in onCreate and released in onDestroy.
 * onResume subscribes the views to the store and to follow clicks, and onPause releases those
 * subscriptions. onResume relies on store and followButtonClicks having been set by onCreate.
 */
package com.pribetix.android.v2.user

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import android.view.LayoutInflater
import com.jakewharton.rxbinding.support.v4.view.RxViewPager
import com.jakewharton.rxbinding.view.RxView
import com.pribetix.android.R
import com.pribetix.android.R.id as ViewIds
import com.pribetix.android.api.UserApi
import com.pribetix.android.api.updateUser
import com.pribetix.android.logging.DebugLogger
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.SuicidalActivity
import com.pribetix.android.v3.commons.RxOperators
import follow.FollowButton
import com.pribetix.android.v3.createStore
import com.pribetix.android.v3.push.FollowAndSubscribe
import rx.Emitter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.observables.ConnectableObservable
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode.NONE

class UserActivity : SuicidalActivity() {

  private lateinit var store: Observable<UserState>

  /**
   * Holds only the subscriptions made in onResume, so it is replaced on each resume and
   * unsubscribed on each pause.
   */
  private var stateSubscription: Subscription? = null
  /**
   * Holds every connection made in onCreate for the activity's whole lifetime.
   */
  private var destroySubscription: Subscription? = null
  private var followButtonClicks: ConnectableObservable<Unit>? = null

  internal val api: UserApi by lazy(ApiProvider(this))
  internal val adapter = UserPagerAdapter()
  /**
   * With NONE the lazy value is not synchronized, so its first access must not race across
   * threads.
   */
  internal val db: SQLiteDatabase by lazy(NONE, DatabaseProvider(this))
  private val polo: FollowAndSubscribe by lazy(NONE, PushManagerProvider(this))
  internal val auth: AuthenticationManager by lazy(NONE, AuthProvider(this))
  /** Whether the user is shown as followed, as the taps turned it and a failed request turned it back. */
  @Volatile internal var shownFollowing = false

  override fun getActionName() = "UserActivity"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_user)

    // setup toolbar
    findViewById<Toolbar>(ViewIds.toolbar)!!.run {
      setNavigationIcon(R.drawable.ic_back_red)
      setNavigationOnClickListener(ToolbarNavigationListener(this@UserActivity))
    }

    // The id is -1 when the extra is missing, and only ids above zero take the id branch.
    val id = intent.getIntExtra(SubscriptionBinder.USER_ID_EXTRA, -1)
    val profileByName = Observable.fromCallable(StoredUserById(id, this))

    // stored user first, then the one refreshed from the API
    val nullOrUser = (if (id > 0)
      Observable.concat(profileByName.onErrorResumeNext(Observable.empty()),
          api.updateUser(id, component.databaseHelper())
              .flatMap(StoredUserAfterUpdate(profileByName)))
          .replay(1)
          .autoConnect()
    else null)
        ?: intent.data?.path?.let {
          val cached = Observable.fromCallable(StoredUserByName(it, this))

          // Try to download from API
          if (SubscriptionBinder.userIdPattern().containsMatchIn(it)) {
            Observable.concat(cached.onErrorResumeNext(Observable.empty()),
                api.updateUser(it.substring(2), component.databaseHelper())
                    .flatMap(StoredUserByNameAfterUpdate(cached)))
                .replay(1)
                .autoConnect()
          } else null
        }

    // With neither a positive id nor a matching path there is nothing to load, so the activity
    // logs and finishes before any view wiring.
    if (nullOrUser == null) {
      DebugLogger.log("Apocalypse",
          "NEITHER ID NOR NAME EXISTS",
          Throwable("Ihiy"))
      super.finish()
      return
    }

    val user = nullOrUser

    // This is the only subscriber that sees user load errors and passes them to
    // UserLoadErrorAction. Every derived stream below uses safeUserDetail, which turns an error
    // into completion instead.
    val save = user.observeOn(AndroidSchedulers.mainThread())
        .subscribe(Action1 {}, UserLoadErrorAction(this), Action0 {})

    // create user-dependent observables
    val safeUserDetail = user.onErrorResumeNext(Observable.empty())
    // distinctUntilChanged keeps the refreshed user, which has the same id, from restarting every
    // per-id loader.
    val userId = safeUserDetail.map(UserIdMapper).distinctUntilChanged()

    // setup view pager
    val viewPager = findViewById<ViewPager>(ViewIds.view_pager)!!
    viewPager.adapter = adapter

    // Scroll events pass only after one second without scrolling. publish lets all the "more"
    // loaders share one scroll source.
    val scrolls = PagerScrollObservable.scrolls(adapter)
        .debounce(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map(ScrollEventMapper)
        .publish()

    val pageSelections = RxViewPager.pageSelections(viewPager).publish()

    val followButtonClicks = RxView.clicks(findViewById<FollowButton>(ViewIds.btn_follow)!!)
        .map(ClickToUnit)
        .subscribeOn(AndroidSchedulers.mainThread())
        .publish()
    this.followButtonClicks = followButtonClicks

    val tryFollow = safeUserDetail.switchMap(TryFollowFunc(this, followButtonClicks)).publish()
    // syncFollow acts only after follow attempts pause for one second, so quick repeated taps lead
    // to a single sync for the latest attempt. Merging it with tryFollow lets the reducer see both
    // the immediate toggle and the synced result.
    val syncFollow = tryFollow.debounce(1L, TimeUnit.SECONDS).switchMap(SyncFollowFunc(this)).publish()
    val tryFollowOrEmpty = Observable.merge(tryFollow, syncFollow)

    val profileDetail = safeUserDetail.map(ProfileDetailMapper)

    val initialVideos = userId.compose(InitialVideosTransformer(api)).publish()
    val initialVideoList = initialVideos.map(VideoListMapper).onErrorResumeNext(Observable.empty())

    val moreVideos = userId.flatMap(MoreVideosFunc(this, scrolls, initialVideoList))
    val initialCollectionInfos = userId.flatMap(InitialCollectionInfosFunc(this, pageSelections))
    val moreCollectionInfos = userId.flatMap(MoreCollectionInfosFunc(this, scrolls))
    val initialFollowers = userId.flatMap(InitialFollowersFunc(this, pageSelections))
    val moreFollowers = userId.flatMap(MoreFollowersFunc(this, scrolls))
    val initialFollowing = userId.flatMap(InitialFollowingFunc(this, pageSelections))
    val moreFollowing = userId.flatMap(MoreFollowingFunc(this, scrolls))

    // build store
    val replayedStore = createStore(
        UserState(),
        arrayOf(profileDetail, initialVideos, moreVideos,
            initialCollectionInfos.cast(CollectionInfo::class.java).concatWith(moreCollectionInfos),
            initialFollowers,
            moreFollowers,
            initialFollowing,
            moreFollowing,
            tryFollowOrEmpty
        ),
        UserReducer("UserProfile"))
        .replay(1)
    store = replayedStore

    // The store connects before initialVideos, so it is already subscribed when the first video
    // page is emitted. Clicks connect last, after their consumers exist.
    this.destroySubscription = CompositeSubscription(
        save,
        replayedStore.connect(),
        initialVideos.connect(),
        pageSelections.connect(),
        scrolls.connect(),
        syncFollow.connect(),
        tryFollow.connect(),
        followButtonClicks.connect())

    // setup tab layout
    findViewById<TabLayout>(ViewIds.tab_layout)!!.run {
      setupWithViewPager(viewPager, false)

      (tabCount - 1).let { i ->
        if (i >= 0) (0..i).forEach {
          getTabAt(it)?.setCustomView(LayoutInflater
              .from(this@UserActivity)
              .inflate(R.layout.user_tab, this, false))
        }
      }

      addOnTabSelectedListener(TabSelectionListener(this@UserActivity))
      // Selecting tab 0 explicitly runs the selection listener for the first page.
      getTabAt(0)?.select()
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // This releases the user save subscription and every published source connected in onCreate.
    destroySubscription?.unsubscribe()
  }

  override fun onPause() {
    super.onPause()

    stateSubscription?.unsubscribe()
  }

  override fun onResume() {
    super.onResume()

    // FollowClickHandler runs on each tap, and its result is consumed on the main thread.
    val follow = followButtonClicks
        ?.map(FollowClickHandler(this))
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe(FollowClickConsumer(this))

    // LATEST keeps only the newest undelivered event when the consumer falls behind.
    val batch = Observable
        .create(EventSourceAction(this), Emitter.BackpressureMode.LATEST)
        .subscribe(EventConsumerAction(this))

    // Selected state goes through the shared state operator before SelectedStateAction, while
    // StateAction below receives every full state.
    val destroy = store
        .map(StateSelector)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxOperators.stateOperator())
        .subscribe(SelectedStateAction(this))

    val error = store
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(StateAction(this))

    this.stateSubscription = CompositeSubscription(follow, batch, destroy, error)
  }
}
