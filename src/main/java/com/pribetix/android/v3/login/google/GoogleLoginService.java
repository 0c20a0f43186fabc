/*
 * Started service that reads a Google token from its start intent and passes it to the backend
 * Google login call. The request runs on the io scheduler, and success or failure goes to callback
 * actions on the main thread together with this service and the startId. Its collaborators are
 * Kotlin lazy delegates, each built on first access. The service also holds a constant code string
 * that a static accessor exposes.
 */
package com.pribetix.android.v3.login.google;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pribetix.android.api.VidioService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class GoogleLoginService extends Service {
  /**
   * The component delegate uses a singleton initializer and the others take this service; each
   * value is created once, when first read.
   */
  private final Lazy component$delegate = LazyKt.lazy((Function0) GoogleComponentInitializer.INSTANCE);
  private final Lazy service$delegate = LazyKt.lazy((Function0) new GoogleServiceInitializer(this));
  private final Lazy dispatcher$delegate = LazyKt.lazy((Function0) new GoogleDispatcherInitializer(this));
  private final Lazy userPersistor$delegate = LazyKt.lazy((Function0) new GoogleUserPersistorInitializer(this));
  private final Lazy followAndSubscribe$delegate = LazyKt.lazy((Function0) new GoogleFollowAndSubscribeInitializer(this));
  private final Lazy loginManager$delegate = LazyKt.lazy((Function0) new GoogleLoginManagerInitializer(this));
  private final String code = "lnqdrv";

  /**
   * Static accessor for a given instance's private code field; the value never changes after
   * construction.
   */
  public static final String getCode(GoogleLoginService service) {
    return service.code;
  }

  public final com.pribetix.android.v2.di.ApplicationComponent getComponent() {
    return (com.pribetix.android.v2.di.ApplicationComponent)this.component$delegate.getValue();
  }

  public final androidx.localbroadcastmanager.content.LocalBroadcastManager getDispatcher() {
    return (androidx.localbroadcastmanager.content.LocalBroadcastManager)this.dispatcher$delegate.getValue();
  }

  public final com.pribetix.android.v3.push.FollowAndSubscribe getFollowAndSubscribe() {
    return (com.pribetix.android.v3.push.FollowAndSubscribe)this.followAndSubscribe$delegate.getValue();
  }

  public final com.pribetix.android.controller.LoginManager getLoginManager() {
    return (com.pribetix.android.controller.LoginManager)this.loginManager$delegate.getValue();
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // Binding is not offered; the service works only through start intents.
    return null;
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    ((VidioService)this.service$delegate.getValue())
        .postLoginWithGoogle(intent != null?intent.getStringExtra(com.pribetix.android.v3.login.LoginExtras.getGoogleTokenKey()):null)
        .subscribeOn(com.pribetix.android.AppSchedulers.io()).observeOn(com.pribetix.android.AppSchedulers.mainThread())
        .subscribe((rx.functions.Action1)(new GoogleLoginSuccessAction(this, startId)), (rx.functions.Action1)(new GoogleLoginErrorAction(this, startId)));

    // Returns the base Service result, which is the default restart mode.
    return super.onStartCommand(intent, flags, startId);
  }
}
