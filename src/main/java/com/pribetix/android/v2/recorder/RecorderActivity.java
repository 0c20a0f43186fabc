/*
 * Runs a full-screen camera recording screen. It opens a camera through the legacy Camera API,
 * shows the preview in a SurfaceView inside an AspectRatioFrameLayout, and turns press-and-hold
 * recording, delete, done, cancel and resume into action objects handed to the recording state
 * that the injected RecordingInteractor creates in onCreate. The camera is opened in onResume
 * through startCamera and released in onStop, while onStart and onStop save and restore the
 * window's system UI flags. Fields such as config, maxDuration, camera and flashMode are read and
 * written by instance methods and by package-private static helpers that take the activity as a
 * parameter. Choosing a song on the audio screen changes maxDuration and reopens the camera with a
 * new config.
 */
package com.pribetix.android.v2.recorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import rx.android.schedulers.AndroidSchedulers;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.googlecode.mp4parser.AndroidMP4Parser;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.domain.camera.CameraModel;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.v2.gallery.GalleryActivity;
import com.pribetix.android.v2.recorder.interactor.RecordingFailedException;
import com.pribetix.android.v2.recorder.interactor.RecordingInteractor;
import com.pribetix.android.v2.recorder.interactor.RecordingState;
import com.pribetix.android.v2.analytics.GalleryPresenter;
import com.pribetix.android.v2.analytics.event.AnalyticsTracker;
import com.google.android.gms.analytics.HitBuilders;
import com.pribetix.android.v3.WhitelistConfig;
import com.pribetix.android.v3.recorder.audio.AudioDownloaderActivity;
import com.pribetix.android.v3.recorder.audio.AudioRecorderConstants;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RecorderActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Recording cap in milliseconds; it sets the progress bar max and the remaining duration
     * inside each CameraConfig, and onActivityResult replaces it when a song is chosen.
     */
    long maxDuration = 60000;
    /**
     * Starts as ListenerHolder.empty() and is replaced in onCreate with the interactor's recording
     * state; every button handler passes its action object to it through ifPresent.
     */
    private ListenerHolder<RecordingState> actions = ListenerHolder.empty();
    private ListenerHolder<rx.Subscription> pauseActions = ListenerHolder.empty();
    private CameraModel.Facing cameraFacing;
    @Bind({R.id.microphone_indicator})
    ViewSwitcher microphoneIndicator;
    /**
     * Set on each press of the record button to whether that press started recording; the matching
     * release sends a stop action only when it is true. onRecordingError also sets it false.
     */
    boolean shouldRecord;
    /**
     * Time of the last release that sent a stop action; onRecordTouch ignores presses within 500
     * ms of it.
     */
    long lastTouchTime;
    /**
     * Holds the mic switch stream subscription so onDestroy can clear it.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    String songName;
    @Bind({R.id.camera_preview})
    SurfaceView surfaceView;
    @Bind({R.id.text_duration})
    TextView durationText;
    @Bind({R.id.preview_frame})
    AspectRatioFrameLayout previewFrame;
    /**
     * Id of the camera last passed to startCamera; getCamcorderProfile also uses it to choose a
     * profile for that camera.
     */
    int cameraId;
    /**
     * Profile, orientation and remaining duration for recording; startCamera, updateProgress and
     * onActivityResult each build a new one rather than changing this one.
     */
    RecordingInteractor.CameraConfig config;
    @Bind({R.id.toolbar})
    Toolbar toolbar;
    @Bind({R.id.button_record})
    View record;
    @Bind({R.id.container_recorder_action})
    ViewSwitcher containerRecorder;
    @Bind({R.id.progress_record})
    ProgressBar rekordProgress;
    @Bind({R.id.button_done})
    View done;
    @Bind({R.id.mic_switch})
    CheckBox micSwitch;
    @Bind({R.id.song_title})
    TextView songTitle;
    @Bind({R.id.audio_list})
    TextView audioList;
    @Bind({R.id.container_mic_indicator})
    View containerMicIndicator;
    SharedPreferences preferences;
    RecordingInteractor interactor;
    GalleryPresenter tracker;
    @Bind({R.id.coach_mark_outer_view})
    View coachMarkOuter;
    RecorderComponent component;
    /**
     * File path from the audio screen's result; hasAudioFile treats null or empty as no song
     * chosen.
     */
    String audioPath;
    /**
     * System UI flags read in onStart, or -1 when there is no window or decor view, and written
     * back in onStop.
     */
    private int savedSystemUiVisibility;
    Camera camera;
    // 0 = flash off, 1 = torch on, 2 = flash not supported
    int flashMode;

    public RecorderActivity() {
        cameraId = 0;
        cameraFacing = CameraModel.Facing.REAR;
        shouldRecord = true;
    }

    /**
     * Returns the index of the first camera whose facing matches, 0 for back and 1 for front as
     * Camera.CameraInfo reports it. If none matches, for example a front camera asked for on a
     * device with only a rear one, it returns 0.
     */
    private static int findCameraId(boolean back) {
        int id = 0;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int facing;
        if (back) {
            facing = 0;
        } else {
            facing = 1;
        }

        for (int index = 0; index < count; ++index) {
            Camera.getCameraInfo(index, info);
            if (info.facing == facing) {
                id = index;
                break;
            }
        }

        return id;
    }

    /**
     * Opens the camera, then turns on continuous video focus and video stabilization where
     * supported. A preview size is set only when one exactly equals the profile's frame size, so a
     * 1280x720 profile needs a 1280x720 entry, otherwise the camera keeps its current size. Any
     * RuntimeException from opening or configuring shows a toast, is logged, releases a partly
     * opened camera and yields null, so callers must check for null.
     */
    private static Camera openCamera(int id, RecordingInteractor.CameraConfig config) {
        Camera camera = null;

        try {
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            Set<String> focusModes = new HashSet<>(parameters.getSupportedFocusModes());
            if (focusModes.contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            }

            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }

            List allPreviewSizes = parameters.getSupportedPreviewSizes();

            for (int i = 0; i < allPreviewSizes.size(); i++) {
                if (((Camera.Size) allPreviewSizes.get(i)).width == config.profile.videoFrameWidth &&
                        ((Camera.Size) allPreviewSizes.get(i)).height == config.profile.videoFrameHeight) {
                    parameters.setPreviewSize(((Camera.Size) allPreviewSizes.get(i)).width,
                            ((Camera.Size) allPreviewSizes.get(i)).height);
                    break;
                }
            }

            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Toast.makeText(VidioApplication.getInstance(), R.string.cannot_access_camera, Toast.LENGTH_SHORT)
                    .show();
            DebugLogger.log("Camera", e);
            if (camera != null) {
                camera.release();
            }
            camera = null;
        }

        return camera;
    }

    /**
     * Records the id, works out the display orientation from the camera's mounting and the screen
     * rotation, and releases any open camera first, because opening a camera that is still held
     * fails and openCamera would return null. It then builds a fresh config from the current
     * profile with the full maxDuration, opens the camera and starts the preview on the surface
     * view's holder.
     */
    private void startCamera(int id) {
        cameraId = id;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display;
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        } else {
            display = null;
        }

        int orientation;
        int rotation;
        if (display != null) {
            // Turns the display's rotation value 0 to 3 into degrees; any other value, or no
            // display, counts as 0.
            switch (display.getRotation()) {
                case 0:
                default:
                    rotation = 0;
                    break;
                case 1:
                    rotation = 90;
                    break;
                case 2:
                    rotation = 180;
                    break;
                case 3:
                    rotation = 270;
            }
        } else {
            rotation = 0;
        }

        // Front cameras (facing 1) are mirrored, so the sum is taken away from 360: mount 270 with
        // rotation 90 gives (360 - 0) % 360 = 0. Other cameras use mount minus rotation: mount 90
        // with rotation 0 gives 90.
        switch (info.facing) {
            case 1:
                orientation = (360 - (rotation + info.orientation) % 360) % 360;
                break;
            default:
                orientation = (info.orientation - rotation + 360) % 360;
                break;
        }

        // cameraFacing changes only for facing 0 or 1; any other value keeps the previous one.
        switch (info.facing) {
            case 0:
                cameraFacing = CameraModel.Facing.REAR;
                break;
            case 1:
                cameraFacing = CameraModel.Facing.FRONT;
                break;
        }

        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }

        config = RecordingInteractor.CameraConfig.create(this.getCamcorderProfile(), orientation, (int) maxDuration);
        camera = openCamera(id, config);
        // Orientation, aspect ratio and flash setup run only if opening worked; an IOException
        // from setPreviewDisplay is printed and the preview stays stopped.
        if (camera != null) {
            camera.setDisplayOrientation(orientation);
            adjustPreviewAspect(orientation);
            updateFlashState();

            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes elapsed recording time in milliseconds: 75400 ms shows "01:15", from 75400 / 60000 = 1
     * and 75400 % 60000 / 1000 = 15. It rebuilds config with maxDuration minus progress as the
     * remaining duration and hides the record button once nothing remains; deleteSegment shows it
     * again. config must already exist, so startCamera has to have run.
     */
    static void updateProgress(RecorderActivity activity, int progress) {
        activity.rekordProgress.setProgress(progress);
        activity.durationText.setText(String.format(Locale.ENGLISH, "%02d:%02d", progress / 60000,
                progress % 60000 / 1000));
        activity.config = RecordingInteractor.CameraConfig.create(activity.config.profile, activity.config.orientation,
                (int) activity.maxDuration - progress);
        if (activity.config.remainingDuration <= 0) {
            activity.findViewById(R.id.button_record).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switches flashMode between 0 (off) and 1 (torch) and updates the icon; in mode 2 only the
     * disabled icon is set. The camera then gets "torch" for mode 1 and "off" for every other mode
     * and the preview is restarted; any exception while doing so is printed and ignored.
     */
    static void toggleFlash(RecorderActivity activity, MenuItem item) {
        if (activity.flashMode == 1) {
            item.setIcon(R.drawable.ic_flash_off);
            activity.flashMode = 0;
        } else if (activity.flashMode == 0) {
            item.setIcon(R.drawable.ic_flash_on);
            activity.flashMode = 1;
        } else {
            item.setIcon(R.drawable.ic_flash_disable);
        }

        if (activity.camera != null) {
            try {
                String mode = activity.flashMode == 1 ? "torch" : "off";
                Camera.Parameters parameters = activity.camera.getParameters();
                parameters.setFlashMode(mode);
                activity.camera.setParameters(parameters);
                activity.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends three analytics events: the segment count, the finish, and the length in whole seconds
     * from the progress bar, so progress 42700 reports 42.
     */
    static void trackRecordingFinished(RecorderActivity activity, RecordingState state) {
        AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "camera")
                .setLabel(String.format("%s segments", state.getSegmentCount())))
                .withScreenName("recording screen")
                .send(activity.tracker);
        AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "camera").setLabel("finish record"))
                .withScreenName("recording screen")
                .send(activity.tracker);
        AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "camera")
                .setLabel(String.format("video length / %s seconds", activity.rekordProgress.getProgress() / 1000)))
                .withScreenName("recording screen")
                .send(activity.tracker);
    }

    /**
     * Makes the mic switch, the change-camera menu item and the slid-in action container visible
     * again. Only a RecordingFailedException shows a toast and is reported to crash logging.
     * Setting shouldRecord false means the next release of the record button sends no stop action.
     */
    static void onRecordingError(RecorderActivity activity, Throwable error) {
        activity.micSwitch.setVisibility(View.VISIBLE);
        activity.toolbar.getMenu().findItem(R.id.menu_change_camera).setVisible(true);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rekorder_slide_in_bottom);
        activity.containerRecorder.startAnimation(animation);
        activity.containerRecorder.setVisibility(View.VISIBLE);
        if (error instanceof RecordingFailedException) {
            Toast.makeText(activity, R.string.cannot_access_camera, Toast.LENGTH_SHORT).show();
            com.crashlytics.android.Crashlytics.logException(error);
        }
        activity.shouldRecord = false;
    }

    /**
     * For orientations 90 and 270 width and height are swapped before dividing, so a 1280x720
     * preview at 90 degrees gives 720 / 1280 = 0.5625. Needs an open camera.
     */
    private void adjustPreviewAspect(int orientation) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        if (orientation == 90 || orientation == 270) {
            int width = previewSize.width;
            previewSize.width = previewSize.height;
            previewSize.height = width;
        }

        float ratio = (float) previewSize.width / (float) previewSize.height;
        previewFrame.setAspectRatio(ratio);
    }

    static void changeCamera(RecorderActivity activity, int id) {
        activity.startCamera(id);
    }

    static rx.functions.Action0 createRecorderAction(RecorderActivity activity) {
        return new RecorderAction(activity);
    }

    /**
     * Does nothing without an open camera. Otherwise it sets flashMode to 0 when the camera lists
     * the "on" flash mode and to 2 when it does not, then sets the matching toolbar icon, so flash
     * starts off each time this runs. It relies on the menu inflated in onCreate.
     */
    final void updateFlashState() {
        if (this.camera != null) {
            List<String> flashModes = this.camera.getParameters().getSupportedFlashModes();
            boolean supportsFlash = false;
            if (flashModes != null) {
                Iterator<String> iterator = flashModes.iterator();
                while (iterator.hasNext()) {
                    if ("on".equals(iterator.next())) {
                        supportsFlash = true;
                        break;
                    }
                }
            }

            if (supportsFlash) {
                flashMode = 0;
            } else {
                flashMode = 2;
            }
            MenuItem item = this.toolbar.getMenu().findItem(R.id.menu_flash);
            if (this.flashMode == 2) {
                item.setIcon(R.drawable.ic_flash_disable);
            } else {
                item.setIcon(R.drawable.ic_flash_off);
                this.flashMode = 0;
            }
        }

    }

    private void setSystemUiFlags(int flags) {
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(flags);
            }
        }

    }

    /**
     * Starts from QUALITY_HIGH, then takes the first of 480p, 720p, CIF and QVGA that the camera
     * supports, so high quality is kept only when none of them exist; a camera with both 720p and
     * 480p gets 480p.
     */
    private CamcorderProfile getCamcorderProfile() {
        CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        int[] qualities = {CamcorderProfile.QUALITY_480P, CamcorderProfile.QUALITY_720P, CamcorderProfile.QUALITY_CIF, CamcorderProfile.QUALITY_QVGA};
        for (int i = 0; i < qualities.length; i++) {
            if (CamcorderProfile.hasProfile(cameraId, qualities[i])) {
                profile = CamcorderProfile.get(cameraId, qualities[i]);
                break;
            }
        }
        return profile;
    }

    final boolean hasAudioFile() {
        return audioPath != null && !audioPath.isEmpty();
    }

    /**
     * Shows the record button that updateProgress hides when no time is left, then passes a delete
     * action to the recording state.
     */
    @OnClick({R.id.button_delete})
    public void deleteSegment(View view) {
        findViewById(R.id.button_record).setVisibility(View.VISIBLE);
        actions.ifPresent(new DeleteSegmentAction(this));
    }

    @OnClick({R.id.button_done})
    public void doneScene(View view) {
        actions.ifPresent(new DoneSceneAction(this, view));
    }

    @OnClick({R.id.button_gallery})
    public void fromGallery(View view) {
        // 9898 is the gallery's request code; onActivityResult finishes the activity on any OK
        // result whose code is not 9797, this one included.
        startActivityForResult(GalleryActivity.createIntent(this), 9898);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != 9797) {
                this.finish();
            } else {
                String name = data.getStringExtra("com.pribetix.android.nama_ekstra");
                if (name == null) {
                    name = this.getString(R.string.choose_song);
                }

                songName = name;
                audioList.setText(songName);
                songTitle.setText(songName);
                songTitle.setVisibility(View.VISIBLE);
                audioPath = data.getStringExtra("com.pribetix.android.file_path");
                micSwitch.setChecked(false);
                // This extra is in seconds. For example, 30 becomes 30000 ms for maxDuration and
                // for the progress bar max; without it the cap stays 60 s.
                long durationSeconds = data.getLongExtra("com.pribetix.android.durasi", 60L);
                maxDuration = durationSeconds * 1000L;
                rekordProgress.setMax((int) maxDuration);
                // Keeps the previous config so its orientation carries over; the new one only
                // changes profile and duration. This needs config to be non-null, which it is once
                // startCamera has run.
                RecordingInteractor.CameraConfig config = this.config;
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.release();
                }

                this.config = RecordingInteractor.CameraConfig.create(this.getCamcorderProfile(), config.orientation, (int) maxDuration);
                this.camera = openCamera(this.cameraId, this.config);
                if (this.camera != null) {
                    this.camera.setDisplayOrientation(config.orientation);
                    this.adjustPreviewAspect(config.orientation);

                    try {
                        this.camera.setPreviewDisplay(this.surfaceView.getHolder());
                        this.camera.startPreview();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // After the reopen, cameraId becomes the front camera's id, which is what
                // onResume's cameraId > 0 check reads.
                this.cameraId = findCameraId(false);
            }
        }

    }

    @Override
    public void onBackPressed() {
        this.actions.ifPresent(new CancelRecordingAction(this));
        if (this.hasAudioFile()) {
            AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY,
                    "click").setLabel("cancel record")).send(this.tracker);
        } else {
            AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "camera")
                    .setLabel("cancel record")).withScreenName("recording screen")
                    .send(this.tracker);
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidMP4Parser.init(this.getApplication());
        setContentView(R.layout.activity_rekorder);
        // Views must be bound and the component injected before the lines below, which use the
        // toolbar, tracker, interactor and mic switch.
        ButterKnife.bind(this);
        component = ((VidioApplication) getApplication()).getComponent()
                .plus(((VidioApplication) getApplication())
                        .getComponent()
                        .getModule());
        this.component.inject(this);
        this.rekordProgress.setMax((int) this.maxDuration);
        this.toolbar.setNavigationContentDescription(R.string.navigate_up);
        this.toolbar.setNavigationIcon(R.drawable.ic_cancel);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        this.toolbar.inflateMenu(R.menu.recorder);
        this.toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
        AnalyticsTracker.from(new HitBuilders.ScreenViewBuilder())
                .withScreenName("recording screen")
                .send(this.tracker);
        AnalyticsTracker.from(new HitBuilders.EventBuilder("upload", "click").setLabel("entrance"))
                .withScreenName("recording screen")
                .send(this.tracker);
        this.actions = ListenerHolder.of(this.interactor.createRecordingState());
        // skip(1) drops the value RxCompoundButton emits on subscribing, so only user changes
        // count. Each change runs MicSwitchChangeHandler at once; the 3 second debounce then lets
        // only the last change after a quiet spell reach MicSwitchDelayedAction on the main
        // thread. Toggling twice within 3 seconds gives two immediate handler calls and one
        // delayed action.
        this.subscriptions.add(com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(this.micSwitch).observeOn(AndroidSchedulers.mainThread()).skip(1).doOnNext(new MicSwitchChangeHandler(this))
                .debounce(3L, TimeUnit.SECONDS, AppSchedulers.background()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MicSwitchDelayedAction(this)));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        this.record.startAnimation(animation);
        this.micSwitch.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.rekorder_slide_in_top);
        this.toolbar.startAnimation(animation);
        this.rekordProgress.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.rekorder_slide_in_bottom);
        this.containerRecorder.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the mic switch stream so it no longer refers to this activity.
        this.subscriptions.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the SurfaceView with GONE destroys its surface; onResume makes it visible again.
        this.surfaceView.setVisibility(View.GONE);
        this.pauseActions.ifPresent(new PauseAction(this));
        this.coachMarkOuter.setVisibility(View.GONE);
    }

    @OnTouch({R.id.button_record})
    public boolean onRecordTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (System.currentTimeMillis() - this.lastTouchTime > 500L) {
                    this.actions.ifPresent(new StartRecordingAction(this));
                    this.shouldRecord = true;
                } else {
                    this.shouldRecord = false;
                }

                view.setPressed(true);
                break;
            case 1:
                if (this.shouldRecord) {
                    this.lastTouchTime = System.currentTimeMillis();
                    this.actions.ifPresent(new StopRecordingAction(this));
                }

                view.setPressed(false);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.surfaceView.setVisibility(View.VISIBLE);
        this.actions.ifPresent(new ResumeAction(this));
        this.actions.ifPresent(new ResumeViewAction(this));
        WhitelistConfig.WhitelistHelper whitelist = WhitelistConfig.helper;
        // Hides the song picker when the feature flag is off.
        if (!WhitelistConfig.WhitelistHelper.isFeatureEnabled("vidio_feature_select_audio")) {
            audioList.setVisibility(View.INVISIBLE);
        }
        // A non-zero cameraId reopens the front-facing camera; 0 reopens the rear one.
        if (this.cameraId > 0) {
            startCamera(findCameraId(false));
        } else {
            startCamera(findCameraId(true));
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        updateFlashState();
        // Surface callbacks let a camera opened before the surface existed attach to it once it
        // does.
        surfaceView.getHolder().addCallback(this);
        Window window = this.getWindow();
        int visibility;
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                visibility = decorView.getSystemUiVisibility();
            } else {
                visibility = -1;
            }
        } else {
            visibility = -1;
        }

        savedSystemUiVisibility = visibility;
        // The saved flags are replaced with one of two fixed sets, chosen by whether the SDK level
        // is at least 19; onStop puts the saved ones back.
        setSystemUiFlags(Build.VERSION.SDK_INT >= 19 ? 5126 : 1797);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Puts back the flags saved in onStart, then releases the camera and nulls the field so
        // the next onResume opens it anew and updateFlashState skips while it is closed.
        setSystemUiFlags(savedSystemUiVisibility);
        surfaceView.getHolder().removeCallback(this);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnClick({R.id.audio_list})
    public void showAudioList(View view) {
        // preferences may be null if not injected, so the flag is written only when it is present.
        if (preferences != null) {
            preferences.edit().putBoolean(".ALREADY_CHOOSE_SONG", true).apply();
        }

        AnalyticsTracker.from(new HitBuilders.EventBuilder(AudioRecorderConstants.CATEGORY,
                "camera").setLabel("choose songs"))
                .send(tracker);
        // The result comes back in onActivityResult under request code 9797.
        startActivityForResult(new Intent(this, AudioDownloaderActivity.class), 9797);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
