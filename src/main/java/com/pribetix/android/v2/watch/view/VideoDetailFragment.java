/*
 * Runs the video watch page. It plays a video, with preroll ads when an ads player and ad tag
 * exist, and shows the detail, comments and related videos in one recycler. It also shows a
 * collapsible list of the channel's videos and a contest vote bar. onViewCreated binds the views,
 * sets up the WatchController and player, and starts loading the watch model. Results reach the
 * main thread through small handler classes that take this fragment. Subscriptions are grouped by
 * lifecycle: subscriptions ends in onDestroyView, stopSubscriptions in onStop and
 * resumeSubscriptions in onPause.
 */
package com.pribetix.android.v2.watch.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.j256.ormlite.dao.Dao;
import com.jalsafen.plentylib.PlentyTracker;
import com.jalsafen.share.dialog.ShareDialog;
import com.jalsafen.videoplayer2.AdsPlayer;
import com.jalsafen.videoplayer2.PlayerMode;
import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.FrameLayoutWithCaps;
import com.pribetix.android.R;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.api.VideoApi;
import com.pribetix.android.api.VidioService;
import com.pribetix.android.config.Constants;
import com.pribetix.android.data.AppPreferences;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.dataaccess.VideoHelper;
import com.pribetix.android.exception.AccountNotVerifiedException;
import com.pribetix.android.exception.AuthenticationError;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.ChannelVideo;
import com.pribetix.android.model.Video;
import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.android.v2.adapter.BaseRecyclerAdapter;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v2.contest.ContestApi;
import com.pribetix.android.v2.dialog.VerifyAccountDialog;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v2.related.RelatedApi;
import com.pribetix.android.v2.related.model.ContestInfo;
import com.pribetix.android.v2.view.ContestVoteButton;
import com.pribetix.android.v2.watch.WatchActivity;
import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v2.watch.api.CommentApi;
import com.pribetix.android.v2.watch.api.PlaylistApi;
import com.pribetix.android.v2.watch.api.WatchApi;
import com.pribetix.android.v2.watch.model.CommentItem;
import com.pribetix.android.v2.watch.model.WatchDetail;
import com.pribetix.android.v2.watch.view.comment.CommentAdapter;
import com.pribetix.android.v3.account.AccountVerifier;
import com.pribetix.android.v3.watch.CollectionInfo;
import com.pribetix.android.v3.watch.WatchController;
import com.pribetix.android.v3.watch.WatchObservables;
import com.pribetix.android.v3.watch.WatchRepository;
import com.pribetix.android.v3.watch.view.WatchPlayerView;
import com.pribetix.android.v3.watch.view.WatchViewObservables;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * component, inherited from BaseFragment, supplies the services used by onCreate, loadCollection
 * and onViewCreated.
 */
public class VideoDetailFragment extends BaseFragment {
    static final String TAG = VideoDetailFragment.class.getSimpleName();
    @Bind(R.id.recycler_view_video_collection) public RecyclerView videoCollection;
    @Bind(R.id.text_collection_name) TextView collectionName;
    @Bind(R.id.image_expand_indicator) ImageView collectionExpandIndicator;
    @Bind(R.id.container_collection) View collectionContainer;

    @Bind(R.id.geoblockedMessaged) View geoBlockedMassage;
    @Bind(R.id.anchorVideo) ViewGroup contentAnchor;

    @Bind(R.id.anchorAds) ViewGroup adsAnchor;
    @Bind(R.id.adsProgressBar) View adProgressBar;
    @Bind(R.id.videoContainer) FrameLayoutWithCaps videoContainer;

    @Bind(R.id.contest_bar) View contestBar;

    @Bind(R.id.contest_vote_button) ContestVoteButton contestVoteButton;
    @Bind(R.id.text_vote_count) TextView contestVoteCount;

    @Bind(R.id.progress_bar_video_detail) View progressVideoDetali;

    @Bind(R.id.video_detail_recycler) RecyclerView container;

    @Bind(R.id.videoSurface) SurfaceView videoSurface;
    @Bind(R.id.containerDetail) FrameLayout containerDetail;
    @Bind(R.id.videoContent) AspectRatioFrameLayout videoContent;

