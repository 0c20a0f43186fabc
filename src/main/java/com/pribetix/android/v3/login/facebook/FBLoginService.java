/*
 * Started service that takes a Facebook token, id and account name from its start intent and
 * passes them to the backend Facebook login call. The request runs on the io scheduler, and its
 * success or failure goes to callback actions on the main thread. Both callbacks get this service
 * and the startId of the start request being handled. Collaborators are Kotlin lazy delegates, so
 * each is built only when a getter or onStartCommand first reads it.
 */
package com.pribetix.android.v3.login.facebook;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pribetix.android.api.VidioService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class FBLoginService extends Service {
  /**
   * The component delegate uses a shared singleton initializer; the other delegates take this
   * service. Every value is created once, on first getValue.
   */
  private final Lazy component$delegate = LazyKt.lazy((Function0) FacebookComponentInitializer.INSTANCE);
  private final Lazy service$delegate = LazyKt.lazy((Function0) new FacebookServiceInitializer(this));
  private final Lazy dispatcher$delegate = LazyKt.lazy((Function0) new FacebookDispatcherInitializer(this));
  private final Lazy userPersistor$delegate = LazyKt.lazy((Function0) new FacebookUserPersistorInitializer(this));
  private final Lazy followSomething$delegate = LazyKt.lazy((Function0) new FacebookFollowSomethingInitializer(this));
  private final Lazy loginManager$delegate = LazyKt.lazy((Function0) new FacebookLoginManagerInitializer(this));

  public final com.pribetix.android.v2.di.ApplicationComponent getComponent() {
    return (com.pribetix.android.v2.di.ApplicationComponent)this.component$delegate.getValue();
  }

  public final androidx.localbroadcastmanager.content.LocalBroadcastManager getDispatcher() {
    return (androidx.localbroadcastmanager.content.LocalBroadcastManager)this.dispatcher$delegate.getValue();
  }

  public final com.pribetix.android.v3.push.FollowAndSubscribe getFollowSomething() {
    return (com.pribetix.android.v3.push.FollowAndSubscribe)this.followSomething$delegate.getValue();
  }

  public final com.pribetix.android.controller.LoginManager getLoginManager() {
    return (com.pribetix.android.controller.LoginManager)this.loginManager$delegate.getValue();
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, final int startId) {
    VidioService vidioService = (VidioService)this.service$delegate.getValue();
    // A null intent, as when the system restarts the service, gives null for all three values, and
    // those nulls are still passed to the login call.
    final String token = intent != null?intent.getStringExtra(com.pribetix.android.v3.login.LoginExtras.getFacebookTokenKey()):null;
    final String facebookID = intent != null?intent.getStringExtra(com.pribetix.android.v3.login.LoginExtras.getFacebookIdKey()):null;
    final String facebookAccount = intent != null?intent.getStringExtra(com.pribetix.android.v3.login.LoginExtras.getFacebookAccountKey()):null;
    // subscribeOn moves the network call onto the io scheduler, and observeOn delivers the result
    // or error to the main thread where the actions run.
    vidioService.postLoginWithFacebook(token, facebookID, facebookAccount).subscribeOn(com.pribetix.android.AppSchedulers.io()).observeOn(com.pribetix.android.AppSchedulers.mainThread()).subscribe((rx.functions.Action1)(new FacebookLoginSuccessAction(this, startId)), (rx.functions.Action1)(new FacebookLoginErrorAction(this, startId)));
    // Returns the base Service result, so this start uses the default restart mode.
    return super.onStartCommand(intent, flags, startId);
  }
}
