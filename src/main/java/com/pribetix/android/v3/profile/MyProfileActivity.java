/*
 * Shows the signed-in user's profile as tabs over a ViewPager and drives it through a reactive
 * store. onCreate turns upload broadcasts, debounced list scrolls, page selections and a click
 * emitter into published streams. It feeds them, together with the base class's results and
 * video-delete requests, into ProfileHelper.createStore, then connects every stream into
 * subscriptions, which onDestroy clears. onResume subscribes to the store and the click stream,
 * and onPause drops those subscriptions, so state is applied only while the screen is resumed. The
 * options menu handles navigation and a sign-out guarded by a blocking progress dialog, and the
 * static access methods let the separate listener classes reach private state.
 */
package com.pribetix.android.v3.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.jakewharton.rxrelay.PublishRelay;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;
import com.pribetix.android.R;
import com.pribetix.android.controller.ILoginManager;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.util.DeviceUtils;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.Navigator;
import com.pribetix.android.v2.di.ApplicationComponent;
import com.pribetix.android.v2.user.ProfileScrollEvents;
import com.pribetix.android.v2.user.ProfileState;
import com.pribetix.android.v2.user.SubscriptionBinder;
import com.pribetix.android.v2.user.UserContent;
import com.pribetix.android.v2.user.UserProfileAdapter;
import com.pribetix.android.v3.commons.BroadcastObservable;
import com.pribetix.android.v3.commons.ClickEvent;
import com.pribetix.android.v3.upload.UploadExtras;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OperatorPublish;
import rx.internal.util.ObserverSubscriber;
import rx.observables.ConnectableObservable;
import rx.subscriptions.CompositeSubscription;

/**
 * {@link Activity} that shows the signed-in user's profile in tabs.
 */
public final class MyProfileActivity extends BaseActivity {