    public AppPreferences appPreferences;
    public LinearLayoutManager layoutManager;
    /**
     * Set by init; onStop uses it to record watch history and onViewCreated uses it to load the
     * watch model.
     */
    public DatabaseHelper databaseHelper;
    public WatchRepository watchRepository;

    WatchPlayerView playerView;
    VideoPlayer videoPlayer;

    /**
     * Taken from the application component in onViewCreated. It then holds the autoplay flag,
     * video id and source, and playVideo gives it the clip id.
     */
    WatchController watchController;

    public VideoApi videoApi;

    WatchApi watchApi;
    SessionStore userApi;
    RelatedApi relatedApi;
    ContestApi contestApi;
    PlaylistApi playlistApi;
    AnalyticsTracker analyticsTracker;

    CommentApi commentsApi;
    GalleryPresenter watchHistoryApi;

    com.google.android.gms.appindexing.Action appIndexAction;
    public PlentyTracker plentyTracker;

    /**
     * commentAdapter is built over this list, and concatAdapter wraps commentAdapter.
     * concatAdapter also carries the watch detail and related videos, and it is the adapter set on
     * container.
     */
    List<CommentItem> commentItems = new ArrayList<>();
    CommentAdapter commentAdapter = new CommentAdapter(commentItems);
    CommentsConcatAdapter concatAdapter = new CommentsConcatAdapter(commentAdapter);

    public String defaultSource = "lateral_episodic";
    public String source;

    /**
     * showCollection refills this list in place instead of replacing it. onStart hands it to the
     * CollectionAdapter, and toggleCollection searches it for the current video.
     */
    public List<ChannelVideo> collectionVideos = new ArrayList<>();

    /**
     * clear() unsubscribes everything held but leaves the composite usable for later adds. That is
     * why these groups can be cleared at each onDestroyView, onStop and onPause and refilled
     * afterwards.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    rx.subscriptions.CompositeSubscription stopSubscriptions = new rx.subscriptions.CompositeSubscription();

    private AdsPlayer adsPlayer;
    private CollectionAdapter collectionAdapter;
    /**
     * Holds the current ad run only; play unsubscribes it before starting a new one, and
     * onDestroyView unsubscribes it.
     */
    private rx.Subscription adsSubscription;
    /**
     * Remembered so that onConfigurationChanged can bring the contest bar back when the screen
     * returns to portrait.
     */
    private boolean contestBarShown;
    private rx.subscriptions.CompositeSubscription resumeSubscriptions = new rx.subscriptions.CompositeSubscription();

    Toolbar.OnMenuItemClickListener createShareMenuListener(String title, int videoId) {
        return new ShareMenuClickListener(this, title, videoId);
    }

    /**
     * The caller owns the returned subscription and decides when it ends.
     */
    rx.Subscription loadVideoStatus(int videoId) {
        return watchApi.videoStatus(videoId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VideoStatusHandler(this, videoId), new VideoStatusErrorHandler(this));
    }

