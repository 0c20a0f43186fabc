/*
 * Playback controller overlay for a video player. It inflates the controller layout, wires the
 * toolbar, seek bar, rewind and forward, play/pause and next/previous controls, and switches
 * panels as the player reports idle, buffering, ready and ended states. init must run first,
 * because it stores the player and the event callback that most methods dereference, and it starts
 * two once-per-second watch-tracking streams that run until release. setupGesture registers the
 * player listeners and the seek-bar and track streams, pause removes them, and resume and replay
 * rebuild them in that order. Events leave the view through the callback as Event subtypes such as
 * VideoEnded and Player.
 */
package com.pribetix.android.v2.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsafen.videoplayer2.KmkVideoPlayer;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.api.model.NextVideo;
import com.pribetix.android.ui.view.ProgressBar;
import com.pribetix.android.v3.watch.view.CircularCounterView;
import com.pribetix.android.v4.videodetail.PlayerEventTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Extends FrameLayout so the inflated controller layout becomes its own children, and every view
 * lookup goes through the per-instance cache below.
 */
public final class VideoControllerView extends FrameLayout {
    /**
     * Property descriptor for the lazily built popup; index 0 is read next to popup$delegate
     * wherever the popup is fetched.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoControllerView.class), "popup", "getPopup()Landroid/widget/PopupMenu;"))};
    /**
     * Maps view ids to views, filled on demand by _$_findCachedViewById and created on the first
     * lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Set by init; every read checks for null and throws UninitializedPropertyAccessException, so
     * no player call may happen before init.
     */
    private KmkVideoPlayer player;
    /**
     * Current seek-tap state (direction and number of ten-second steps), starting as not forward
     * with zero steps; replaced through access$setForwarRewindData$p.
     */
    private VideoControllerView.ForwarOrRewind forwarRewindData;
    /**
     * Holds the repeating 500 ms seek-bar refresh added by setupGesture; cleared by clearObserver.
     */
    private final CompositeDisposable seekBarDisposable;
    /**
     * Holds at most one pending auto-hide timer, because hideAfter5Seconds clears it before
     * adding.
     */
    private final CompositeDisposable autoHideDisposable;
    /**
     * Holds the one-second timer that is restarted on every forward or rewind step.
     */
    private final CompositeDisposable doubleTapDisposable;
    /**
     * Holds the subscription to the player's track-refreshed stream.
     */
    private final CompositeDisposable playerTrackDisposable;
    /**
     * Watch-tracking subscriptions from init. clearObserver leaves them alone, so they survive
     * pause and resume and stop only in release or a new init.
     */
    private final CompositeDisposable trackerDisposable;
    /**
     * Receives every Event; set by init and checked for null the same way as player.
     */
    private Function1<? super VideoControllerView.Event, Unit> callback;
    private NextVideo nextVideo;
    private View vSubtitleView;
    private NextVideo prevVideo;
    private Disposable suggestionDisposable;
    /**
     * Milliseconds, reset to 10000 whenever playback enters buffering or a non-ad ready state;
     * read and written from outside through the static accessors.
     */
    private long suggestionVideoCountdown;
    /**
     * While true, hideAfter5Seconds and hide return early, the time row stays hidden, the local
     * player is muted and the end-of-video panel is not shown.
     */
    private boolean isCastActive;
    /**
     * Popup menu created on first access by PopupMenuProvider, which gets this view and the
     * constructor's context.
     */
    private final Lazy popup$delegate;
    private final PlayerTrackerListener playerTrackerListener;
    private final PlayerUIListener playerUIListener;

