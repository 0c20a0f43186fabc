/*
 * Shows a form for editing a video's title, description and tags, with a playback surface and a
 * preview image. After the views are bound and dependencies injected, onViewCreated builds a
 * player and starts loading the video chosen by the "videoid" argument. The load callbacks are
 * handled by other types that receive this fragment. The static helpers take the fragment as a
 * parameter so those types can call them. Text watchers share the changedFields counter, and it
 * decides whether the update button is enabled. All Rx work goes into one composite subscription,
 * which is cleared when the view is destroyed.
 */
package com.pribetix.android.v2.editvideo;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsafen.videoplayer2.VideoPlayer;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.VideoApi;
import com.pribetix.android.api.VidioServiceHelper;
import com.pribetix.android.data.video.VideoInfoRepository;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.dataaccess.VideoHelper;
import com.pribetix.android.model.UploadInfo;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.ListUtils;
import com.pribetix.android.v2.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class EditVideoFragment extends BaseFragment {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.surfaceView) SurfaceView videoView;
    @Bind(R.id.button_upload) Button updateButton;
    @Bind(R.id.input_title) EditText title;
    @Bind(R.id.input_description) EditText description;
    @Bind(R.id.input_tag) EditText tag;
    @Bind(R.id.button_start_video) View forceStart;
    @Bind(R.id.image_preview) ImageView preview;

    // Set by the application component (public: it injects from another package)
    public VideoApi videoApi;
    public VideoHelper videoHelper;
    public DatabaseHelper databaseHelper;
    AnalyticsTracker presenter;

    /**
     * This stays -1 unless the arguments carry a "videoid" int.
     */
    int videoId = -1;
    // Number of watched fields whose text currently differs from its initial text.
    private int changedFields;
    VideoPlayer videoPlayer;
    /**
     * Holds both the load and the update subscriptions so onDestroyView can cancel them together.
     */
    rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    /**
     * Builds an UploadInfo from the current field text and sends it for the stored id. Progress,
     * success and error are handled on the main thread by the action classes.
     */
    static void submitUpdate(EditVideoFragment fragment) {
        VideoApi api = fragment.videoApi;
        int id = fragment.videoId;
        UploadInfo info = new UploadInfo();
        info.title = fragment.title.getText().toString();
        info.description = fragment.description.getText().toString();
        String tagText = fragment.tag.getText().toString();
        List<String> tags;
        // getText().toString() does not return null, so in practice the else branch runs.
        if (tagText == null) {
            tags = new ArrayList<>(1);
        } else {
            // Tags are entered as a comma-separated list
            tags = new ArrayList<>();
            // For example, "cats, dogs ,fun" splits into "cats", " dogs ", "fun", and trimming
            // gives "cats", "dogs", "fun". An empty field gives a single empty string.
            String[] parts = tagText.split(",");
            for (String part : parts) {
                tags.add(part.trim());
            }
        }
        info.tags = ListUtils.join(tags);
        Subscription subscription = api.updateVideoInfo(id, VidioServiceHelper.createRequestBody(info))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new UpdateVideoProgressAction(fragment))
                .subscribe(new UpdateVideoSuccessAction(fragment), new UpdateVideoErrorAction(fragment));
        // The subscription is registered so that leaving the screen cancels a pending update.
        fragment.disposables.add(subscription);
    }

    /**
     * Nothing happens when the URL is null or the fragment is detached, because loading an image
     * needs the activity as context. The URL is also kept as the surface view's tag.
     */
    static void showPreview(EditVideoFragment fragment, String imageUrl) {
        if (imageUrl != null && fragment.getActivity() != null) {
            fragment.videoView.setTag(imageUrl);
            ImageLoader.load(fragment.getActivity(), fragment.preview, imageUrl);
        }
    }

    /**
     * Each watcher records its field's text when it is created. Call this only after the loaded
     * values are in the fields, or edits are compared against the wrong starting text. The counter
     * is reset first because the new watchers begin unchanged.
     */
    static void watchFieldChanges(EditVideoFragment fragment) {
        fragment.changedFields = 0;
        fragment.title.addTextChangedListener(fragment.new FieldTextWatcher(fragment.title));
        fragment.description.addTextChangedListener(fragment.new FieldTextWatcher(fragment.description));
        fragment.tag.addTextChangedListener(fragment.new FieldTextWatcher(fragment.tag));
    }

    /**
     * This uses the same disabled look that FieldTextWatcher applies when no field differs.
     */
    static void disableUpdateButton(EditVideoFragment fragment) {
        fragment.updateButton.setEnabled(false);
        fragment.updateButton.setBackgroundColor(fragment.getResources().getColor(R.color.greyish_black));
        fragment.updateButton.setTextColor(fragment.getResources().getColor(R.color.white));
    }

    static void enableUpdateButton(EditVideoFragment fragment) {
        fragment.updateButton.setEnabled(true);
        fragment.updateButton.setBackgroundColor(fragment.getResources().getColor(R.color.red_500));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_form, container, false);
    }

    @Override
    public void onDestroyView() {
        // The player is released and then dropped, so a later onPause or onResume finds it null
        // and does nothing.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = null;
        // clear cancels the pending load and update but leaves the composite usable if the view is
        // created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            // Detaching the display during pause stops rendering to a surface that may be
            // destroyed while hidden. onResume attaches the holder again.
            videoPlayer.setDisplay((SurfaceHolder) null);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoPlayer != null) {
            videoPlayer.setDisplay(videoView.getHolder());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before injection and before anything below touches toolbar, updateButton
        // or the other fields.
        ButterKnife.bind(this, view);
        component.inject(this);

        // The player is created again each time the view is created, which matches its release in
        // onDestroyView.
        videoPlayer = VideoPlayer.Companion.create(getActivity(), com.pribetix.android.v3.PlayerConfig.INSTANCE.create());

        toolbar.setTitle(R.string.update);
        toolbar.setTitleTextColor(getResources().getColor(R.color.greyish_black));
        toolbar.setNavigationIcon(R.drawable.ic_back_red);
        toolbar.setNavigationContentDescription(R.string.navigate_up);
        toolbar.setNavigationOnClickListener(new NavigateUpListener(this));

        updateButton.setOnClickListener(new UpdateClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getInt("videoid", -1);
        }

        // The lookup runs on the background scheduler and is delivered on the main thread, because
        // the success action updates views. Without a "videoid" argument it runs with -1.
        Subscription s = VideoInfoRepository.fetchVideo(videoApi, videoHelper, databaseHelper.getWritableDatabase(), videoId)
                .subscribeOn(AppSchedulers.background()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VideoLoadSuccessAction(this), new VideoLoadErrorAction(this));
        disposables.add(s);
    }

    // Enables the update button only while any watched field differs from its initial text.
    private final class FieldTextWatcher implements TextWatcher {
        /**
         * This is captured once, at construction, and later text is compared against it.
         */
        private String initialText;
        /**
         * Tracks this field's last state, so the shared counter changes only when that state flips
         * and not on every keystroke.
         */
        private boolean changed;

        public FieldTextWatcher(EditText str) {
            this.initialText = str.getText().toString();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The text is compared exactly. Typing back the original text disables the button
            // again unless another field is still changed.
            boolean differs = !charSequence.toString().equals(this.initialText);
            if (differs != changed) {
                changed = differs;
                // For example, editing the title gives 1 and the button is enabled. Then editing
                // the description gives 2. Restoring the title gives 1, and the button stays
                // enabled.
                changedFields += differs ? 1 : -1;
            }
            if (changedFields > 0) {
                updateButton.setEnabled(true);
                updateButton.setBackgroundColor(getResources().getColor(R.color.red_500));
                return;
            }
            updateButton.setEnabled(false);
            updateButton.setBackgroundColor(getResources().getColor(R.color.greyish_black));
            updateButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }
}
