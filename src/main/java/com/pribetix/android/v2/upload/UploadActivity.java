/*
 * Lets the user give a title, description, tags, collection and group for a video while it plays
 * in a preview, then hands everything to UploadService. onCreate injects dependencies and binds
 * views. Only when both storage permissions are held does it go on to build the player, load the
 * form data off the main thread and wire the toolbar, upload and start buttons. Without them it
 * asks and waits, and the answer either closes the screen or recreates it. Back and upload each
 * send an analytics event whose category depends on whether a music title extra is present.
 * onResume sends a user without authentication to login, and that result closes this screen.
 */
package com.pribetix.android.v2.upload;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.GroupApi;
import com.pribetix.android.api.UserApi;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.dataaccess.ProfileHelper;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;
import com.pribetix.android.v2.editprofile.ProfileEditor;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v3.PlayerConfig;
import com.pribetix.android.v3.commons.BroadcastObservable;
import com.pribetix.android.v3.recorder.audio.AudioRecorderConstants;
import com.pribetix.android.v3.upload.UploadExtras;
import com.pribetix.android.v3.upload.UploadService;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.analytics.HitBuilders;
import com.jakewharton.rxbinding.view.RxView;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class UploadActivity extends BaseActivity {

    @Bind(R.id.input_koleksi)
    Spinner collectionSpinner;
    @Bind(R.id.startButton)
    ImageView buttonStart;
    @Bind(R.id.input_tag)
    EditText tags;
    @Bind(R.id.button_upload)
    View upload;
    @Bind(R.id.input_group)
    Spinner groupSpinner;
    @Bind(R.id.input_description)
    EditText description;
    @Bind(R.id.container_text_title)
    View containerTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.preview)
    SurfaceView surfaceView;

    @Bind(R.id.upper_title)
    TextView titleText;

    public GroupApi groupApi;

    @Bind(R.id.input_title)
    EditText title;

    /**
     * Holds the form data load, which is also added to subscriptions so that onDestroy stops it.
     */
    private Subscription subscription;

    // Made here too, so that onDestroy finds it when onCreate stops to ask for storage access
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ProfileHelper profileHelper;

    private AuthenticationManager userSession;

    private ProfileEditor profileEditor;

    public UserApi userApi;

    private GalleryPresenter tracker;

    public DatabaseHelper databaseHelper;

    /**
     * Null until onCreate gets past the permission check, and null again after onDestroy releases
     * it. This is why onPause and onResume check it before use.
     */
    VideoPlayer player;
    SessionStore session;

    /**
     * Assumes the spinner's adapter holds SpinnerItem objects and that an item is selected.
     * Returns the item's own value, not its index in the spinner.
     */
    private static int getSelectedValue(Spinner spinner) {
        SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
        return item.getValue();
    }

    /**
     * getFilePath, getTakenFrom and getContestId read these three extras back. The ".music_title"
     * extra read by getMusicTitle is not set here, so a screen opened through this method shows no
     * music title and uses the plain upload analytics.
     */
    public static Intent newIntent(Context context, String fileName, String takenFrom, int contestId) {
        return new Intent(context, UploadActivity.class)
                .putExtra(".filename", fileName)
                .putExtra(".taken_from", takenFrom)
                .putExtra(".contest_id", contestId);
    }

    /**
     * Returns -1 when the screen has no intent or the extra is absent, and that value is passed on
     * unchanged to the upload service.
     */
    final int getContestId() {
        return getIntent() != null ? getIntent().getIntExtra(".contest_id", -1) : -1;
    }

    /**
     * Never returns null, because the value becomes both an analytics event action and a service
     * extra.
     */
    private String getTakenFrom() {
        if (getIntent() != null) {
            String extra = getIntent().getStringExtra(".taken_from");
            if (extra != null) return extra;
        }
        return "";
    }

    /**
     * A shared video, recognised by a MIME type containing "video/" plus clip data, takes
     * precedence over the ".filename" extra. Only the first clip item is used, and profileEditor
     * turns its URI into a path, so this needs the injected fields. Either way, an absent value
     * gives "".
     */
    private String getFilePath() {
        String selectedVideoPath = "";
        if (getIntent() != null) {
            Intent media = getIntent();
            if (media.getType() != null && media.getClipData() != null && media.getType().contains("video/")) {
                Uri videoUri = media.getClipData().getItemAt(0).getUri();
                selectedVideoPath = profileEditor.getPath(this, videoUri);
            } else {
                String extra = getIntent().getStringExtra(".filename");
                selectedVideoPath = extra == null ? "" : extra;
            }
        }
        return selectedVideoPath;
    }

    /**
     * Null when there is no intent or no extra. A non-null title moves analytics to the audio
     * recorder category and shows the title container in onCreate.
     */
    final String getMusicTitle() {
        return getIntent() != null ? getIntent().getStringExtra(".music_title") : null;
    }

    /**
     * Trimmed, so a title made only of spaces counts as empty in the length check.
     */
    private String getTitleText() {
        return title.getText().toString().trim();
    }

    /**
     * Sets the collaborators that getFilePath, the analytics calls and onResume rely on. It must
     * run before any of them, which is why onCreate injects before anything else.
     */
    public final void setDependencies(GalleryPresenter tracker,
                                      SessionStore sessionStore, UserApi userApi,
                                      ProfileHelper profileHelper,
                                      DatabaseHelper databaseHelper,
                                      GroupApi groupApi,
                                      ProfileEditor profileEditor,
                                      AuthenticationManager userSession) {

        this.tracker = tracker;
        this.session = sessionStore;
        this.userApi = userApi;
        this.profileHelper = profileHelper;
        this.databaseHelper = databaseHelper;
        this.groupApi = groupApi;
        this.profileEditor = profileEditor;
        this.userSession = userSession;
    }

    public final void startUpload() {
        // Accepts 3 to 200 characters after trimming. For example, "ab" or a 201-character title
        // shows the error and starts nothing, while "abc" passes.
        if (getTitleText().length() < 3 || getTitleText().length() > 200) {
            title.setError(getString(R.string.field_is_required));
            return;
        }

        String path = getFilePath();
        String title = getTitleText();
        String desc = description.getText().toString().trim();
        String tags = this.tags.getText().toString().trim();
        String takenFrom = getTakenFrom();
        int contestId = getContestId();
        // The values of the selected spinner items, not their positions, go to the service under
        // "collection" and "group".
        int collectionPosition = getSelectedValue(collectionSpinner);
        int groupPosition = getSelectedValue(groupSpinner);
        String musicTitle = getMusicTitle();

        Intent intent = new Intent(this, UploadService.class);
        intent.putExtra(UploadExtras.PATH, path);
        intent.putExtra(UploadExtras.TITLE, title);
        intent.putExtra(UploadExtras.DESCRIPTION, desc);
        intent.putExtra(UploadExtras.TAGS, tags);
        intent.putExtra("com.pribetix.android.taken.fromContest", takenFrom);
        intent.putExtra(".upload_for_contest_id", contestId);
        intent.putExtra("collection", collectionPosition);
        intent.putExtra("group", groupPosition);
        // Left out when null, so the service sees this extra only for music-based uploads.
        if (musicTitle != null) {
            intent.putExtra(".music_title", musicTitle);
        }
        // startService does not wait for the upload. This method returns right after sending the
        // event below.
        startService(intent);

        String eventAction = getTakenFrom();
        String musicTitleAgain = getMusicTitle();

        String screenName = "upload screen";
        AnalyticsTracker event;
        // With a music title, the event uses the audio recorder category, action "click" and no
        // screen name. Otherwise it uses category "upload", the taken-from value (possibly "") as
        // the action, and the upload screen name. onBackPressed builds the same pair with label
        // "cancel upload".
        if (musicTitleAgain != null) {
            event = AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "click")
                    .setLabel("start upload"));
        } else {
            event = AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", eventAction)
                    .setLabel("start upload"))
                    .withScreenName(screenName);
        }
        event.send(tracker);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 444 is the login screen request started from onResume
        if (requestCode == 444) {
            // Finishes whatever the result code is, so cancelling the login also leaves the upload
            // screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        String eventAction = getTakenFrom();
        String musicTitle = getMusicTitle();

        String screenName = "upload screen";
        AnalyticsTracker event;
        if (musicTitle != null) {
            event = AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY, "click")
                    .setLabel("cancel upload"));
        } else {
            event = AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", eventAction)
                    .setLabel("cancel upload"))
                    .withScreenName(screenName);
        }
        event.send(tracker);

        // The event is sent before super, which may finish the activity.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any view or dependency is used; startUpload, the analytics and
        // onResume all need the injected fields.
        // The application component injects the upload screen itself (no upload subcomponent here)
        component.inject(this);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);

        // The form is built only when both storage permissions are held. If either one is missing,
        // both are requested together.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
            }, 445);
            // Slip mended: finish() here let onCreate go on and the answer (445) was never read;
            // now the form waits for the answer (onRequestPermissionsResult)
            return;
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Replaces the initial composite from the field, to which nothing has been added yet.
        subscriptions = new CompositeSubscription();
        player = VideoPlayer.factory.create(this, PlayerConfig.INSTANCE.create());
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "no"), new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(Uri.parse(String.format("file://%s", getFilePath())))));
        final String musicTitle = getMusicTitle();
        if (musicTitle != null) {
            containerTitle.setVisibility(View.VISIBLE);
            titleText.setText(musicTitle);
        } else containerTitle.setVisibility(View.INVISIBLE);
        // Playback starts as soon as the player is ready. Video output reaches the screen once a
        // surface holder is set, which onResume also does.
        player.setPlayWhenReady(true);
        // Posted rather than run at once, so it runs on the main thread after onCreate has
        // returned.
        surfaceView.postDelayed(new SurfaceAttachRunnable(this), 1L);
        AnalyticsTracker.from(new HitBuilders.ScreenViewBuilder())
                .withScreenName("upload screen")
                .send(tracker);
        // Disabled while the form data is loaded on a background scheduler. The result is handed
        // to the subscriber on the main thread, where views may be touched.
        upload.setEnabled(false);
        subscription = Single.fromCallable(new FormDataSource(this))
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FormDataSubscriber(this));
        subscriptions.add(subscription);
        // first() takes only the first matching broadcast and then ends the stream, so later
        // broadcasts are ignored.
        subscriptions.add(BroadcastObservable.from(this, new IntentFilter("com.pribetix.android.PROCEED_PROFILE"))
                .first()
                .subscribe(new ProceedProfileAction(this))
        );

        // ignore repeated taps on the upload button within two seconds
        subscriptions.add(RxView.clicks(upload)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadClickAction(this))
        );

        buttonStart.setOnClickListener(new StartButtonClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 445: storage access asked in onCreate; granted, the form is set up again, else it closes
        if (requestCode != 445) return;
        // Any denied permission closes the screen. An empty result array, as when the request is
        // interrupted, skips the loop and recreates the screen, so onCreate checks and asks again.
        for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) { finish(); return; }
        // recreate runs onCreate again, which now passes the permission check and builds the form.
        recreate();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops the form load, broadcast and click streams from calling back
        // into a screen that is being destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
        // Still null when onCreate returned early to wait for permissions.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detached on pause and attached again in onResume, so the player does not draw to the
        // surface while the screen is not in front.
        if (player != null) player.setSurfaceHolder(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.setSurfaceHolder(surfaceView.getHolder());
        // Runs on every resume, and userSession is injected before the permission check. So even a
        // screen still waiting for permission sends a signed-out user to login.
        if (userSession.getAuthentication() == null) {
            startActivityForResult(LandingScreenActivity.createOpenLoginIntent(this), 444);
        }
    }
}
