/*
 * Android service that loads content on request. Each start command is routed by its intent action
 * to a load, preload or sync call on a lazily created core. Each result is passed to an action
 * object on the main thread along with its start id. Start ids and stop ids go into two subjects,
 * which one pipeline built in onCreate folds into a state; it watches that state for the point at
 * which to stop the service. A published supervisor stream, also started in onCreate after the
 * farm delay, runs alongside. onDestroy cancels both streams and shuts the core down.
 */
package com.jalsafen.plentylib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalsafen.plentycore.PlentyCore;
import com.jalsafen.plentycore.api.PlentyApi;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OperatorPublish;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class PlentyService extends Service {


    public PlentyService() {
    }

    /**
     * The default lazy mode locks on first access, so the component can be created from any
     * thread. The delegates below use NONE and compute without locking.
     */
    private final Lazy component$delegate = LazyKt.lazy(new ComponentInitializer(this));

    public final PlentyComponent getComponent() {
        return (PlentyComponent) component$delegate.getValue();
    }

    /**
     * Set from the first start intent that carries a session id extra, then kept for the rest of
     * the service's life.
     */
    private String sessionId;
    private final Lazy farmDelay$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FarmDelayInitializer(this));
    private final Lazy offDelay$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OffDelayInitializer(this));
    private final Lazy maxDelay$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MaxDelayInitializer(this));
    private final Lazy delayInc$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DelayIncInitializer(this));
    private final Lazy plentyCore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlentyCoreInitializer(this));
    private final Lazy plentyApi$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PlentyApiInitializer(this));

    /**
     * Static accessors that take the service as an argument give other classes access to private
     * lazy values and fields. Each one forwards to the matching private getter or field.
     */
    public static final PlentyApi getPlentyApi2(PlentyService $this) {
        return $this.getPlentyApi();
    }

    private PlentyApi getPlentyApi() {
        return (PlentyApi) plentyApi$delegate.getValue();
    }

    public static final PlentyCore getPlentyCore2(PlentyService $this) {
        return $this.getCore();
    }

    private PlentyCore getCore() {
        return (PlentyCore) plentyCore$delegate.getValue();
    }

    public static final String getSessionId(PlentyService $this) {
        return $this.sessionId;
    }

    public static final Long getRequestTime(PlentyService $this) {
        return $this.requestTime;
    }

    public static final long getOffDelay2(PlentyService $this) {
        return $this.getOffDelay();
    }

    private long getOffDelay() {
        return ((Number) offDelay$delegate.getValue()).longValue();
    }

    public static final long getMaxDelay2(PlentyService $this) {
        return $this.getMaxDelay();
    }

    private long getMaxDelay() {
        return ((Number) maxDelay$delegate.getValue()).longValue();
    }

    public static final long getDelayInc2(PlentyService $this) {
        return $this.getDelayInc();
    }

    private long getDelayInc() {
        return ((Number) delayInc$delegate.getValue()).longValue();
    }

    private final long getFarmDelay() {
        return ((Number) farmDelay$delegate.getValue()).longValue();
    }

    public static final long getFarmDelayOf(PlentyService $this) {
        return $this.getFarmDelay();
    }

    /**
     * A published empty stream, so getSupervisor returns a non-null stream before onCreate
     * replaces it with the timer-driven one.
     */
    private ConnectableObservable<String> supervisor = OperatorPublish.create(Observable.<String>empty());

    public static final ConnectableObservable getSupervisor(PlentyService $this) {
        return $this.supervisor;
    }

    /**
     * Holds the supervisor connection and the stop pipeline, so onDestroy can cancel both with one
     * call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Receives every start id from onStartCommand. stopSubject receives the ids whose work has
     * ended or was turned away.
     */
    private PublishSubject<Integer> start = PublishSubject.create();
    private PublishSubject<Integer> stopSubject = PublishSubject.create();

    public static final PublishSubject getStopSubject(PlentyService $this) {
        return $this.stopSubject;
    }

    /**
     * Both the pod id and mixtape id extras must be present; empty strings still pass.
     */
    private static boolean hasRequiredExtras(Intent intent) {
        String podId = intent.getStringExtra(PlentyIntents.EXTRA_POD_ID);
        String mixtapeId = intent.getStringExtra(PlentyIntents.EXTRA_MIXTAPE_ID);
        return (podId != null) && (mixtapeId != null);
    }

    /**
     * Null until a load or preload intent arrives, then that intent's request time, or -1 when the
     * extra is absent.
     */
    private Long requestTime;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Published stream started after the farm delay; connected right away
        this.supervisor = OperatorPublish.create(Observable.timer(getFarmDelay(), TimeUnit.MILLISECONDS, Schedulers
                .newThread()).flatMap(new SupervisorTickFunc(this)).doOnNext(new SupervisorAction(this)).onErrorResumeNext(Observable.<String>empty()));
        // connect starts the timer even when nothing has subscribed yet. The stop pipeline that
        // follows seeds its scan with the pair (-1, 0) and skips the emission of that seed. Its
        // first() ends it after the first state that passes StopCondition, so StopSelfAction runs
        // at most once.
        subscriptions.add(supervisor.connect());
        // Combines start and stop ids and stops the service with the resulting id
        subscriptions.add(Observable.merge(start.map(StartMapper.INSTANCE), stopSubject.map(StopMapper.INSTANCE)).scan(TuplesKt.to(-1, 0),
                StartStopReducer.INSTANCE)
                .skip(1).filter(StopCondition.INSTANCE).first().observeOn(AndroidSchedulers.mainThread()).subscribe(new StopSelfAction(this)));
    }

    @Override
    public final void onDestroy() {
        // Cancels the supervisor and the stop pipeline before the core is shut down.
        subscriptions.unsubscribe();
        PlentyCore.shutdown();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start id is published before the intent is checked, so the stop pipeline sees it
        // even when the intent is turned away below.
        start.onNext(startId);
        // A session id that has already been stored is never overwritten by a later intent.
        sessionId = (sessionId != null) ? sessionId : ((intent != null) ? intent
                .getStringExtra(PlentyIntents.EXTRA_SESSION_ID) : null);
        if (intent != null) {
            String intentAction = intent.getAction();
            if (Intrinsics.areEqual(intentAction, PlentyIntents.ACTION_LOAD)) {
                // If an extra is missing, nothing is subscribed and no stop id is sent for this
                // start.
                if (hasRequiredExtras(intent)) {
                    // -1 marks a missing request-time extra; other classes read this field through
                    // getRequestTime.
                    requestTime = intent.getLongExtra(PlentyIntents.EXTRA_REQUEST_TIME, -1L);
                    // first() keeps only the first item that comes out of LoadResultFunc.
                    // LoadCompletedAction then gets it on the main thread together with this start
                    // id.
                    Observable.from(getCore().load(PlentyIntents.getPodId(intent),
                            requestTime, PlentyIntents.getMixtapeId(intent)))
                            .flatMap(new LoadResultFunc(this)).first().observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadCompletedAction(this, startId));
                }
            } else if (Intrinsics.areEqual(intentAction, PlentyIntents.ACTION_PRELOAD)) {
                if (hasRequiredExtras(intent)) {
                    requestTime = intent.getLongExtra(PlentyIntents.EXTRA_REQUEST_TIME, -1L);
                    // Unlike a load, the core's result goes straight to PreloadCompletedAction,
                    // without LoadResultFunc or first().
                    Observable.from(getCore().load(PlentyIntents.getPodId(intent),
                            requestTime, PlentyIntents.getMixtapeId(intent))).observeOn(AndroidSchedulers.mainThread()).subscribe(new PreloadCompletedAction(this, startId));
                }
            } else if (Intrinsics.areEqual(intentAction, PlentyIntents.ACTION_SYNC)) {
                // Sync needs no extras; once every earlier write is stored, it waits for the
                // supervisor's next delivery of the visit and the stored events.
                Observable.from(getCore().sync()).flatMap(new LoadResultFunc(this)).first()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncCompletedAction(this, startId));
            } else {
                // An unknown action ends this start id at once through the stop subject.
                stopSubject.onNext(startId);
            }
        } else {
            // A null intent, as a platform restart can deliver, is ended the same way.
            stopSubject.onNext(startId);
        }
        // Returns the base class's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Property references for the seven lazy delegates, in the order they are declared, each with
     * its JVM getter signature.
     */
    private static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new
            PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class),
            "component",
            "getComponent()Lcom/jalsafen/plentylib/service/PlentyComponent;")), Reflection.property1(new
            PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class), "farmDelay",
                    "getFarmDelay()J")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class), "offDelay",
            "getOffDelay()J")), Reflection.property1(new
            PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class), "maxDelay",
                    "getMaxDelay()J")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class), "delayInc",
            "getDelayInc()J")), Reflection.property1(new
            PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class),
            "plentyCore",
            "getPlentyCore()Lcom/jalsafen/plentycore/PlentyCore;")), Reflection.property1(new
            PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlentyService.class), "plentyApi",
                    "getPlentyApi()Lcom/jalsafen/plentycore/api/PlentyApi;"))};
}