    /**
     * Builds the view eagerly: it inflates the layout, sets up the toolbar menu and creates the
     * listener objects. It touches no player, so init must follow before any playback call.
     */
    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Mask 3 applies both defaults, so the passed false and 0 are replaced by isForward false
        // and counter 0.
        this.forwarRewindData = new VideoControllerView.ForwarOrRewind(false, 0, 3, (DefaultConstructorMarker)null);
        this.seekBarDisposable = new CompositeDisposable();
        this.autoHideDisposable = new CompositeDisposable();
        this.doubleTapDisposable = new CompositeDisposable();
        this.playerTrackDisposable = new CompositeDisposable();
        this.trackerDisposable = new CompositeDisposable();
        // Ten seconds in milliseconds, the same value that the buffering and ready states restore.
        this.suggestionVideoCountdown = 10000L;
        // attachToRoot true adds the inflated layout as children of this FrameLayout, so lookups
        // on this view reach them. The full-screen button then gets the shared button listener
        // with selector 1.
        LayoutInflater.from(context).inflate(R.layout.view_video_controller, this, true);
        ((AppCompatImageView)this._$_findCachedViewById(R.id.vFullScreenButton)).setOnClickListener(new ControllerButtonClickListener(1, this));
        Toolbar toolbar = (Toolbar)this._$_findCachedViewById(R.id.vToolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back_white);
        toolbar.setNavigationContentDescription(R.string.navigate_up);
        // Clearing before inflating keeps the watch menu from being added twice if the toolbar
        // already holds items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.watch_menu);
        MenuItem shareItem = toolbar.getMenu().findItem(R.id.menu_share);
        Intrinsics.checkExpressionValueIsNotNull(shareItem, "menu.findItem(R.id.menu_share)");
        // The share item is inflated but kept hidden.
        shareItem.setVisible(false);
        // Navigation uses the same listener class as the full-screen button, with selector 0.
        toolbar.setNavigationOnClickListener(new ControllerButtonClickListener(0, this));
        // LazyKt.lazy defers creating the popup until it is first read, either in hide or through
        // access$getPopup$p.
        this.popup$delegate = LazyKt.lazy(new PopupMenuProvider(this, context));
        this.playerTrackerListener = new PlayerTrackerListener(this);
        this.playerUIListener = new PlayerUIListener(this);
    }

    /**
     * Default-argument constructor: bit 2 of mask replaces attrs with null, and bit 4 replaces
     * defStyleAttr with -1.
     */
    public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? -1 : defStyleAttr);
    }

    public VideoControllerView(Context context) {
        // Mask 6 sets both defaults, so this reaches the main constructor with null attrs and a
        // defStyleAttr of -1, not 0.
        this(context, null, 0, 6, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs but replaces defStyleAttr with -1.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Stops the per-session streams: seek-bar refresh, auto-hide timer, seek-tap timer, track
     * stream and next-video countdown. trackerDisposable is left running.
     */
    private final void clearObserver() {
        this.seekBarDisposable.clear();
        this.autoHideDisposable.clear();
        this.doubleTapDisposable.clear();
        this.playerTrackDisposable.clear();
        // Disposing and then nulling the field means later checks see no countdown, and a second
        // call does nothing.
        Disposable suggestion = this.suggestionDisposable;
        if (suggestion != null) {
            suggestion.dispose();
        }

        this.suggestionDisposable = (Disposable)null;
    }

    private final void hideAfter5Seconds() {
        // While casting, no timer is armed, so the controls stay up.
        if (this.isCastActive) {
            return;
        }

        // Clearing first cancels any earlier timer, so each call restarts the full five seconds
        // instead of keeping the earliest deadline.
        this.autoHideDisposable.clear();
        // Timers emit on a background scheduler, so observeOn moves the consumer to the main
        // thread before it touches views.
        this.autoHideDisposable.add(Observable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AutoHideConsumer(this), AutoHideErrorConsumer.INSTANCE));
    }

    /**
     * Must be the first call after construction. It stores the player and callback, wires the
     * controls through setupGesture, replaces any earlier tracking streams and shows the controls.
     */
    public final void init(KmkVideoPlayer player, Function1<? super VideoControllerView.Event, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.player = player;
        this.callback = callback;
        this.setupGesture();
        // Clearing before adding keeps tracking streams from doubling when init is called again on
        // the same view.
        this.trackerDisposable.clear();
        // First watch stream: each passing one-second tick is mapped by WatchProgressMapper, and
        // only changed values reach the consumer.
        this.trackerDisposable.add(this.watchPublisher().map(new WatchProgressMapper<>(this)).distinctUntilChanged().subscribe(new WatchProgressConsumer(this), WatchProgressErrorConsumer.INSTANCE));
        // Second watch stream: ticks are folded by WatchTickAccumulator from a starting value of
        // 0, then filtered and de-duplicated before WatchTickConsumer runs.
        this.trackerDisposable.add(this.watchPublisher().scan(0L, WatchTickAccumulator.INSTANCE).filter(WatchTickFilter.INSTANCE).distinctUntilChanged().subscribe(new WatchTickConsumer(this), WatchTickErrorConsumer.INSTANCE));
        // Showing also arms the auto-hide timer unless casting is active.
        this.show();
    }

    public final void showRetry() {
    }

    /**
     * Connects the view to the player and builds every per-session subscription. resume and replay
     * call pause first, which removes the two listeners added here before they are added again.
     */
    private final void setupGesture() {
        KmkVideoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        player.addListener(this.playerTrackerListener);
        player.addListener(this.playerUIListener);
        // clearObserver runs after the listeners are added but before any new stream is made, so
        // streams from an earlier session are cancelled and only those created below remain.
        this.clearObserver();
        // One GestureDetector is shared by both seek buttons; their touch listeners differ only in
        // the first argument, 0 on rewind and 1 on forward.
        ControllerGestureListener gestureListener = new ControllerGestureListener(new ControllerGestureCallback(this));
        GestureDetector gestureDetector = new GestureDetector(this.getContext(), gestureListener);
        this._$_findCachedViewById(R.id.vRewindButton).setOnTouchListener(new SeekButtonTouchListener(0, gestureDetector));
        this._$_findCachedViewById(R.id.vForwardButton).setOnTouchListener(new SeekButtonTouchListener(1, gestureDetector));
        ((Toolbar)this._$_findCachedViewById(R.id.vToolbar)).setOnClickListener(new ControllerAreaClickListener(0, this));
        ((LinearLayout)this._$_findCachedViewById(R.id.vForwardRewindContainer)).setOnClickListener(new ControllerAreaClickListener(1, this));
        ((SeekBar)this._$_findCachedViewById(R.id.vSeekbar)).setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        KmkVideoPlayer trackPlayer = this.player;
        if (trackPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        // The interop call turns the player's RxJava 1 stream into an RxJava 2 Observable.
        // replay(1).refCount() keeps a single upstream subscription while anyone listens and hands
        // the latest value to each new subscriber.
        Observable trackRefreshed = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(trackPlayer.onTrackRefreshed()).replay(1).refCount();
        Intrinsics.checkExpressionValueIsNotNull(trackRefreshed, "player.onTrackRefreshed(…ay(1)\n        .refCount()");
        // Clearing here drops any earlier track subscription before the new one is added.
        this.playerTrackDisposable.clear();
        Disposable trackDisposable = trackRefreshed.observeOn(AndroidSchedulers.mainThread()).subscribe(new TrackRefreshedConsumer(this), TrackRefreshedErrorConsumer.INSTANCE);
        this.playerTrackDisposable.add(trackDisposable);
        ((AppCompatTextView)this._$_findCachedViewById(R.id.vBitrateSwitcher)).setOnClickListener(new BitrateSwitcherClickListener(this));
        // The seek-bar refresh starts last, after clearObserver has already run, so it is not
        // cancelled at once.
        this.seekBarDisposable.add(this.seekBarObserver());
    }

    /**
     * Ticks every second after a one-second delay, and WatchPublisherFilter decides which ticks
     * pass. share() lets both subscribers from init use one interval, and restarts it if both
     * leave and one returns.
     */
    private final Observable<Long> watchPublisher() {
        return Observable.interval(1000L, TimeUnit.MILLISECONDS).filter(new WatchPublisherFilter<>(this)).share();
    }

    /**
     * Hides the cast coach-mark layout; no method in this class shows it again.
     */
    public final void hideChromeCastCoachMark() {
        ViewUtils.hide((ConstraintLayout)this._$_findCachedViewById(R.id.cast_coachmark));
    }

    /**
     * Visibility 8 is GONE and 0 is VISIBLE, so casting removes the anchor, time and action
     * containers from the layout, and ending casting restores them.
     */
    public final void setCastActive(boolean isActive) {
        this.isCastActive = isActive;
        FrameLayout anchorContainer = (FrameLayout)this._$_findCachedViewById(R.id.vContainerAnchor);
        Intrinsics.checkExpressionValueIsNotNull(anchorContainer, "vContainerAnchor");
        anchorContainer.setVisibility(isActive ? 8 : 0);
        LinearLayout timeContainer = (LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer);
        Intrinsics.checkExpressionValueIsNotNull(timeContainer, "vTimeContainer");
        timeContainer.setVisibility(isActive ? 8 : 0);
        FrameLayout actionContainer = (FrameLayout)this._$_findCachedViewById(R.id.vActionContainer);
        Intrinsics.checkExpressionValueIsNotNull(actionContainer, "vActionContainer");
        actionContainer.setVisibility(isActive ? 8 : 0);
        KmkVideoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        // The local player is muted exactly while casting is active.
        player.setMute(this.isCastActive);
        // show runs after the flag is set, so while casting it hides the time row and arms no
        // auto-hide timer.
        this.show();
        // The toolbar wrapper is shown and the time row hidden again, so the cast layout ends with
        // the toolbar up and no time row.
        if (this.isCastActive) {
            ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vToolbarWrapper));
            ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer));
        }

    }

    /**
     * Detaches both player listeners and stops the per-session streams, while the watch-tracking
     * streams keep running. Throws if init has not run.
     */
    public final void pause() {
        KmkVideoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        player.removeListener(this.playerUIListener);
        player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        player.removeListener(this.playerTrackerListener);
        this.clearObserver();
    }

    /**
     * Does everything pause does and also ends the watch-tracking streams, so no stream owned by
     * this view keeps ticking.
     */
    public final void release() {
        this.pause();
        this.trackerDisposable.clear();
    }

    /**
     * Rebuilds the session with pause and then setupGesture, seeks to 0 ms and arms the auto-hide
     * timer. The rebuild also cancels any running next-video countdown through clearObserver.
     */
    public final void replay() {
        this.pause();
        this.setupGesture();
        KmkVideoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        player.seekTo(0L);
        this.hideAfter5Seconds();
    }

    /**
     * Rebuilds listeners and streams, then applies the player's current playback state directly so
     * the panels match it without waiting for a new state.
     */
    public final void resume() {
        this.pause();
        this.setupGesture();
        KmkVideoPlayer player = this.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        this.handlePlayerStateChange(player.getPlaybackState());
    }

    /**
     * Stores the video and reveals the next button. While the field is non-null, renderProgress
     * keeps the button visible and the ended state offers the countdown panel.
     */
    public final void setNextVideo(NextVideo video) {
        Intrinsics.checkParameterIsNotNull(video, "video");
        this.nextVideo = video;
        ImageView nextButton = (AppCompatImageView)this._$_findCachedViewById(R.id.vActionNext);
        ViewUtils.show(nextButton);
        nextButton.setOnClickListener(new NextVideoClickListener(this, video));
    }

    /**
     * Stores the video and reveals the previous button. renderProgress keeps the button visible
     * while the field is non-null, and no method in this class clears it.
     */
    public final void setPrevVideo(NextVideo video) {
        Intrinsics.checkParameterIsNotNull(video, "video");
        this.prevVideo = video;
        ImageView previousButton = (AppCompatImageView)this._$_findCachedViewById(R.id.vActionPrevious);
        ViewUtils.show(previousButton);
        previousButton.setOnClickListener(new PrevVideoClickListener(this, video));
    }

    /**
     * Attaches the subtitle switcher's click listener and reveals the switcher.
     */
    public final void showSubtitle() {
        ImageView subtitleSwitcher = (AppCompatImageView)this._$_findCachedViewById(R.id.vSubtitleSwitcher);
        subtitleSwitcher.setOnClickListener(new SubtitleSwitcherClickListener(this));
        ViewUtils.show(subtitleSwitcher);
    }

    /**
     * Reveals the toolbar, action and time panels and slides the subtitle view. It arms the
     * auto-hide timer only when casting is not active.
     */
    public final void show() {
        ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
        ViewUtils.show((LinearLayout)this._$_findCachedViewById(R.id.vActionPlayerContainer));
        ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vToolbarWrapper));
        ViewUtils.show((LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer));
        View subtitleView = this.vSubtitleView;
        if (subtitleView != null) {
            // animate().y sets an absolute y position, so the subtitle view moves to -120 px
            // whatever its current offset is; hide animates it back to 0.
            subtitleView.animate().y(-120.0F).setInterpolator(new DecelerateInterpolator()).start();
        }

        // While casting, the time row stays hidden and no timer is armed. Otherwise the row is
        // shown and the five-second timer restarts.
        if (this.isCastActive) {
            ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer));
        } else if (!this.isCastActive) {
            ViewUtils.show((LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer));
            this.hideAfter5Seconds();
        }

    }

    /**
     * Does nothing while casting. The toolbar, player actions and time row are hidden, while the
     * action container is explicitly shown.
     */
    public final void hide() {
        if (this.isCastActive) {
            return;
        }

        ViewUtils.hide((FrameLayout)this._$_findCachedViewById(R.id.vToolbarWrapper));
        ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vActionPlayerContainer));
        ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer));
        ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
        // Reading the lazy value creates the popup if it was never built, so the first hide also
        // constructs it before dismissing it.
        Lazy popupDelegate = this.popup$delegate;
        KProperty property = $$delegatedProperties[0];
        ((PopupMenu)popupDelegate.getValue()).dismiss();
        View subtitleView = this.vSubtitleView;
        if (subtitleView != null) {
            subtitleView.animate().y(0.0F).setInterpolator(new DecelerateInterpolator()).start();
        }

    }

    /**
     * Until this is set, show and hide skip the subtitle animation.
     */
    public final void setVSubtitleView(View vSubtitleView) {
        this.vSubtitleView = vSubtitleView;
    }

    // States: 1 idle, 2 buffering, 3 ready, 4 ended.
    private final void handlePlayerStateChange(int playbackState) {
        // Any state value without a case here, including 0, changes nothing.
        switch(playbackState) {
            case 1:
                this.setKeepScreenOn(false);
                break;
            case 2:
                // Buffering restarts the countdown at ten seconds. When casting is not active, it
                // swaps the player actions for the buffer spinner and hides the next-video and
                // retry panels.
                this.setKeepScreenOn(true);
                this.suggestionVideoCountdown = 10000L;
                if (!this.isCastActive) {
                    ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
                    ViewUtils.show((ProgressBar)this._$_findCachedViewById(R.id.vBufferProgress));
                    ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vActionPlayerContainer));
                    ViewUtils.hide((RelativeLayout)this._$_findCachedViewById(R.id.vNextPlayContainer));
                    ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vRetryContainer));
                }
                break;
            case 3:
                this.setKeepScreenOn(true);
                KmkVideoPlayer readyPlayer = this.player;
                if (readyPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                }

                // During an ad the countdown and icon are left as they are; otherwise both are
                // refreshed.
                if (!readyPlayer.isPlayingAd()) {
                    this.suggestionVideoCountdown = 10000L;
                    this.updatePlayPauseIcon();
                }
                break;
            case 4:
                // Once playback ends, the screen is allowed to turn off again.
                this.setKeepScreenOn(false);
                KmkVideoPlayer endedPlayer = this.player;
                if (endedPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                }

                // The end panel appears only when the player still has a manifest and no cast is
                // active. Without it, only the VideoEnded event goes out.
                if (endedPlayer.getCurrentManifest() != null && !this.isCastActive) {
                    this.show();
                    // Replaces this view's own click listener with the ended-state listener.
                    this.setOnClickListener(EndedViewClickListener.INSTANCE);
                    ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
                    ViewUtils.show((LinearLayout)this._$_findCachedViewById(R.id.vActionPlayerContainer));
                    ViewUtils.hide((ProgressBar)this._$_findCachedViewById(R.id.vBufferProgress));
                    ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vRetryContainer));
                    ViewUtils.hide((RelativeLayout)this._$_findCachedViewById(R.id.vNextPlayContainer));
                    ((AppCompatImageView)this._$_findCachedViewById(R.id.vActionIcon)).setImageResource(R.drawable.ic_white_reload);
                    ((AppCompatImageView)this._$_findCachedViewById(R.id.vActionIcon)).setOnClickListener(new ReloadClickListener(this));
                    // The end panel must stay up, so any pending auto-hide timer is cancelled.
                    this.autoHideDisposable.clear();
                    NextVideo next = this.nextVideo;
                    // With a next video queued, the next-play panel replaces the action container
                    // and a countdown starts.
                    if (!this.isCastActive && next != null) {
                        ViewUtils.show((RelativeLayout)this._$_findCachedViewById(R.id.vNextPlayContainer));
                        ViewUtils.hide((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
                        TextView nextTitle = (AppCompatTextView)this._$_findCachedViewById(R.id.vNextVideoTitle);
                        nextTitle.setText(next.getTitle());
                        nextTitle.setOnClickListener(new SuggestionTitleClickListener(next, this));
                        CircularCounterView counterView = (CircularCounterView)this._$_findCachedViewById(R.id.vCircularCounter);
                        counterView.setCircleColor(R.color.white);
                        Context counterContext = counterView.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(counterContext, "context");
                        counterView.setCircleWidth(counterContext.getResources().getDimension(R.dimen.circular_width));
                        ((AppCompatTextView)this._$_findCachedViewById(R.id.vCancelCollection)).setOnClickListener(new CancelSuggestionClickListener(this));
                        // An earlier countdown is disposed first, so only one runs at a time.
                        Disposable suggestion = this.suggestionDisposable;
                        if (suggestion != null) {
                            suggestion.dispose();
                        }

                        // startWith(0) delivers a first tick at once, then one every 500 ms on the
                        // main thread. Errors go to SuggestionCountdownErrorConsumer.
                        this.suggestionDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS).startWith(0L).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuggestionCountdownConsumer(next, this), new SuggestionCountdownErrorConsumer(this));
                    }
                }

                // VideoEnded is sent in every ended state, whether or not the end panel was shown.
                Function1<? super VideoControllerView.Event, Unit> eventCallback = this.callback;
                if (eventCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                }

                eventCallback.invoke(VideoControllerView.Event.VideoEnded.INSTANCE);
            // The ended case falls through to these labels after sending its event; they do
            // nothing.
            case 0:
            default:
        }

    }

    /**
     * Refreshes the centre action for a ready player: the spinner and next panel go away, and
     * while the time row is visible the icon follows getPlayWhenReady (pause icon when true, play
     * when false). Returns early while casting.
     */
    private final void updatePlayPauseIcon() {
        if (this.isCastActive) {
            return;
        }

        ViewUtils.show((FrameLayout)this._$_findCachedViewById(R.id.vActionContainer));
        ViewUtils.hide((ProgressBar)this._$_findCachedViewById(R.id.vBufferProgress));
        ViewUtils.hide((RelativeLayout)this._$_findCachedViewById(R.id.vNextPlayContainer));
        LinearLayout timeContainer = (LinearLayout)this._$_findCachedViewById(R.id.vTimeContainer);
        Intrinsics.checkExpressionValueIsNotNull(timeContainer, "vTimeContainer");
        // 0 is VISIBLE. When the controls are hidden, the icon and its listener are left unchanged
        // until a later call.
        if (timeContainer.getVisibility() == 0) {
            LinearLayout counterContainer = (LinearLayout)this._$_findCachedViewById(R.id.vForwardRewindCounterContainer);
            Intrinsics.checkExpressionValueIsNotNull(counterContainer, "vForwardRewindCounterContainer");
            // The player actions reappear only when the forward/rewind counter is not visible, so
            // a seek overlay in progress is not covered.
            if (counterContainer.getVisibility() != 0) {
                ViewUtils.show((LinearLayout)this._$_findCachedViewById(R.id.vActionPlayerContainer));
                ViewUtils.hide((LinearLayout)this._$_findCachedViewById(R.id.vRetryContainer));
            }

            KmkVideoPlayer player = this.player;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("player");
            }

            if (player.getPlayWhenReady()) {
                ((AppCompatImageView)this._$_findCachedViewById(R.id.vActionIcon)).setImageResource(R.drawable.ic_white_pause);
            } else {
                ((AppCompatImageView)this._$_findCachedViewById(R.id.vActionIcon)).setImageResource(R.drawable.ic_white_play_arrow);
            }

            ((AppCompatImageView)this._$_findCachedViewById(R.id.vActionIcon)).setOnClickListener(new PlayPauseClickListener(this));
        }
    }

    /**
     * timer plus repeat re-subscribes after each 500 ms emission, which gives a steady tick on the
     * main thread for SeekBarProgressConsumer.
     */
    private final Disposable seekBarObserver() {
        return Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).repeat().subscribe(new SeekBarProgressConsumer(this));
    }

    /**
     * Looks up each view once and reuses it. A miss calls findViewById and stores the result; a
     * stored null reads back as a miss, so an id absent from the layout is searched again on every
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The int id is boxed to an Integer key for both get and put.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    // Splits a millisecond time into zero-padded parts, always with minutes and seconds, plus hours when the duration needs them.
    private final List<String> getFormat(long number, long duration) {
        // Starts empty and prepends each new part, so the result runs from the largest unit down
        // to seconds.
        List parts = EmptyList.INSTANCE;
        long millisPerSecond = 1000;
        long remaining = number / millisPerSecond;
        // Sizing by the duration, with a floor of 60 seconds, gives position and total the same
        // number of parts, and at least two. Example: a 30 s video gives max 60, so the loop
        // yields seconds, then minutes, and stops when max reaches 0.
        long max = Math.max(duration / millisPerSecond, 60L);

        // Example: 3725000 ms with the same duration gives remaining 3725 and max 3725. The parts
        // come out 05, then 02 (remaining 62), then 01 (remaining 1), while max falls 3725, 62, 1,
        // 0, so the list is 01, 02, 05.
        do {
            long base = 60;
            // Each part is first reduced modulo 60, and %02d pads it to two digits, so 5 becomes
            // 05.
            String part = String.format("%02d", Arrays.copyOf(new Object[]{remaining % base}, 1));
            Intrinsics.checkExpressionValueIsNotNull(part, "java.lang.String.format(format, *args)");
            parts = CollectionsKt.plus(CollectionsKt.listOf(part), parts);
            remaining /= base;
            max /= base;
        } while(max > 0L);

        return parts;
    }

    /**
     * Static accessors for private state. Those for callback and player throw if init has not run.
     */
    public static final Function1 access$getCallback$p(VideoControllerView view) {
        Function1 callback = view.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }

        return callback;
    }

    public static final KmkVideoPlayer access$getPlayer$p(VideoControllerView view) {
        KmkVideoPlayer player = view.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        return player;
    }

    public static final CompositeDisposable access$getPlayerTrackDisposable$p(VideoControllerView view) {
        return view.playerTrackDisposable;
    }

    public static final CompositeDisposable access$getDoubleTapDisposable$p(VideoControllerView view) {
        return view.doubleTapDisposable;
    }

    public static final CompositeDisposable access$getSeekBarDisposable$p(VideoControllerView view) {
        return view.seekBarDisposable;
    }

    /**
     * Returns the lazily built popup and creates it on the first call.
     */
    public static final PopupMenu access$getPopup$p(VideoControllerView view) {
        Lazy popupDelegate = view.popup$delegate;
        KProperty property = $$delegatedProperties[0];
        return (PopupMenu)popupDelegate.getValue();
    }

    public static final VideoControllerView.ForwarOrRewind access$getForwarRewindData$p(VideoControllerView view) {
        return view.forwarRewindData;
    }

    public static final void access$setForwarRewindData$p(VideoControllerView view, VideoControllerView.ForwarOrRewind data) {
        view.forwarRewindData = data;
    }

    public static final Disposable access$getSuggestionDisposable$p(VideoControllerView view) {
        return view.suggestionDisposable;
    }

    /**
     * Countdown in milliseconds; the setter below lets outside code change it.
     */
    public static final long access$getSuggestionVideoCountdown$p(VideoControllerView view) {
        return view.suggestionVideoCountdown;
    }

    public static final void access$setSuggestionVideoCountdown$p(VideoControllerView view, long countdown) {
        view.suggestionVideoCountdown = countdown;
    }

    public static final void access$setNextVideo$p(VideoControllerView view, NextVideo video) {
        view.nextVideo = video;
    }

    /**
     * Position and duration come straight from the player, in milliseconds.
     */
    public static final long access$getVideoCurrentTime(VideoControllerView view) {
        KmkVideoPlayer player = view.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        return player.getCurrentPosition();
    }

    public static final long access$getVideoDuration(VideoControllerView view) {
        KmkVideoPlayer player = view.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        return player.getDuration();
    }

    /**
     * Static wrappers that let outside code run this view's private methods.
     */
    public static final void access$handlePlayerStateChange(VideoControllerView view, int playbackState) {
        view.handlePlayerStateChange(playbackState);
    }

    public static final void access$hideAfter5Seconds(VideoControllerView view) {
        view.hideAfter5Seconds();
    }

    public static final Disposable access$seekBarObserver(VideoControllerView view) {
        return view.seekBarObserver();
    }

    public static final void access$updatePlayPauseIcon(VideoControllerView view) {
        view.updatePlayPauseIcon();
    }

    /**
     * Uses the time row's visibility as the shown flag: a visible row hides the controls, and
     * anything else shows them. While casting the row is hidden, so a toggle always calls show.
     */
    public static final void access$toggleController(VideoControllerView view) {
        LinearLayout timeContainer = (LinearLayout)view._$_findCachedViewById(R.id.vTimeContainer);
        Intrinsics.checkExpressionValueIsNotNull(timeContainer, "vTimeContainer");
        if (timeContainer.getVisibility() == 0) {
            view.hide();
        } else {
            view.show();
        }
    }

    /**
     * Wraps the tracker in Event.Player and passes it to the callback. Throws if init has not run.
     */
    public static final void access$sendPlayerEvent(VideoControllerView view, PlayerEventTracker eventTracker) {
        Function1 callback = view.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }

        callback.invoke(new VideoControllerView.Event.Player(eventTracker));
    }

    /**
     * Applies the current forward/rewind state in this order: show the controls, cancel the
     * countdown, restart the one-second timer, show the counter overlay, seek, label the counter,
     * then re-apply the player's state.
     */
    public static final void access$handleForwardOrRewind(VideoControllerView view) {
        view.show();
        // The field is not nulled here, so the disposed countdown stays in suggestionDisposable
        // until clearObserver or the ended state replaces it.
        Disposable suggestion = view.suggestionDisposable;
        if (suggestion != null) {
            suggestion.dispose();
        }

        // Clearing before adding makes every tap restart the window, so ForwardRewindResetConsumer
        // runs one second after the last tap, not the first.
        view.doubleTapDisposable.clear();
        Disposable counterReset = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ForwardRewindResetConsumer(view));
        view.doubleTapDisposable.add(counterReset);
        ViewUtils.show(view._$_findCachedViewById(R.id.vActionContainerOverlay));
        ViewUtils.hide((LinearLayout)view._$_findCachedViewById(R.id.vActionPlayerContainer));
        LinearLayout forwardRewindContainer = (LinearLayout)view._$_findCachedViewById(R.id.vForwardRewindContainer);
        Intrinsics.checkExpressionValueIsNotNull(forwardRewindContainer, "vForwardRewindContainer");
        forwardRewindContainer.setAlpha(1.0F);
        ViewUtils.show((LinearLayout)view._$_findCachedViewById(R.id.vForwardRewindCounterContainer));
        KmkVideoPlayer player = view.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        // Each counter step moves the playback by 10 seconds, kept within the video bounds.
        long target = player.getCurrentPosition() + view.forwarRewindData.getCounter() * 10000;
        // The target is clamped to the video: 0 or less seeks to 0, and the duration or more seeks
        // to the duration. Example: position 95000 ms, counter 2 and duration 100000 ms give
        // 115000, so the seek goes to 100000.
        if (target <= 0L) {
            player.seekTo(0L);
        } else if (target >= player.getDuration()) {
            player.seekTo(player.getDuration());
        } else {
            player.seekTo(target);
        }

        // The active direction's label shows counter times ten, so counter 3 reads "30 seconds".
        // The other label is emptied and made invisible.
        if (view.forwarRewindData.isForward()) {
            TextView forwardCounter = (AppCompatTextView)view._$_findCachedViewById(R.id.vForwardCounter);
            forwardCounter.setText(view.forwarRewindData.getCounter() * 10L + " seconds");
            ViewUtils.show(forwardCounter);
            TextView rewindCounter = (AppCompatTextView)view._$_findCachedViewById(R.id.vRewindCounter);
            rewindCounter.setText("");
            ViewUtils.invisible(rewindCounter);
        } else {
            TextView rewindCounter = (AppCompatTextView)view._$_findCachedViewById(R.id.vRewindCounter);
            rewindCounter.setText(view.forwarRewindData.getCounter() * 10L + " seconds");
            ViewUtils.show(rewindCounter);
            TextView forwardCounter = (AppCompatTextView)view._$_findCachedViewById(R.id.vForwardCounter);
            forwardCounter.setText("");
            ViewUtils.invisible(forwardCounter);
        }

        // Re-running the state handler refreshes the panels, such as the icon or the spinner, for
        // whatever state the seek left the player in.
        view.handlePlayerStateChange(player.getPlaybackState());
    }

    /**
     * Redraws the time text, seek bar and next/previous buttons from the player. During an ad,
     * only the time text is hidden and nothing else changes.
     */
    public static final void access$renderProgress(VideoControllerView view) {
        KmkVideoPlayer player = view.player;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
        }

        if (!player.isPlayingAd()) {
            TextView timeView = (AppCompatTextView)view._$_findCachedViewById(R.id.vTime);
            Intrinsics.checkExpressionValueIsNotNull(timeView, "vTime");
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            String time;
            // A non-positive duration gives empty time text. Both strings are sized by the
            // duration: 65000 of 3725000 ms gives 00:01:05 / 01:02:05.
            if (duration > 0L) {
                StringBuilder total = new StringBuilder();
                int index = 0;
                for (String part : view.getFormat(duration, duration)) {
                    // A colon goes before every part except the first.
                    if (index > 0) {
                        total.append(":" + part);
                    } else {
                        total.append(part);
                    }
                    index++;
                }

                StringBuilder current = new StringBuilder();
                index = 0;
                for (String part : view.getFormat(currentPosition, duration)) {
                    if (index > 0) {
                        current.append(":" + part);
                    } else {
                        current.append(part);
                    }
                    index++;
                }

                time = current + " / " + total;
            } else {
                time = "";
            }

            timeView.setText(time);
            SeekBar seekBar = (SeekBar)view._$_findCachedViewById(R.id.vSeekbar);
            // Progress, max and secondary progress are milliseconds cast to int, which holds
            // values up to Integer.MAX_VALUE, about 24.8 days.
            seekBar.setProgress((int)player.getCurrentPosition());
            seekBar.setMax((int)player.getDuration());
            seekBar.setSecondaryProgress((int)player.getBufferedPosition());
            ImageView nextButton = (AppCompatImageView)view._$_findCachedViewById(R.id.vActionNext);
            Intrinsics.checkExpressionValueIsNotNull(nextButton, "vActionNext");
            // 4 is INVISIBLE, so a missing next or previous video keeps the button's space in the
            // layout rather than collapsing it.
            nextButton.setVisibility(view.nextVideo != null ? 0 : 4);
            ImageView previousButton = (AppCompatImageView)view._$_findCachedViewById(R.id.vActionPrevious);
            Intrinsics.checkExpressionValueIsNotNull(previousButton, "vActionPrevious");
            previousButton.setVisibility(view.prevVideo != null ? 0 : 4);
            ViewUtils.show((AppCompatTextView)view._$_findCachedViewById(R.id.vTime));
        } else {
            ViewUtils.hide((AppCompatTextView)view._$_findCachedViewById(R.id.vTime));
        }
    }

    /**
     * Value holder for a forward/rewind gesture, compared by both fields.
     */
    public static final class ForwarOrRewind {
        private boolean isForward;
        private int counter;

        public final boolean isForward() {
            return this.isForward;
        }

        public final int getCounter() {
            return this.counter;
        }

        public ForwarOrRewind(boolean isForward, int counter) {
            this.isForward = isForward;
            this.counter = counter;
        }

        /**
         * Bit 1 of mask defaults isForward to false, and bit 2 defaults counter to 0.
         */
        public ForwarOrRewind(boolean isForward, int counter, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : isForward, (mask & 2) != 0 ? 0 : counter);
        }

        public ForwarOrRewind() {
            this(false, 0, 3, (DefaultConstructorMarker)null);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof VideoControllerView.ForwarOrRewind) {
                    VideoControllerView.ForwarOrRewind that = (VideoControllerView.ForwarOrRewind)other;
                    if (this.isForward == that.isForward && this.counter == that.counter) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: (true, 3) hashes to 1 * 31 + 3 = 34, and (false, 3) hashes to 3.
            return (this.isForward ? 1 : 0) * 31 + this.counter;
        }

        @Override
        public String toString() {
            return "ForwarOrRewind(isForward=" + this.isForward + ", counter=" + this.counter + ")";
        }

    }

    /**
     * Base of the values passed to the callback. Its private constructor is reached only through
     * the marker constructor, which each nested subclass calls with null.
     */
    public abstract static class Event {
        private Event() {
        }

        public Event(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stateless events are singletons, so they compare by identity through INSTANCE.
         */
        public static final class VideoEnded extends VideoControllerView.Event {
            public static final VideoControllerView.Event.VideoEnded INSTANCE = new VideoControllerView.Event.VideoEnded();

            private VideoEnded() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Carries a player tracking event; equality and hash follow the tracker.
         */
        public static final class Player extends VideoControllerView.Event {
            private final PlayerEventTracker eventTracker;

            public final PlayerEventTracker getEventTracker() {
                return this.eventTracker;
            }

            public Player(PlayerEventTracker eventTracker) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkParameterIsNotNull(eventTracker, "eventTracker");
                this.eventTracker = eventTracker;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof VideoControllerView.Event.Player) {
                        VideoControllerView.Event.Player that = (VideoControllerView.Event.Player)other;
                        if (Intrinsics.areEqual(this.eventTracker, that.eventTracker)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                PlayerEventTracker tracker = this.eventTracker;
                return tracker != null ? tracker.hashCode() : 0;
            }

            @Override
            public String toString() {
                return "Player(eventTracker=" + this.eventTracker + ")";
            }
        }

        public static final class NavClick extends VideoControllerView.Event {
            public static final VideoControllerView.Event.NavClick INSTANCE = new VideoControllerView.Event.NavClick();

            private NavClick() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class Subtitle extends VideoControllerView.Event {
            public static final VideoControllerView.Event.Subtitle INSTANCE = new VideoControllerView.Event.Subtitle();

            private Subtitle() {
                super((DefaultConstructorMarker)null);
            }
        }

        public static final class FullScreen extends VideoControllerView.Event {
            public static final VideoControllerView.Event.FullScreen INSTANCE = new VideoControllerView.Event.FullScreen();

            private FullScreen() {
                super((DefaultConstructorMarker)null);
            }
        }

        /**
         * Carries the video to switch to and an autoplay flag, both used in equality.
         */
        public static final class ChangeVideo extends VideoControllerView.Event {
            private final boolean isAutoPlay;
            private final NextVideo video;

            public final boolean isAutoPlay() {
                return this.isAutoPlay;
            }

            public final NextVideo getVideo() {
                return this.video;
            }

            public ChangeVideo(boolean isAutoPlay, NextVideo video) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkParameterIsNotNull(video, "video");
                this.isAutoPlay = isAutoPlay;
                this.video = video;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof VideoControllerView.Event.ChangeVideo) {
                        VideoControllerView.Event.ChangeVideo that = (VideoControllerView.Event.ChangeVideo)other;
                        if (this.isAutoPlay == that.isAutoPlay && Intrinsics.areEqual(this.video, that.video)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Example: autoplay true gives 31 plus the video's hash, and false gives the
                // video's hash alone.
                int result = (this.isAutoPlay ? 1 : 0) * 31;
                NextVideo nextVideo = this.video;
                return result + (nextVideo != null ? nextVideo.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "ChangeVideo(isAutoPlay=" + this.isAutoPlay + ", video=" + this.video + ")";
            }
        }

        /**
         * Carries two long values, compared field by field.
         */
        public static final class Seek extends VideoControllerView.Event {
            private final long from;
            private final long offset;

            public Seek(long from, long offset) {
                super((DefaultConstructorMarker)null);
                this.from = from;
                this.offset = offset;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof VideoControllerView.Event.Seek) {
                        VideoControllerView.Event.Seek that = (VideoControllerView.Event.Seek)other;
                        if (this.from == that.from && this.offset == that.offset) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                long fromValue = this.from;
                long offsetValue = this.offset;
                // Each long is folded into an int by XOR of its high and low 32 bits, as
                // Long.hashCode does, and the two are combined with the usual 31 multiplier.
                return (int)(fromValue ^ fromValue >>> 32) * 31 + (int)(offsetValue ^ offsetValue >>> 32);
            }

            @Override
            public String toString() {
                return "Seek(from=" + this.from + ", offset=" + this.offset + ")";
            }
        }
    }
}
