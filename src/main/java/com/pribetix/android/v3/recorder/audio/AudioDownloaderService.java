/*
 * Downloads one stored audio per start command. The id, URL and backgrounded flag come from the
 * intent, and the persisted audio supplies its title and duration. The download observable is
 * built from AudioDownloadOnSubscribe and runs on a lazily created executor. It ends early when a
 * broadcast for the same audio id arrives. Progress goes to ProgressBroadcaster, errors go to
 * DownloadErrorHandler, and DownloadUnsubscribeAction runs with the start id when the stream ends.
 * The service cannot be bound, since onBind returns null.
 */
package com.pribetix.android.v3.recorder.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.di.ApplicationComponent;
import com.pribetix.android.v3.commons.BroadcastObservable;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class AudioDownloaderService extends Service {
  private final Lazy executor = LazyKt.lazy(ExecutorFactory.INSTANCE);
  private final Lazy component = LazyKt.lazy(ComponentFactory.INSTANCE);
  private final Lazy client = LazyKt.lazy(new ClientFactory(this));
  private final Lazy persistor = LazyKt.lazy(new ServicePersistorFactory(this));
  private final Lazy tracker = LazyKt.lazy(new ServiceTrackerFactory(this));

  private AudioPersistor getPersistor() {
    return (AudioPersistor)this.persistor.getValue();
  }

  public final ApplicationComponent getComponent() {
    return (ApplicationComponent)this.component.getValue();
  }

  public final GalleryPresenter getTracker() {
    return (GalleryPresenter)this.tracker.getValue();
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    Number idExtra;
    if (intent != null) {
      // A missing id extra yields -1, not null, so only a null intent reaches the throw below.
      idExtra = intent.getLongExtra(AudioIntentKeys.id, -1L);
    } else {
      idExtra = null;
    }

    if (idExtra == null) {
      Intrinsics.throwNpe();
    }

    long audioId = idExtra.longValue();
    String url;
    if (intent != null) {
      url = intent.getStringExtra(AudioIntentKeys.url);
    } else {
      url = null;
    }

    // Throws NullPointerException when the intent is null or carries no URL extra.
    if (url == null) {
      Intrinsics.throwNpe();
    }

    boolean backgrounded = intent != null ? intent.getBooleanExtra(AudioIntentKeys.backgrounded, false) : false;
    PersistedAudio audio = this.getPersistor().getAudio(audioId);
    // Throws when no audio is stored under audioId, for example when the id extra was absent and
    // -1 was used.
    if (audio == null) {
      Intrinsics.throwNpe();
    }

    Pair titleAndDuration = TuplesKt.to(audio.getTitle(), audio.getDuration());
    String title = (String)titleAndDuration.component1();
    long duration = ((Number)titleAndDuration.component2()).longValue();
    Context ctx = this;
    OkHttpClient httpClient = (OkHttpClient)this.client.getValue();
    AudioPersistor audioPersistor = this.getPersistor();
    // HttpUrl.parse returns null for a string it cannot parse, and that result is passed on
    // unchanged.
    HttpUrl httpUrl = HttpUrl.parse(url);
    // distinctUntilChanged drops repeated equal emissions, and onBackpressureLatest keeps only the
    // newest value when the subscriber falls behind. takeUntil completes the download once a
    // broadcast with the download intent action names this same audioId.
    Observable download = Observable.create(new AudioDownloadOnSubscribe(ctx, httpUrl, httpClient, audioId, audioPersistor)).distinctUntilChanged().onBackpressureLatest().subscribeOn(Schedulers.from((Executor)this.executor.getValue())).takeUntil(BroadcastObservable.from(this, new IntentFilter(AudioIntentKeys.intentAction)).filter(new AudioIdFilter(audioId)));
    // Receives this request's startId, so the action runs for the command that started this
    // download.
    Action0 stopAction = new DownloadUnsubscribeAction(this, startId);
    download.doOnUnsubscribe(stopAction).subscribe(new ProgressBroadcaster(this, audioId, backgrounded), new DownloadErrorHandler(this, title, duration));
    // Not sticky: the system does not restart the service with a null intent, which the checks
    // above would turn into an exception.
    return START_NOT_STICKY;
  }
}
