/*
 * Hosts the main four-tab screen. onCreate binds views, adds the tabs with the first one selected,
 * and routes a launch intent either to a deep-linked live or watch screen or to the landing
 * screen. Selecting the first tab shows the recorder fragment once both Wi-Fi permissions are held
 * and requests them with code 444 otherwise; any other tab hides the record button and flattens
 * the tab bar. onResume marks the fourth tab when a logged-in user has unseen notifications, and
 * result codes 78 and 18 drive the verification dialog and the recorder permission dialog.
 */
package com.pribetix.android.ui.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.tabs.TabLayout;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;
import com.pribetix.android.R;
import com.pribetix.android.api.VidioService;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.domain.LoginManager2;
import com.pribetix.android.domain.NotificationRepository;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import analytics.tracking.push.notification.PushNotificationTracker;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.tracking.GalleryPresenter;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v2.main.HasComponent;
import com.pribetix.android.v2.main.VerificationDialog;
import com.pribetix.android.v2.main.di.MainComponent;
import com.pribetix.android.v2.recorder.OpenRecorderButton;
import com.pribetix.android.v2.settings.AppSettings;
import com.pribetix.android.v2.update.UpdateDialog;
import com.pribetix.android.v2.watch.WatchActivity;
import com.pribetix.android.v2.watch.WatchUtils;
import com.pribetix.android.v3.WhitelistConfig;
import com.pribetix.android.v3.live.LiveStreamingActivity;
import com.pribetix.android.v3.live.LiveStreamingKeys;
import com.pribetix.android.v3.recorder.RecorderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HomeActivity extends BaseActivity implements HasComponent {

    static final String TAG = HomeActivity.class.getSimpleName();

    @Bind(R.id.coach_mark_outer_view) View coachMarkOuterView;
    @Bind(R.id.pagerTab) TabLayout tabs;
    @Bind(R.id.button_record) OpenRecorderButton openRecorder;

    /**
     * Created once per activity instance; getComponent hands out this same object.
     */
    protected final MainComponent dependencies = Injector.createMainComponent(Injector.mainModule());
    boolean recordPermissionPending;
    /**
     * Set when request 18 returns all three permissions granted; onResume then launches the
     * recorder once and clears it.
     */
    private boolean recordPermissionDenied = false;
    private boolean loggedIn;
    private WhitelistConfig remoteConfig = null;
    private GalleryPresenter dataComponent;
    private PushNotificationTracker recorderComponent;
    AppSettings settingsComponent;
    private NotificationRepository headlinePresenter;
    LoginManager2 userSession;
    private AnalyticsTracker component2;
    private VidioService videoService;
    private DatabaseHelper databaseHelper;
    private SharedPreferences sharedPreferences;
    private AuthenticationManager appComponent;

    /**
     * Converts dp to pixels with the current display density, so at density 2.0 an elevation of 10
     * becomes 20 px; below API 21 the call does nothing.
     */
    private void setTabElevation(int elevation) {

        if (Build.VERSION.SDK_INT >= 21) {
            float evevationPixels = 0;
            // Zero skips the conversion and lands as 0 px, which flattens the bar.
            if (elevation > 0) {
                evevationPixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, elevation, getResources().getDisplayMetrics()
                );
            }
            tabs.setElevation(evevationPixels);
        }

    }

    /**
     * Opens the email verification dialog and, when the intent carries a username extra, reports
     * that username to analytics.
     */
    private void showVerificationDialog(Intent intent) {
        try {
            VerificationDialog.newInstance(userSession.getCurrentUser().email())
                    .show(getSupportFragmentManager(),
                            "com.pribetix.android.tag.dialog.verification.email");
        } catch (Exception e) {
            // Any failure while reading the current user's email, such as there being no current
            // user, falls back to the literal "email" so the dialog still appears.
            VerificationDialog.newInstance("email")
                    .show(getSupportFragmentManager(),
                            "com.pribetix.android.tag.dialog.verification.email");
        }
        if (intent != null && intent.getStringExtra("com.pribetix.android.username") != null) {
            component2.trackUsername(intent.getStringExtra("com.pribetix.android.username"));
        }
    }

    /**
     * Handle Tab Selection and store tab selection history.
     */
    final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        /**
         * Holds the position of the tab most recently left.
         */
        int selectedPosition = 0;

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            // Wrapping the switch in a block whose Throwable is caught means a failure while
            // swapping fragments or changing the bar is logged instead of crashing the activity.
            Function0<Unit> block = () -> {
                // Position 0 is the first tab added in onCreate, the one that hosts the recorder.
                if (tab.getPosition() == 0) {
                    showRecorderIfPermitted();
                } else {
                    // Other tabs only flatten the bar and hide the record button; this listener
                    // does not replace the container fragment for them.
                    setTabElevation(0);
                    setRecorderVisible(false);
                }
                return Unit.INSTANCE;
            };
            try {
                block.invoke();
            } catch (Throwable e) {
                DebugLogger.log("Ternyata error", "Selecting Tabs", e);
            }
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            selectedPosition = tab.getPosition();
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }
    }

    private void setBurgerTabMarked(boolean marked) {
        // Index 3 below is the fourth tab, so with fewer than four tabs, or before views are
        // bound, the call does nothing.
        if (tabs == null || tabs.getTabCount() < 4) {
            return;
        }
        TabLayout.Tab burgerTab = tabs.getTabAt(3);
        if (burgerTab != null) {
            burgerTab.setIcon(marked ? R.drawable.tab_marked_burger : R.drawable.tab_burger);
            // Yields "test-unread-true" or "test-unread-false", so the unread state can be read
            // from the content description.
            burgerTab.setContentDescription("test-unread-" + String.valueOf(marked));
        }
    }


    private void showFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            // replace removes whatever fragment is in R.id.container; commit schedules the change
            // rather than applying it at once.
            fm.beginTransaction().replace(R.id.container, f).commit();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space; the null check
     * covers calls made before binding.
     */
    final void setRecorderVisible(boolean visible) {
        if (openRecorder != null) {
            if (visible) {
                openRecorder.setVisibility(View.VISIBLE);
            } else {
                openRecorder.setVisibility(View.GONE);
            }
        }
    }

    // Shows the recorder when the Wi-Fi permissions are held, otherwise asks for them (request 444).
    private void showRecorderIfPermitted() {
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is held; both must
        // be held to show the recorder right away.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_WIFI_STATE") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.CHANGE_WIFI_STATE") == 0) {
            showFragment(new RecorderFragment());
            setTabElevation(10);
            setRecorderVisible(true);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.ACCESS_WIFI_STATE",
                    "android.permission.CHANGE_WIFI_STATE"}, 444);
        }
    }

    /**
     * onCreate and onResume dereference userSession, databaseHelper, videoService,
     * sharedPreferences, remoteConfig and the trackers, so these must be set before those
     * callbacks reach them.
     */
    public final void setDependencies(AnalyticsTracker component2,
                                      LoginManager2 userSession,
                                      DatabaseHelper databaseHelper,
                                      VidioService videoService,
                                      AppSettings settingsComponent,
                                      SharedPreferences sharedPreferences,
                                      GalleryPresenter dataComponent,
                                      PushNotificationTracker recorderComponent,
                                      WhitelistConfig remoteConfig,
                                      AuthenticationManager appComponent) {
        this.component2 = component2;
        this.userSession = userSession;
        this.databaseHelper = databaseHelper;
        this.videoService = videoService;
        this.settingsComponent = settingsComponent;
        this.sharedPreferences = sharedPreferences;
        this.dataComponent = dataComponent;
        this.recorderComponent = recorderComponent;
        this.remoteConfig = remoteConfig;
        this.appComponent = appComponent;

    }

    @Override public final MainComponent getComponent() {
        return dependencies;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 78 is the request code onCreate uses to start the landing screen; only a successful
        // result shows the verification dialog.
        if (requestCode == 78 && resultCode == RESULT_OK) {
            showVerificationDialog(data);
            if (data == null || !data.getBooleanExtra("show_my_feed", false)) {
                return;
            }
            // Index 2 is the third tab, selected only when the result carries show_my_feed set to
            // true.
            TabLayout.Tab tab = tabs.getTabAt(2);
            if (tab == null) {
                return;
            }
            tab.select();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, and binding must precede
        // Injector.inject(openRecorder), or the injected view would still be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        Injector.inject(this);
        Injector.inject(openRecorder);
        // Registering the listener before adding tabs means the first addTab, which selects its
        // tab, already fires onTabSelected and so checks the recorder permissions at startup.
        tabs.addOnTabSelectedListener(new TabSelectionListener());

        tabs.addTab(tabs.newTab().setIcon(R.drawable.tab_home), true);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.tab_explore));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.tab_following));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.tab_burger));
        setTitle("");

        Config config = new Config("feedback.example");
        config.setForumId(0); // UserVoice forum id
        UserVoice.init(config, this);

        // Needs databaseHelper and videoService, so setDependencies must have run by this point;
        // onResume later reads unseen state from this object.
        headlinePresenter = new NotificationRepository(databaseHelper, videoService);
        if (this.getIntent().getBooleanExtra("com.pribetix.android.show.dialog", false)) {
            showVerificationDialog(this.getIntent());
        }

        if (userSession.isLoggedIn()) {
            userSession.observeUser()
                    .map(user -> {
                        return userSession.getCurrentUser();
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(user -> {
                    });

        }
        Intent oldIntent = getIntent();
        if (oldIntent != null) {
            // A url extra takes priority over the landing screen. The live pattern is tried before
            // the watch patterns, and openUri and trackOpened run whether or not either matched.
            if (oldIntent.getStringExtra("url") != null) {
                try {
                    Uri uri = Uri.parse(oldIntent.getStringExtra("url"));
                    if (LiveStreamingKeys.deepLinkPattern().matches(uri.getPath())) {
                        startActivity(new Intent(this, LiveStreamingActivity.class).setData(uri));
                    } else if (WatchUtils.primaryUrlMatcher().matches(uri.getPath())
                            || WatchUtils.secondaryUrlMatcher().matches(uri.getPath())) {
                        startActivity(new Intent(this, WatchActivity.class).setData(uri));
                    }
                    LoginPresenter.openUri(uri, dataComponent);

                    recorderComponent.trackOpened(oldIntent.getStringExtra("url"),
                            oldIntent.getStringExtra("title"),
                            oldIntent.getStringExtra("message"),
                            LoginPresenter.getUriType(uri));
                } catch (RuntimeException e) {
                    // Any RuntimeException while parsing, matching or launching is logged, and the
                    // rest of onCreate continues.
                    DebugLogger.log("Wrong data sent", e);
                }
            } else if (sharedPreferences.getBoolean(".openLandingScreen", true)) {
                Intent intent = new Intent(this, LandingScreenActivity.class);
                startActivityForResult(intent, 78);
            }
        }

        // The cast truncates toward zero, so a remote value of 412.9 becomes 412.
        int latestVersion = (int) remoteConfig.getNumber("vidio_android_current_latest_version");
        new UpdateDialog(latestVersion).show(getSupportFragmentManager(), "updateDialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The coach mark is hidden on every pause, so it never stays visible across leaving the
        // screen.
        coachMarkOuterView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            // The result of the Wi-Fi request from showRecorderIfPermitted; this branch shows the
            // recorder without reading grantResults.
            case 444:
                showFragment(new RecorderFragment());
                setTabElevation(10);
                setRecorderVisible(true);
                break;
            case 18: {
                // Results of any other length are ignored.
                if (grantResults.length == 3) {
                    // A granted result is 0 and a denied one is -1, so the sum is 0 only when all
                    // three are granted: {0,0,0} sums to 0 and takes the first branch, while
                    // {0,-1,0} sums to -1 and opens the dialog.
                    boolean permissionNotGranted =
                            grantResults[0] + grantResults[1] + grantResults[2] ==
                                    PackageManager.PERMISSION_GRANTED;
                    if (permissionNotGranted) {
                        recordPermissionDenied = true;
                    } else {
                        // Explains that recording is unavailable; the positive button opens this
                        // app's system settings page through a package URI, and the negative
                        // button only dismisses the dialog.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle(getString(R.string.cannot_record_video))
                                .setMessage(getString(R.string.access_to_record_video_not_available))
                                .setNegativeButton(R.string.batal, (dialog, id) -> {
                                })
                                .setPositiveButton(R.string.beri_akses, (dialog, id) -> {
                                    Intent intent = new Intent();
                                    intent.setAction(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri =
                                            Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                });
                        dialogBuilder.create().show();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, so a login or logout elsewhere updates the burger mark when
        // the user returns.
        loggedIn = userSession.isLoggedIn();
        if (loggedIn) {
            // Results arrive on the main thread because they change the tab icon; an error is
            // swallowed and leaves the current mark as it was.
            headlinePresenter.fetchUnseenState().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(hasUnseen -> {
                setBurgerTabMarked(hasUnseen);
            }, throwable -> {
            });

        } else {
            setBurgerTabMarked(false);
        }

        if (recordPermissionDenied) {
            // Runs at most once per grant, since the flag is cleared right after the launch.
            openRecorder.launchRecorder(userSession.getCurrentUser());
            recordPermissionDenied = false;
        }
    }
}
