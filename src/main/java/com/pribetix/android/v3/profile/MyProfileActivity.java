package com.pribetix.android.v3.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.pribetix.android.AppIds.ViewIds;
import com.pribetix.android.R;
import com.pribetix.android.controller.ILoginManager;
import com.pribetix.android.controller.analytics.VidioGoogleAnalyticsManager;
import com.pribetix.android.util.DeviceUtils;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.Navigator;
import com.pribetix.android.v2.injection.AppComponent;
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
   * These are reflection handles for the four lazily initialised properties below, in declaration
   * order.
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
  private HashMap viewCache;

  /**
   * Each lazy value is built on its first getValue() call, not when the activity is constructed.
   */
  private final Lazy loginInteractor = LazyKt.lazy((Function0) (new LoginInteractorInitializer(this)));

  private final Lazy navigator = LazyKt.lazy((Function0) (new NavigatorInitializer(this)));

  private final Lazy analyticsManager = LazyKt.lazy((Function0) (new AnalyticsManagerInitializer(this)));

  private final Lazy userProfileAdapter = LazyKt.lazy((Function0) (UserProfileAdapterInitializer.INSTANCE));

  private final CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * subscriptions lives from onCreate to onDestroy. resumeSubscriptions lives from onResume to
   * onPause.
   */
  private final CompositeSubscription resumeSubscriptions = new CompositeSubscription();

  private ConnectableObservable<ClickEvent<UserContent>> clicksEvent;
  private ConnectableObservable<ProfileState> store;

  private final PublishRelay<UserContent.Video> deleteVideoRelay = PublishRelay.create();

  /**
   * These static accessors give the helper listener and initializer classes access to private
   * members.
   */
  public static final UserProfileAdapter access$getUserProfileAdapter$p(MyProfileActivity activity) {
    return activity.getUserProfileAdapter2();
  }

  public static final void access$showLogoutError(MyProfileActivity activity,
      ProgressDialog progressDialog) {
    // The dialog is cancelled, and the activity stays open after a failed logout.
    progressDialog.cancel();
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(activity.getApplicationContext(), (CharSequence) activity.getString(R.string.logout_error), 0)
        .show();
  }

  public static final void access$showDeleteVideoDialog(MyProfileActivity activity,
      UserContent.Video video) {
    AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
    builder.b((int) R.string.delete_video);
    // The video to delete is handed to the confirm listener. Cancelling the dialog leaves
    // deleteVideoRelay untouched.
    builder.a((int) R.string.ok, (DialogInterface.OnClickListener) (new DeleteVideoClickListener(activity, video)));
    builder.b((int) R.string.cancel, (DialogInterface.OnClickListener) null);
    builder.b();
    DeviceUtils.prepareDialog(builder.d());
  }

  public static final VidioGoogleAnalyticsManager access$getAnalyticsManager$p(
      MyProfileActivity activity) {
    return activity.getAnalyticsManager2();
  }

  public static final void access$showLogoutSucceeded(MyProfileActivity activity,
      ProgressDialog progressDialog) {
    // The dialog is cancelled before navigating. finish() then removes the profile from the back
    // stack once the user is signed out.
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

  private final VidioGoogleAnalyticsManager getAnalyticsManager2() {
    return (VidioGoogleAnalyticsManager) this.analyticsManager.getValue();
  }

  public static final AppComponent access$getComponent$p(
      MyProfileActivity activity) {
    return activity.component;
  }

  private final UserProfileAdapter getUserProfileAdapter2() {
    return (UserProfileAdapter) this.userProfileAdapter.getValue();
  }

  private final void setupTabs() {
    ((ViewPager) this.findCachedView(ViewIds.userViewPager)).setAdapter(this.getUserProfileAdapter2());
    ((ViewPager) this.findCachedView(ViewIds.userViewPager)).setOffscreenPageLimit(4);
    ((TabLayout) this.findCachedView(ViewIds.userTabLayout))
        .setupWithViewPager((ViewPager) this.findCachedView(ViewIds.userViewPager), false);
    // lastIndex is one less than the value read from the tab layout. If it is negative, no tab
    // gets a custom view.
    final int lastIndex = ((TabLayout) this.findCachedView(ViewIds.userTabLayout)).b() - 1;
    if (lastIndex >= 0) {
      int index = 0;

      // The loop visits every index from 0 to lastIndex inclusive and skips tabs that are null.
      while (true) {
        TabLayout.Tab tab = ((TabLayout) this.findCachedView(ViewIds.userTabLayout)).getTabAt(index);
        if (tab != null) {
          // attachToRoot is false because setCustomView attaches the view itself.
          tab.setCustomView(LayoutInflater.from((Context) this)
              .inflate(R.layout.user_tab, (TabLayout) this.findCachedView(ViewIds.userTabLayout), false));
        }

        if (index == lastIndex) {
          break;
        }

        ++index;
      }
    }

    ((TabLayout) this.findCachedView(ViewIds.userTabLayout))
        .a((TabLayout.OnTabSelectedListener) (new ProfileTabSelectedListener(this)));
    TabLayout.Tab firstTab = ((TabLayout) this.findCachedView(ViewIds.userTabLayout)).getTabAt(0);
    if (firstTab != null) {
      firstTab.e();
    }
  }

  /** Looks up a view by id and caches it for later lookups. */
  public final View findCachedView(int viewId) {
    // The map is created lazily on the first lookup.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    // A null result is also cached, but it reads back as null, so the lookup for a missing id is
    // repeated on every call. Cached views go stale if the content view is replaced.
    if (view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }
    return view;
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == ProfileHelper.NOTIFICATION_REQUEST_CODE) {
      Intent intent = this.getIntent();
      String extraKey = ProfileHelper.getNotificationExtraKey();

      // This clears the flag on this activity's intent so later reads see no pending notification.
      // The icon goes back to unmarked, following the same rule onCreate uses.
      intent.putExtra(extraKey, false);
      ((ImageButton) this.findCachedView(ViewIds.notificationButton)).setImageResource(R.drawable.icon_notif);
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_profile);
    ImageButton btnNotification = (ImageButton) this.findCachedView(ViewIds.notificationButton);
    // The marked icon is shown only when an intent exists and the extra is true. A missing extra
    // counts as false.
    int imageResource = this.getIntent() != null
        && this.getIntent().getBooleanExtra(ProfileHelper.getNotificationExtraKey(), false)
        ? R.drawable.icon_marked_notif : R.drawable.icon_notif;
    btnNotification.setImageResource(imageResource);
    ((ImageButton) this.findCachedView(ViewIds.notificationButton))
        .setOnClickListener((View.OnClickListener) (new NotificationButtonClickListener(this)));
    ConnectableObservable clickEvents = OperatorPublish.create(Observable.a(
        new ClickEventEmitter(this),
        rx.a_2.a_3.e));
    this.clicksEvent = clickEvents;

    String uploadAction = UploadExtras.ACTION;
    ConnectableObservable broadCast =
        OperatorPublish.create(BroadcastObservable.fromBroadcast(this, new IntentFilter(uploadAction)));

    Observable<RecyclerView> scrollEvents = ProfileScrollEvents
        .scrolls(this.getUserProfileAdapter2())
        .c(1L, TimeUnit.SECONDS)
        .a(AndroidSchedulers.mainThread());

    Function1 scrollMapper = (Function1) ScrollMapper.INSTANCE;
    ConnectableObservable scrolls = OperatorPublish.create(scrollEvents
        .f(scrollMapper == null ? null : new Func1Wrapper(scrollMapper)));
    ConnectableObservable pageSwipes = OperatorPublish.create(
        RxViewPager.pageSelections((ViewPager) this.findCachedView(ViewIds.userViewPager)));

    // deleteVideoRelay is one of the store's inputs, so confirmed deletions from the dialog reach
    // the store through it.
    this.store = ProfileHelper.createStore(
        this.component,
        broadCast, scrolls, pageSwipes, this.results, this.deleteVideoRelay,
        (Function0) (new StoreCallback(this)));

    this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.c();
      actionBar.b();
      actionBar.a(true);
    }

    Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_back_red);
    toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
    toolbar.setTitleTextColor(
        android.support.v4.content.a.c_2.a(this.getResources(), R.color.greyish_black));
    Config config = new Config("feedback.example");
    config.a(ProfileHelper.FEEDBACK_FORUM_ID);
    UserVoice.init(config, (Context) this);
    this.setupTabs();
    CompositeSubscription composite = this.subscriptions;
    // The five sources are connected only after the store is built from them and the tabs are set
    // up. Every connection is kept in subscriptions, and onDestroy tears that composite down.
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
    // This composite holds the connections made in onCreate. It is handled before
    // super.onDestroy().
    this.subscriptions.a();
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Integer itemId;
    // A null item leaves itemId null. The equals checks below handle null, and none of them match
    // it, so null falls through to super.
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
      final ProgressDialog progressDialog = new ProgressDialog((Context) this);
      progressDialog.setTitle((CharSequence) this.getString(R.string.please_wait));
      progressDialog.setMessage((CharSequence) this.getString(R.string.logged_out_from_server));
      // The dialog cannot be cancelled, so it stays up until the logout observer reports success
      // or error and one of the access$showLogout methods cancels it.
      progressDialog.setCancelable(false);
      progressDialog.show();
      Observable logout = ((ILoginManager) this.loginInteractor.getValue()).logout();
      Observer observer = (Observer) (new LogoutObserver(this, progressDialog));
      // Observers that are not Subscribers are wrapped before subscribing.
      if (observer instanceof Subscriber) {
        logout.b((Subscriber) observer);
      } else {
        logout.b(new ObserverSubscriber(observer));
      }
      handled = true;
    } else if (Integer.valueOf(R.id.menu_feedback).equals(itemId)) {
      this.getNavigator2();
      Navigator.openFeedback((Activity) this);
      handled = true;
    } else if (Integer.valueOf(R.id.menu_edit_profile).equals(itemId)) {
      this.getNavigator2();
      Navigator.openEditProfile((Activity) this);
      // The edit-profile event is tracked after navigation has been started.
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
    // Clearing this stops only the resume-time UI subscriptions. The connections made in onCreate
    // stay up until onDestroy.
    this.resumeSubscriptions.a();
  }

  @Override
  protected final void onResume() {
    super.onResume();
    // The UI subscriptions to store and clicksEvent live in resumeSubscriptions, which onPause
    // clears, so they exist only while the activity is resumed. store and clicksEvent are assigned
    // in onCreate, which always runs before onResume.
    CompositeSubscription composite = this.resumeSubscriptions;
    Subscription subscription = this.store.a(AndroidSchedulers.mainThread())
        .c(new LoadProfileAction(this));
    SubscriptionBinder.bind(composite, subscription);
    composite = this.resumeSubscriptions;
    subscription = this.clicksEvent.c(new ClickEventAction(this));
    SubscriptionBinder.bind(composite, subscription);
  }
}