    /**
     * Merges channel data, channel videos and the related action into one stream. Channel videos
     * load only as load-more events arrive. Both consumers of the stream are attached before
     * collection.connect() runs.
     */
    rx.Subscription loadCollection(int videoId, int channelId) {
        // The database and helper lookups below can throw checked exceptions. The catch passes any
        // throwable on unchanged through sneakyThrow, so the method needs no throws clause.
        try {
            collectionContainer.setVisibility(View.VISIBLE);
            collectionContainer.setOnClickListener(new CollectionToggleClickListener(this));
            VidioService service = component.vidioService();
            VideoHelper videoHelper = component.videoHelper();
            DatabaseHelper dbHelper = component.databaseHelper();
            rx.Observable<ChannelVideo> loadMore = WatchViewObservables.loadMoreEvents(this);
            rx.Observable relatedAction = WatchObservables.relatedVideosAction(this, videoId);
            SQLiteDatabase channelDatabase = dbHelper.getWritableDatabase();
            Dao channelDao = dbHelper.getDao(Channel.class);
            rx.Observable channelObservable = WatchObservables.loadChannel(service, videoHelper, channelDatabase,
                    channelDao, channelId);
            SQLiteDatabase videoDatabase = dbHelper.getWritableDatabase();
            Dao<Video, Integer> videoDao = dbHelper.getVideoDao();
            // concatMap runs one channel-video load per load-more event and waits for it to finish
            // before the next starts. Pages therefore arrive in request order.
            rx.Observable videoObservable = loadMore.concatMap(WatchObservables.loadChannelVideos(service, videoHelper,
                    videoDatabase, videoDao, channelId));
            rx.Observable merged = rx.Observable.merge(channelObservable, videoObservable, relatedAction);
            // publish shares a single upstream subscription between both consumers. The channel,
            // page and related loads therefore run once instead of once per subscriber.
            rx.observables.ConnectableObservable collection = merged.publish();
            subscriptions.add(collection.compose(WatchObservables.toCollectionInfo(videoId))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CollectionUpdateHandler(this)));
            rx.Subscription subscription = WatchViewObservables.subscribeCollection(this, collection);
            // Connecting only after both consumers have subscribed means neither misses items
            // emitted at the start.
            collection.connect();
            // Only the second consumer's subscription goes back to the caller; the first is held
            // in subscriptions until onDestroyView.
            return subscription;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The view's tag picks the action. An ic_love tag means not yet liked, so it likes;
     * ic_love_active unlikes. Any other tag returns an already finished empty subscription, so the
     * result is never null.
     */
    rx.Subscription toggleLike(View view, int videoId) {
        // The tag is compared with a boxed Integer so that equals matches an Integer drawable id
        // stored with setTag.
        if (view.getTag().equals(Integer.valueOf(R.drawable.ic_love))) {
            return watchApi.like(videoId)
                    .compose(new LikeTransformer(this))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new LikeViewUpdater(this, view, videoId))
                    .subscribe(new LikeSuccessHandler(this, videoId), new LikeErrorHandler(this));
        } else if (view.getTag().equals(Integer.valueOf(R.drawable.ic_love_active))) {
            return watchApi.unlike(videoId)
                    .compose(new UnlikeTransformer(this))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new UnlikeViewUpdater(this, view, videoId))
                    .subscribe(new UnlikeSuccessHandler(this, videoId), new UnlikeErrorHandler(this));
        }
        return rx.Observable.empty().subscribe();
    }

    rx.Subscription loadContest(WatchViewModel model, int videoId) {
        return contestApi.contestInfo(videoId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ContestInfoHandler(this, model), new ContestErrorHandler(this));
    }

    void showWatchDetail(int videoId, WatchDetail detail) {
        WatchDetailClickListener listener = new WatchDetailClickListener(this, videoId);
        concatAdapter.setWatchDetail(detail, listener);
        concatAdapter.notifyDetailChanged();
    }

    void setDetailClickListener(View view) {
        view.setOnClickListener(new DetailClickListener(this));
    }

    void showContest(WatchViewModel model, ContestInfo contest, boolean enabled) {
        contestVoteButton.setOnClickListener(new VoteClickListener(this, model, contest, enabled));
        // The bar shows only when the contest is open, its type is "ContestByVote" and enabled is
        // true. For example, closed=false, type "ContestByVote", enabled=false gives GONE. The
        // vote listener above is set in every case.
        contestBarShown = !contest.closed && contest.type.equals("ContestByVote") && enabled;
        if (contestBarShown) {
            contestBar.setVisibility(View.VISIBLE);
            contestVoteButton.setVoted(contest.voted);
            contestVoteCount.setText(Integer.toString(contest.voteCount));
        } else {
            contestBar.setVisibility(View.GONE);
        }
    }

    void playVideo(WatchViewModel model, boolean withAds) {
        // The clip id is set even when no player exists; in that case nothing plays.
        watchController.setClipId(model.clipId());
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(true);
            if (withAds) {
                play(model.mediaUri(), model.getAdsTag());
            } else {
                play(model.mediaUri(), null);
            }
        }
    }

    /**
     * Checks run in order. An unverified account starts the verifier, whose subscription ends at
     * onStop, and any exception from building it is dropped. An authentication error opens the
     * landing screen if the fragment is attached. Any other error shows a toast only when it has a
     * message and an activity, and is always logged.
     */
    void handleError(Throwable throwable) {
        if (throwable instanceof AccountNotVerifiedException) {
            try {
                stopSubscriptions.add(new AccountVerifier(getActivity()).verify().subscribe());
            } catch (Exception ignored) {
            }
        } else if (throwable instanceof AuthenticationError) {
            if (getActivity() != null) {
                startActivity(LandingScreenActivity.createIntent(getActivity()));
            }
        } else {
            if (throwable.getMessage() != null && getActivity() != null) {
                Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
            DebugLogger.log(TAG, throwable);
        }
    }

    final void play(final String mediaUri, String adsTag) {
        // Ads play before the content when an ads player and an ads tag are present
        if (adsPlayer == null || adsTag == null || adsTag.isEmpty()){
            // Without ads, content starts at once.
            if (videoPlayer != null) videoPlayer.playContent(mediaUri);
        } else {

            // While ads load, the progress bar shows and the content anchor is hidden.
            adProgressBar.setVisibility(View.VISIBLE);
            contentAnchor.setVisibility(View.GONE);

            if (videoPlayer != null) videoPlayer.setPlaybackListener(new AdsPlaybackListener(this));
            if (adsSubscription != null) adsSubscription.unsubscribe();
            // If the ad stream fails, playback falls back to the content URI, so an ad error still
            // plays the video.
            adsSubscription = watchController.playAds(adsPlayer, adsTag, mediaUri)
                    .subscribe(
                            new AdsEventHandler(this),
                            throwable -> videoPlayer.playContent(mediaUri)
                    );
        }

        // Both branches reach here, so the state and error listeners are set whether or not ads
        // were attempted.
        videoPlayer.setStateListener(new PlayerStateListener(this));
        videoPlayer.setErrorListener(new PlayerErrorListener(this));
    }

    /**
     * Does nothing while the fragment is detached or has no window.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (keepScreenOn) getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    rx.Subscription loadRelatedVideos(int videoId) {
        return relatedApi.relatedVideos(videoId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RelatedVideosHandler(this), new RelatedVideosErrorHandler(this));
    }

    /**
     * Requests the opposite of the current orientation, for example portrait when the current
     * configuration is landscape.
     */
    void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    void setVideoClickListener(View view, int videoId) {
        view.setOnClickListener(new VideoClickListener(this, videoId));
    }

    void showShareDialog(String title, int videoId) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setTitle(getString(R.string.share_video_using));
        shareDialog.setSubject(title);
        // The key is BASE_URL, "watch" and the id joined by slashes; for video 123 that is
        // BASE_URL + "/watch/123".
        ShareDialog.setKey(shareDialog, String.format("%s/%s/%s", Constants.BASE_URL, "watch", Integer.valueOf(videoId)));
        shareDialog.setListener(new ShareListener(this));
        shareDialog.show(getFragmentManager(), "share");
    }

    /**
     * Unlike handleError, an unverified account opens VerifyAccountDialog here, and a null
     * throwable is ignored.
     */
    void handleActionError(Throwable throwable) {
        if (throwable instanceof AuthenticationError) {
            startActivity(LandingScreenActivity.createIntent(getActivity()));
        } else if (throwable instanceof AccountNotVerifiedException) {
            new VerifyAccountDialog().show(getFragmentManager(), null);
        } else if (throwable != null) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            DebugLogger.log(TAG, throwable);
        }
    }

    private void setPlayerLandscape(boolean isLandscape) {
        videoContainer.setLandscape(isLandscape);
        ViewGroup.LayoutParams plp = videoContainer.getLayoutParams();
        if (plp != null) {
            // Landscape makes the container fill its parent's height, and portrait wraps the
            // content. Null layout params are skipped.
            plp.height = (isLandscape) ? android.view.ViewGroup.LayoutParams.MATCH_PARENT : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
            videoContainer.setLayoutParams(plp);
        }
    }

    rx.Subscription queryVideo(int videoId) {
        // Because subscribeOn comes first and observeOn comes after map, both VideoQuery and
        // VideoQueryMapper run on the background scheduler. Only VideoQueryHandler runs on the
        // main thread.
        return rx.Observable.fromCallable(new VideoQuery(this))
                .subscribeOn(AppSchedulers.background())
                .map(new VideoQueryMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VideoQueryHandler(this, videoId));
    }

    rx.functions.Func1 detailFunction() {
        return new DetailFunction(this);
    }

    rx.functions.Action1 detailAction() {
        return new DetailAction(this);
    }

    rx.functions.Action1 detailErrorAction() {
        return new DetailErrorAction(this);
    }

    int getCollectionId() {
        // Returns -1 when there are no arguments or the key is absent.
        return getArguments() != null ? getArguments().getInt(".EXTRA_COLLECTION_ID", -1) : -1;
    }

    void toggleCollection() {
        // Visibility decides the direction. The indicator's tag mirrors its drawable id so other
        // code can read the state from the tag.
        if (videoCollection.getVisibility() != View.VISIBLE) {
            collectionExpandIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_playlist));
            collectionExpandIndicator.setTag(Integer.valueOf(R.drawable.ic_up_playlist));
            videoCollection.setVisibility(View.VISIBLE);
            videoCollection.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.vidio_slide_in_top));
            analyticsTracker.trackCollectionOpened();

            // position of the current video in the collection, -1 when it is not there
            long videoId = getVideoId();
            int position = -1;
            int index = 0;
            // For example, with collection ids [10, 42, 7] and current video 42, position becomes
            // 1.
            for (ChannelVideo video : collectionVideos) {
                if (video.getId() == videoId) {
                    position = index;
                    break;
                }
                index++;
            }
            videoCollection.scrollToPosition(position);
            return;
        }
        collectionExpandIndicator.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_playlist));
        collectionExpandIndicator.setTag(Integer.valueOf(R.drawable.ic_down_playlist));
        videoCollection.setVisibility(View.GONE);
        videoCollection.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.vidio_slide_out_top));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Returns before any view change when the player view does not exist yet, that is
                // before onViewCreated.
                if (playerView == null) return;
                setPlayerLandscape(true);
                videoContainer.setMaxHeight(getMaxDisplaySize());
                WatchUtils.hideSystemUi(getActivity());
                playerView.hideControls();
                containerDetail.setVisibility(View.GONE);
                collectionContainer.setVisibility(View.GONE);
                contestBar.setVisibility(View.GONE);
            } else {
                if (playerView == null) return;
                setPlayerLandscape(false);
                videoContainer.setMaxHeight(getMaxDisplaySize() / 2);
                WatchUtils.showSystemUi(getActivity());
                playerView.setControlListener(new PortraitControlListener(this));

                containerDetail.setVisibility(View.VISIBLE);
                collectionContainer.setVisibility(View.VISIBLE);
                contestBar.setVisibility(contestBarShown ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Returns the longer side of the display, so the result is the same in both orientations.
     * 1080x1920 and 1920x1080 both give 1920.
     */
    private int getMaxDisplaySize() {
        android.graphics.Point size = new android.graphics.Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        int screenMax = Math.max(screenWidth, screenHeight);
        return screenMax;
    }

    public final int getVideoId() {
        // Returns -1 when there are no arguments or no id; onViewCreated then skips all loading
        // and player setup.
        return getArguments() != null ? getArguments().getInt(".EXTRA_VIDEO_ID", -1) : -1;
    }

    /**
     * Stores the services that other methods use. It also builds a WatchRepository over dbHelper
     * and a VideoApi from retrofit.
     */
    public final void init(WatchApi watchApi, SessionStore userApi, RelatedApi relatedApi,
                           PlaylistApi playlistApi, AnalyticsTracker analyticsTracker,
                           CommentApi commentApi, DatabaseHelper dbHelper, Retrofit retrofit, ContestApi contestApi,
                           PlentyTracker plentyTracker, AppPreferences appPreferences,GalleryPresenter watchHistoryApi) {



        this.watchApi = watchApi;
        this.userApi = userApi;
        this.relatedApi = relatedApi;
        this.playlistApi = playlistApi;
        this.analyticsTracker = analyticsTracker;
        this.commentsApi = commentApi;
        this.plentyTracker = plentyTracker;
        this.appPreferences = appPreferences;

        watchRepository = new WatchRepository(dbHelper);
        videoApi = retrofit.create(VideoApi.class);
        databaseHelper = dbHelper;

        this.contestApi = contestApi;
        this.watchHistoryApi = watchHistoryApi;


    }

    public final void showCollection(CollectionInfo collection) {

        SpannableStringBuilder collectionTitle = new SpannableStringBuilder()
                .append(TagFormatter.format(collection.title()));
        // A count line is added only when there are videos. For 12 videos the text is the title, a
        // line break, then the showing string, 12 and the vidio string.
        if (collection.totalVideos() > 0) {
            collectionTitle.append("\n")
                    .append(
                            String.format("%s %s %s",
                                    getString(R.string.showing), collection.totalVideos(), getString(R.string.vidio)));
        }
        collectionName.setText(collectionTitle);

        if (collection.totalVideos() == 0) {
            collectionContainer.setVisibility(View.GONE);
        } else {
            collectionContainer.setVisibility(View.VISIBLE);
        }

        // collectionAdapter is created in onStart, so this must run after onStart.
        collectionVideos.clear();
        collectionVideos.addAll(collection.videos());
        collectionAdapter.setHasMore(collection.hasMore());
        collectionAdapter.notifyDataSetChanged();

        concatAdapter.setRelatedVideos(collection.relatedVideos());
        concatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the component's services are in place before any later
        // lifecycle step uses them.
        component.inject(this);

        // BackgroundSetup runs on the background scheduler. onErrorResumeNext swallows its errors,
        // and the subscription is not kept.
        rx.Observable.fromCallable(new BackgroundSetup(this))
                .onErrorResumeNext(rx.Observable.empty())
                .subscribeOn(AppSchedulers.background())
                .subscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing first stops result handlers before the views they touch are nulled below.
        subscriptions.clear();

        FragmentActivity activity = getActivity();
        // The full-screen player (v4 VideoPlayerFullScreenActivity) hosts this page too.
        WatchActivity watchActivity = activity instanceof WatchActivity ? (WatchActivity) activity : null;
        // The app index action is ended only when the host is a WatchActivity with a connected
        // client.
        if (watchActivity != null) {
            com.google.android.gms.common.api.GoogleApiClient apiClient = watchActivity.apiClient;
            if (apiClient != null && apiClient.isConnected() && appIndexAction != null) {
                com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(apiClient, appIndexAction);
            }
        }
        appIndexAction = null;


        if (playerView != null) {
            // The player view is detached from the player before its own release; the player
            // itself is released further down.
            playerView.setVideoPlayer((VideoPlayer) null);
            playerView.release();
            playerView = null;
        }

        container = null;
        collectionContainer = null;
        collectionName = null;
        videoCollection = null;
        collectionExpandIndicator = null;

        contestBar = null;
        contestVoteButton = null;
        contestVoteCount = null;

        progressVideoDetali = null;
        videoSurface = null;
        videoContent = null;
        videoContainer = null;



        containerDetail = null;
        geoBlockedMassage = null;

        if (videoPlayer != null) videoPlayer.release();
        videoPlayer = null;

        // Cancels any ad run so its callbacks do not reach the released player.
        if (adsSubscription != null) adsSubscription.unsubscribe();
        adsPlayer = null;


        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the comment streams that onResume started.
        resumeSubscriptions.clear();

        setKeepScreenOn(false);
        playerView.setControlListener(new PauseControlListener(this));
        playerView.hideControls();
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(false);
            // The surface holder is detached here, and onResume attaches it again.
            videoPlayer.setSurfaceHolder((SurfaceHolder) null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added to resumeSubscriptions, which onPause clears.
        resumeSubscriptions.add(
                commentsApi.commentEvents()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CommentEventHandler(this), new CommentEventErrorHandler(this)));
        resumeSubscriptions.add(commentsApi.loadComments(getVideoId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommentsHandler(this), new CommentsErrorHandler(this)));
        playerView.setControlListener(new ResumeControlListener(this));
        playerView.showControls();

        setKeepScreenOn(true);
        if (videoPlayer != null) {
            videoPlayer.setSurfaceHolder(videoSurface.getHolder());
            // An ads player still in ADS mode resumes the ad; otherwise content playback
            // continues.
            if (adsPlayer != null && adsPlayer.getMode() == PlayerMode.ADS)
                adsPlayer.resume();
            else videoPlayer.setPlayWhenReady(true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Item events are handled until onStop clears stopSubscriptions.
        stopSubscriptions.add(concatAdapter.itemEvents()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ItemEventHandler(this), new ItemEventErrorHandler(this)));
        layoutManager = new LinearLayoutManager(getActivity());
        // A new layout manager and collection adapter are made at each start, over the shared
        // collectionVideos and the current video id.
        collectionAdapter = new CollectionAdapter(collectionVideos, getVideoId());
        collectionAdapter.setOnItemClickListener(new CollectionItemClickListener(this));
        videoCollection.setAdapter(collectionAdapter);
        videoCollection.setLayoutManager(layoutManager);

    }

    @Override
    public void onStop() {
        // The video the page stops playing, and where, goes to the watch history that continue watching publishes.
        if (videoPlayer != null && videoPlayer.getMediaUri() != null) {
            vod.WatchHistoryRecorder.record(databaseHelper, getVideoId(), videoPlayer.getKmkPlayer().getCurrentPosition());
        }
        // Drops the click listener while stopped; the next onStart sets a new adapter with a fresh
        // listener.
        collectionAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) null);
        stopSubscriptions.clear();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because every step below reads them.
        ButterKnife.bind(this, view);
        watchController = VidioApplication.getInstance().getComponent().watchController();
        Bundle autoPlayArguments = getArguments();
        // Autoplay is false when there are no arguments or the flag is absent.
        watchController.setAutoPlay(autoPlayArguments != null ? autoPlayArguments.getBoolean(".EXTRA_AUTO_PLAY") : false);
        playerView = new WatchPlayerView(getActivity(), contentAnchor, watchController);
        playerView.setPlayerConfig(component.playerConfig());
        watchController.setVideoId(getVideoId());
        Bundle sourceArguments = getArguments();
        String screenSource;
        // Falls back to "Unnamed Screen" when there are no arguments or no source.
        if (sourceArguments == null || (screenSource = sourceArguments.getString(".EXTRA_KEY_SOURCE")) == null) {
            screenSource = "Unnamed Screen";
        }
        watchController.setSource(screenSource);
        videoSurface.setOnTouchListener(new VideoTouchListener(this));
        playerView.getToolbar().setNavigationOnClickListener(new NavigationClickListener(this));
        playerView.setFullscreenClickListener(new FullscreenClickListener(this));


        final int videoId = getVideoId();
        // With no video id, nothing below runs, so videoPlayer and adsPlayer stay null.
        if (videoId != -1) {
            commentAdapter.setOnCommentClickListener(new CommentClickListener(this));
            container.setLayoutManager(new LinearLayoutManager(getContext()));
            container.setAdapter(concatAdapter);
            // Change animations are turned off, so item updates such as notifyDetailChanged redraw
            // in place without a cross-fade.
            if (container.getItemAnimator() != null)
                ((androidx.recyclerview.widget.SimpleItemAnimator) container.getItemAnimator()).setSupportsChangeAnimations(false);

            subscriptions.add(
                    WatchObservables.loadWatchModel(videoId,
                            databaseHelper.getWritableDatabase(),
                            component.retrofit().create(VideoApi.class),
                            component.videoHelper())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new WatchModelHandler(this, videoId), new WatchModelErrorHandler(this)));

            analyticsTracker.trackVideoDetail();
            // 16 / 9F is float division and gives about 1.78. Integer division, 16 / 9, would give
            // 1.
            videoContent.setAspectRatio(16 / 9F);

            FragmentActivity activity = getActivity();
            if (activity != null) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        // Applies the layout for the current orientation now, since
                        // onConfigurationChanged is otherwise called only for later changes.
                        onConfigurationChanged(configuration);
                    }
                }
            }

            videoPlayer = VideoPlayer.Companion.create(getActivity(), com.pribetix.android.v3.PlayerConfig.INSTANCE.create());
            playerView.setVideoPlayer(videoPlayer);
            try {
                // If building the ads player fails, the error is logged and adsPlayer stays null,
                // so play goes straight to content.
                adsPlayer = new AdsPlayer(getActivity(), adsAnchor, videoPlayer);
                playerView.setAdsPlayer(adsPlayer);
            } catch (Throwable throwable) {
                DebugLogger.error(TAG, "Unable to play ads", throwable);
            }
        }
    }

    // Rethrows checked exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no check happens at runtime and the original
        // throwable propagates as is. The RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
