/*
 * A floating action button that reads the session's current authentication when clicked and hands
 * it to subscribers on the main thread. The subscription is kept in a composite that is cleared
 * when the view leaves the window. launchRecorder checks camera, audio and storage permissions and
 * either requests them or calls showBroadcastOptions. showBroadcastOptions opens the options
 * dialog, enabling broadcasting only for qualifying profiles and devices. setDependencies must run
 * before the first click, because onClick reads the session field without a null check.
 */
package com.pribetix.android.v2.recorder;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.v2.AuthenticationManager.Authentication;
import com.pribetix.android.v2.AuthManager;
import com.pribetix.android.v2.tracking.GalleryPresenter;
import com.pribetix.android.v3.WhitelistConfig;
import com.pribetix.android.v3.broadcaster.dialog.BroadcastOptionsDialog;

public class OpenRecorderButton extends FloatingActionButton {

    private GalleryPresenter recorderCallback;
    /**
     * Holds click subscriptions so onDetachedFromWindow can drop them.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set through setDependencies; onClick dereferences it, so a click before that call throws.
     */
    private AuthManager recorderSession;

    public OpenRecorderButton(Context context) {
        super(context);
    }

    public OpenRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Unwraps the view's context until a FragmentActivity is found
    final FragmentActivity getActivity() {
        // Returns null when the chain ends at a context that is neither a wrapper nor a
        // FragmentActivity, such as the application context; every caller here returns early on
        // null.
        Context context = getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }

        return null;
    }

    public final void showBroadcastOptions(Authentication authentication) {
        // Does nothing without a hosting activity or a loaded profile, so no dialog appears.
        if (getActivity() == null || authentication == null || authentication.profile == null) {
            return;
        }

        boolean canBroadcast;
        // Broadcasting needs API level 18 or higher and a profile flagged as broadcaster; for
        // example, a broadcaster on API 17 gets false here whatever the whitelist says.
        if (Build.VERSION.SDK_INT >= 18 && authentication.profile.broadcaster()) {
            WhitelistConfig.WhitelistHelper unused = WhitelistConfig.helper;
            // With the whitelist flag on, only devices whose Build.MODEL appears in the
            // whitelisted models may broadcast; with it off, every device that passed the first
            // check may.
            if (WhitelistConfig.WhitelistHelper.getBoolean("vidio_android_whitelist_enable")) {
                WhitelistConfig.WhitelistHelper unused2 = WhitelistConfig.helper;
                canBroadcast = WhitelistConfig.WhitelistHelper.getWhitelistedModels().contains(Build.MODEL);
            } else {
                canBroadcast = true;
            }
        } else {
            canBroadcast = false;
        }

        // Both branches show the same dialog under the same tag; the only difference is the
        // enableBroadcast call before showing.
        if (canBroadcast) {
            BroadcastOptionsDialog broadcastOptionsDialog = new BroadcastOptionsDialog();
            broadcastOptionsDialog.enableBroadcast();
            broadcastOptionsDialog.show(getActivity().getSupportFragmentManager(), "show option");
        } else {
            BroadcastOptionsDialog broadcastOptionsDialog = new BroadcastOptionsDialog();
            broadcastOptionsDialog.show(getActivity().getSupportFragmentManager(), "show option");
        }
    }

    public final void launchRecorder(Authentication authentication) {
        if (getActivity() == null || authentication == null || authentication.profile == null) {
            return;
        }

        // A result of 0 is PackageManager.PERMISSION_GRANTED; all four must be granted, so one
        // missing grant sends the flow to the request branch.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
            showBroadcastOptions(authentication);
        } else {
            // Requests all four at once, even those already granted; the outcome reaches the
            // activity's permission callback under request code 18, and this method does not retry
            // by itself.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 18);
        }
    }

    public final void setDependencies(AuthManager recorderSession, GalleryPresenter galleryPresenter) {
        this.recorderSession = recorderSession;
        this.recorderCallback = galleryPresenter;
    }

    @OnClick
    void onClick() {
        if (getActivity() == null) {
            return;
        }

        // Observable.just evaluates currentAuthentication() right here on the calling thread;
        // subscribeOn and observeOn only move the emission and its delivery, which reaches the
        // subscriber or error handler on the main thread.
        subscriptions.add(rx.Observable.just(recorderSession.currentAuthentication())
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecorderSubscriber(this), new RecorderErrorHandler(this)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() unsubscribes pending work but leaves the composite usable, so the button still
        // handles clicks if attached again.
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs the generated ViewBinder, which installs the click listener; without this call taps
        // do nothing.
        ButterKnife.bind(this);
    }
}
