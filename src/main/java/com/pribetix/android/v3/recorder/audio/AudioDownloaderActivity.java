/*
 * Shows a scrollable list of audios and keeps it in step with downloads, progress updates and
 * previews. onCreate merges four lazily built event streams. Each event first gets its side
 * effects on a background scheduler, then is folded into one running MediaDownloadProgress state,
 * and that state is rendered on the main thread. A second stream reacts to filtered adapter
 * actions. Both subscriptions live in one CompositeSubscription that onDestroy unsubscribes. Every
 * collaborator is created on first use through a Lazy factory, and many factories receive the
 * activity itself.
 */
package com.pribetix.android.v3.recorder.audio;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.AudioListApi;
import com.pribetix.android.persistence.model.PersistedAudio;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;
import com.pribetix.android.v2.di.ApplicationComponent;
import com.pribetix.android.v2.user.SubscriptionExtensionsKt;
import com.pribetix.android.v3.commons.OmnipotenceAdapter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public final class AudioDownloaderActivity extends BaseActivity {
  /**
   * Stays null until the first getView call; it maps view ids to the views found for them.
   */
  private HashMap viewCache;
  /**
   * Each Lazy runs its factory once, on its first getValue call, not when the activity is
   * constructed, so a factory can use state that exists only later, such as the inherited
   * component.
   */
  private final Lazy api = LazyKt.lazy(new AudioListApiFactory(this));
  private final Lazy audioPersistor = LazyKt.lazy(new ActivityPersistorFactory(this));
  private final Lazy audiosAdapter = LazyKt.lazy(AudiosAdapterFactory.INSTANCE);
  private final Lazy subscription = LazyKt.lazy(SubscriptionFactory.INSTANCE);
  private final Lazy tracker = LazyKt.lazy(new ActivityTrackerFactory(this));
  private final Lazy adapterActions = LazyKt.lazy(new AdapterActionsFactory(this));
  private final Lazy progressBroadkast = LazyKt.lazy(new ProgressBroadkastFactory(this));
  private final Lazy downloadAction = LazyKt.lazy(new DownloadActionFactory(this));
  private final Lazy autoPle = LazyKt.lazy(new AutoPleFactory(this));
  private final Lazy previewActions = LazyKt.lazy(new PreviewActionsFactory(this));
  private final Lazy audioList = LazyKt.lazy(new AudioListFactory(this));

  /**
   * These static accessors let helper classes reach the private tracker and the inherited
   * component of a given activity.
   */
  public static final GalleryPresenter trackerOf(AudioDownloaderActivity activity) {
    return activity.getTracker();
  }

  public static final ApplicationComponent sessionOf(AudioDownloaderActivity activity) {
    return activity.component;
  }

  private CompositeSubscription getSubscription() {
    return (CompositeSubscription)this.subscription.getValue();
  }

  private final GalleryPresenter getTracker() {
    return (GalleryPresenter)this.tracker.getValue();
  }

  // Looks up views by id and caches them.
  public final View getView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // On a cache miss the view is looked up and stored. A null result is stored too, but get then
    // returns null again, so that id is looked up anew on every call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public final AudioListApi getApi() {
    return (AudioListApi)this.api.getValue();
  }

  public final AudioPersistor getAudioPersistor() {
    return (AudioPersistor)this.audioPersistor.getValue();
  }

  public final OmnipotenceAdapter<Audio> getAudiosAdapter() {
    return (OmnipotenceAdapter)this.audiosAdapter.getValue();
  }

  public final Observable<AudioAdapterAction> getAdapterActions() {
    return (Observable)this.adapterActions.getValue();
  }

  public final Observable<? extends AudioProgressEvent> getProgressBroadkast() {
    return (Observable)this.progressBroadkast.getValue();
  }

  public final Observable<PersistedAudio> getAutoPle() {
    return (Observable)this.autoPle.getValue();
  }

  @Override
  public final void onBackPressed() {
    // Records a "cancel using songs" event before the default back handling runs.
    AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "camera").setLabel("cancel using songs")).send(this.getTracker());
    super.onBackPressed();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before any getView call, because the lookups search this content view.
    this.setContentView(R.layout.activity_audio_downloader);
    ((RecyclerView)this.getView(R.id.rv)).setLayoutManager(new LinearLayoutManager(this));
    ((RecyclerView)this.getView(R.id.rv)).setAdapter(this.getAudiosAdapter());
    CompositeSubscription composite = this.getSubscription();
    // Stored audios, download actions, progress broadcasts and previews feed one list state.
    Subscription observed = Observable.merge((Observable)this.audioList.getValue(), (Observable)this.downloadAction.getValue(), this.getProgressBroadkast(), (Observable)this.previewActions.getValue()).observeOn(AppSchedulers.background()).doOnNext(new AudioActionHandler(this)).observeOn(rx.schedulers.Schedulers.computation()).scan(new MediaDownloadProgress(), new Func2Adapter(new AudioProgressScan("Audio"))).observeOn(AndroidSchedulers.mainThread()).subscribe(new AudioListRenderer(this));
    // Binding into the shared composite ties this chain's lifetime to onDestroy.
    SubscriptionExtensionsKt.bind(composite, observed);
    composite = this.getSubscription();
    // Only adapter actions that AdapterActionFilter accepts reach FinishAction.
    observed = this.getAdapterActions().filter(AdapterActionFilter.INSTANCE).subscribe(new FinishAction(this));
    SubscriptionExtensionsKt.bind(composite, observed);
    ((TextView)this.getView(R.id.tv_support)).setOnClickListener(new SupportClickListener(this));
  }

  @Override
  protected final void onDestroy() {
    // Cancels every bound chain at once; a composite that has been unsubscribed also unsubscribes
    // anything added to it later.
    this.getSubscription().unsubscribe();
    super.onDestroy();
  }
}