  /**
   * Reflective descriptors for the four lazily initialized properties, pairing each property name
   * with its getter signature in declaration order.
   */
  private static final KProperty[] delegatedProperties =
      new KProperty[] {
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyProfileActivity.class),
              "loginInteractor", "getLoginInteractor()Lcom/pribetix/android/controller/ILoginManager;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyProfileActivity.class),
              "navigator", "getNavigator()Lcom/pribetix/android/v2/Navigator;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyProfileActivity.class),
              "analyticsManager",
              "getAnalyticsManager()Lcom/pribetix/android/controller/analytics/VidioGoogleAnalyticsManager;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MyProfileActivity.class),
              "userProfileAdapter", "getUserProfileAdapter()Lcom/pribetix/android/v2/user/UserProfileAdapter;"))
      };
  /**
   * Created on first use by findCachedView; maps boxed view ids to the views found for them.
   */
  private HashMap viewCache;

  /**
   * Resolved on the first getValue call rather than at construction; the initializer is handed
   * this activity to build the instance.
   */
  private final Lazy loginInteractor = LazyKt.lazy((Function0) (new LoginInteractorInitializer(this)));

  private final Lazy navigator = LazyKt.lazy((Function0) (new NavigatorInitializer(this)));

  private final Lazy analyticsManager = LazyKt.lazy((Function0) (new AnalyticsManagerInitializer(this)));

  /**
   * Unlike the other three, the adapter's initializer is a shared instance that needs no reference
   * to the activity.
   */
  private final Lazy userProfileAdapter = LazyKt.lazy((Function0) (UserProfileAdapterInitializer.INSTANCE));

  /**
   * Holds the connections made in onCreate and is cleared in onDestroy, so the published streams
   * live as long as the activity.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Holds the onResume subscriptions; clear() unsubscribes them but keeps the composite usable, so
   * the next onResume can add to it again.
   */
  private final CompositeSubscription resumeSubscriptions = new CompositeSubscription();

  /**
   * Both fields are published streams that emit nothing until connect() is called in onCreate, and
   * they are null before onCreate runs.
   */
  private ConnectableObservable<ClickEvent<UserContent>> clicksEvent;
  private ConnectableObservable<ProfileState> store;

  /**
   * Confirmed video deletions are pushed here from the dialog listener, and the store receives
   * them as one of its inputs.
   */
  private final PublishRelay<UserContent.Video> deleteVideoRelay = PublishRelay.create();

  /**
   * Static accessors like this let the separate listener and initializer classes reach private
   * members of the activity.
   */
  public static final UserProfileAdapter access$getUserProfileAdapter$p(MyProfileActivity activity) {
    return activity.getUserProfileAdapter2();
  }

  public static final void access$showLogoutError(MyProfileActivity activity,
      ProgressDialog progressDialog) {
    // The dialog is cancelled before the toast is shown; a duration of 0 equals
    // Toast.LENGTH_SHORT.
    progressDialog.cancel();
    Toast.makeText(activity.getApplicationContext(), (CharSequence) activity.getString(R.string.logout_error), 0)
        .show();
  }

  public static final void access$showDeleteVideoDialog(MyProfileActivity activity,
      UserContent.Video video) {
    AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
    builder.setMessage((int) R.string.delete_video);
    // Only the positive button acts, handing the chosen video to the listener. The null negative
    // listener and setCancelable(true) simply dismiss the dialog without deleting anything.
    builder.setPositiveButton((int) R.string.ok, (DialogInterface.OnClickListener) (new DeleteVideoClickListener(activity, video)));
    builder.setNegativeButton((int) R.string.cancel, (DialogInterface.OnClickListener) null);
    builder.setCancelable(true);
    DeviceUtils.prepareDialog(builder.show());
  }

  public static final AnalyticsTracker access$getAnalyticsManager$p(
      MyProfileActivity activity) {
    return activity.getAnalyticsManager2();
  }

  /**
   * The activity finishes after navigating away, so Back does not return to the profile of a user
   * who has just signed out.
   */
  public static final void access$showLogoutSucceeded(MyProfileActivity activity,
      ProgressDialog progressDialog) {
    progressDialog.cancel();
    Toast.makeText(activity.getApplicationContext(), (CharSequence) activity.getString(R.string.logout_succeed), 0)
        .show();
    activity.getNavigator2();
    Navigator.navigateAfterLogout((Activity) activity);
    activity.finish();
  }

  public static final PublishRelay access$getDeleteVideoRelay$p(MyProfileActivity activity) {
    return activity.deleteVideoRelay;
  }

  private final Navigator getNavigator2() {
    return (Navigator) this.navigator.getValue();
  }

  private final AnalyticsTracker getAnalyticsManager2() {
    return (AnalyticsTracker) this.analyticsManager.getValue();
  }

  public static final ApplicationComponent access$getComponent$p(
      MyProfileActivity activity) {
    return activity.component;
  }

  private final UserProfileAdapter getUserProfileAdapter2() {
    return (UserProfileAdapter) this.userProfileAdapter.getValue();
  }

  /**
   * The adapter must be set before the TabLayout is linked, because setupWithViewPager builds its
   * tabs from the adapter's pages. An offscreen limit of 4 keeps up to four pages on each side of
   * the current one alive.
   */
  private final void setupTabs() {
    ((ViewPager) this.findCachedView(R.id.userViewPager)).setAdapter(this.getUserProfileAdapter2());
    ((ViewPager) this.findCachedView(R.id.userViewPager)).setOffscreenPageLimit(4);
    ((TabLayout) this.findCachedView(R.id.userTabLayout))
        .setupWithViewPager((ViewPager) this.findCachedView(R.id.userViewPager), false);
    // With no tabs lastIndex is -1 and the loop is skipped; with 5 tabs it visits indices 0
    // through 4 and stops once index equals 4.
    final int lastIndex = ((TabLayout) this.findCachedView(R.id.userTabLayout)).getTabCount() - 1;
    if (lastIndex >= 0) {
      int index = 0;

      while (true) {
        TabLayout.Tab tab = ((TabLayout) this.findCachedView(R.id.userTabLayout)).getTabAt(index);
        if (tab != null) {
          // Inflated with attachToRoot false, so setCustomView is what places the view inside the
          // tab.
          tab.setCustomView(LayoutInflater.from((Context) this)
              .inflate(R.layout.user_tab, (TabLayout) this.findCachedView(R.id.userTabLayout), false));
        }

        if (index == lastIndex) {
          break;
        }

        ++index;
      }
    }

    ((TabLayout) this.findCachedView(R.id.userTabLayout))
        .addOnTabSelectedListener((TabLayout.OnTabSelectedListener) (new ProfileTabSelectedListener(this)));
    // The listener is registered first so that it is notified of this initial selection.
    TabLayout.Tab firstTab = ((TabLayout) this.findCachedView(R.id.userTabLayout)).getTabAt(0);
    if (firstTab != null) {
      firstTab.select();
    }
  }

  /** Looks up a view by id and caches it for later lookups. */
  public final View findCachedView(int viewId) {
    // The map is created only on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    // A miss, or a stored null, queries the hierarchy again. Entries are never invalidated, so
    // cached views are valid only while the layout set in onCreate stays in place.
    if (view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On return from the notification screen, the extra that onCreate reads is set to false and
    // the icon is reset to the unmarked one.
    if (requestCode == ProfileHelper.NOTIFICATION_REQUEST_CODE) {
      Intent intent = this.getIntent();
      String extraKey = ProfileHelper.getNotificationExtraKey();

      intent.putExtra(extraKey, false);
      ((ImageButton) this.findCachedView(R.id.notificationButton)).setImageResource(R.drawable.icon_notif);
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_profile);
    ImageButton btnNotification = (ImageButton) this.findCachedView(R.id.notificationButton);
    // A missing intent or a missing extra both default to the plain icon; only an explicit true
    // shows the marked icon.
    int imageResource = this.getIntent() != null
        && this.getIntent().getBooleanExtra(ProfileHelper.getNotificationExtraKey(), false)
        ? R.drawable.icon_marked_notif : R.drawable.icon_notif;
    btnNotification.setImageResource(imageResource);
    ((ImageButton) this.findCachedView(R.id.notificationButton))
        .setOnClickListener((View.OnClickListener) (new NotificationButtonClickListener(this)));
    // LATEST backpressure keeps only the newest click when downstream is slower than the clicks
    // arrive.
    ConnectableObservable clickEvents = OperatorPublish.create(Observable.create(
        new ClickEventEmitter(this),
        Emitter.BackpressureMode.LATEST));
    this.clicksEvent = clickEvents;

    String uploadAction = UploadExtras.ACTION;
    ConnectableObservable broadCast =
        OperatorPublish.create(BroadcastObservable.from(this, new IntentFilter(uploadAction)));

    // debounce emits only after a full second without further scrolling, so a burst of scrolls
    // ending at t=3.2s yields one emission at about t=4.2s. It emits off the main thread, hence
    // the observeOn.
    Observable<RecyclerView> scrollEvents = ProfileScrollEvents
        .scrolls(this.getUserProfileAdapter2())
        .debounce(1L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread());

    Function1 scrollMapper = (Function1) ScrollMapper.INSTANCE;
    // The mapper is a shared constant instance, so the null branch is not taken, and the mapper is
    // wrapped to fit RxJava's Func1.
    ConnectableObservable scrolls = OperatorPublish.create(scrollEvents
        .map(scrollMapper == null ? null : new Func1Wrapper(scrollMapper)));
    // Page selections are captured before setupTabs runs, but nothing is delivered until
    // pageSwipes is connected at the end of onCreate.
    ConnectableObservable pageSwipes = OperatorPublish.create(
        RxViewPager.pageSelections((ViewPager) this.findCachedView(R.id.userViewPager)));

    // The store combines all of the inputs into ProfileState; the callback receives this activity.
    this.store = ProfileHelper.createStore(
        this.component,
        broadCast, scrolls, pageSwipes, this.results, this.deleteVideoRelay,
        (Function0) (new StoreCallback(this)));

    this.setSupportActionBar((Toolbar) this.findCachedView(R.id.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.show();
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_back_red);
    toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
    toolbar.setTitleTextColor(
        ResourcesCompat.getColor(this.getResources(), R.color.greyish_black, null));
    // UserVoice is configured here, with the feedback forum id, while the activity is being
    // created.
    Config config = new Config("feedback.example");
    config.setForumId(ProfileHelper.FEEDBACK_FORUM_ID);
    UserVoice.init(config, (Context) this);
    // Must follow setContentView, since every view it touches is looked up through findCachedView.
    this.setupTabs();
    CompositeSubscription composite = this.subscriptions;
    // Each published stream starts emitting only once it is connected, and the store is connected
    // last. Every connection is added to subscriptions so that onDestroy tears them all down
    // together.
    Subscription subscription = broadCast.connect();
    SubscriptionBinder.bind(composite, subscription);
    composite = this.subscriptions;
    subscription = scrolls.connect();
    SubscriptionBinder.bind(composite, subscription);
    composite = this.subscriptions;
    subscription = pageSwipes.connect();
    SubscriptionBinder.bind(composite, subscription);
    composite = this.subscriptions;
    subscription = this.clicksEvent.connect();
    SubscriptionBinder.bind(composite, subscription);
    composite = this.subscriptions;
    subscription = this.store.connect();
    SubscriptionBinder.bind(composite, subscription);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = this.getMenuInflater();
    inflater.inflate(R.menu.my_profile_menu, menu);
    return true;
  }

  @Override
  protected final void onDestroy() {
    // Cleared before super.onDestroy, so no stream keeps delivering to a destroyed activity.
    this.subscriptions.clear();
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Integer itemId;
    // A null item gives a null id, which matches no branch and falls through to the superclass.
    if (item != null) {
      itemId = item.getItemId();
    } else {
      itemId = null;
    }

    boolean handled;
    if (Integer.valueOf(android.R.id.home).equals(itemId)) {
      this.finish();
      handled = true;
    } else if (Integer.valueOf(R.id.menu_settings).equals(itemId)) {
      this.getNavigator2();
      Navigator.openSettings((Activity) this);
      handled = true;
    } else if (Integer.valueOf(R.id.menu_signout).equals(itemId)) {
      // The dialog cannot be cancelled by the user; only the logout observer closes it, through
      // showLogoutSucceeded or showLogoutError.
      final ProgressDialog progressDialog = new ProgressDialog((Context) this);
      progressDialog.setTitle((CharSequence) this.getString(R.string.please_wait));
      progressDialog.setMessage((CharSequence) this.getString(R.string.logged_out_from_server));
      progressDialog.setCancelable(false);
      progressDialog.show();
      // The logout request is not added to any composite, so it still completes if the activity is
      // paused.
      Observable logout = ((ILoginManager) this.loginInteractor.getValue()).logout();
      Observer observer = (Observer) (new LogoutObserver(this, progressDialog));
      // Observers that are not Subscribers are wrapped before subscribing.
      if (observer instanceof Subscriber) {
        logout.subscribe((Subscriber) observer);
      } else {
        logout.subscribe(new ObserverSubscriber(observer));
      }
      handled = true;
    } else if (Integer.valueOf(R.id.menu_feedback).equals(itemId)) {
      this.getNavigator2();
      Navigator.openFeedback((Activity) this);
      handled = true;
    } else if (Integer.valueOf(R.id.menu_edit_profile).equals(itemId)) {
      this.getNavigator2();
      Navigator.openEditProfile((Activity) this);
      // Opening the editor and tracking the event happen together, so the event is recorded only
      // on this path.
      this.getAnalyticsManager2().trackEditProfile();
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }

    return handled;
  }

  @Override
  protected final void onPause() {
    super.onPause();
    // Stops rendering and click handling while the activity is not in the foreground; the
    // connections made in onCreate stay active.
    this.resumeSubscriptions.clear();
  }

  @Override
  protected final void onResume() {
    super.onResume();
    CompositeSubscription composite = this.resumeSubscriptions;
    // Results are moved to the main thread because the action applies each ProfileState to views.
    Subscription subscription = this.store.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadProfileAction(this));
    SubscriptionBinder.bind(composite, subscription);
    composite = this.resumeSubscriptions;
    // Click events are handled only between onResume and onPause; with the LATEST emitter, the
    // newest pending click is kept if handling falls behind.
    subscription = this.clicksEvent.subscribe(new ClickEventAction(this));
    SubscriptionBinder.bind(composite, subscription);
  }
}
