/*
 * Shows the user's profile in a form and collects edits to it. onCreate injects collaborators and
 * creates a presenter with this fragment as its ProfileView. onViewCreated binds the views and
 * calls presenter.load. showProfile fills the form and attaches the listeners. Edits flow into an
 * EditProfileViewModel that getViewModel creates lazily: from text watchers, the gender group, the
 * date picker, and picked cover or avatar images. Permission results 3 and 4 start the image
 * picker with request codes 101 and 102, which onActivityResult handles. onProfileSaved reports a
 * finished update in a message dialog.
 */
package com.pribetix.android.v2.editprofile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.tracking.analytics.AnalyticsTracker;
import com.pribetix.android.common.ImagePair;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Profile;
import com.pribetix.android.util.DeviceUtils;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.v2.DialogFactory;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.android.v2.account.model.ProfileUpdate;
import com.pribetix.android.v2.base.BaseFragment;
import com.pribetix.android.v3.commons.ActivityHelper;

import java.io.File;

import org.joda.time.DateTime;

/**
 * Edit profile fragment.
 */
public class EditProfileFragment extends BaseFragment implements EditProfilePresenter.ProfileView {
    /**
     * Log tag for the error logged in showError.
     */
    private static final String TAG = EditProfileFragment.class.getSimpleName();

    DialogFactory dialogs;
    SessionStore imageChooser;

    /**
     * Last profile passed to showProfile; onProfileSaved compares its phone with the update's, so
     * it must be set before a save result arrives.
     */
    Profile profile;
    /**
     * Set in injectDependencies; records the editor being opened and a profile being updated.
     */
    AnalyticsTracker loader;

    /**
     * Replaced with a new BirthdaySetListener on each showDatePicker call.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Starts empty and is filled only by getViewModel, so loadProfile and saveProfile do nothing
     * until some edit or picked image has created the model.
     */
    ListenerHolder<EditProfileViewModel> profileHolder = ListenerHolder.empty();

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Bind(R.id.cover_image) ImageView cover;
    @Bind(R.id.user_image_header) FrameLayout imageHeader;

    @Bind(R.id.form_username) EditText username;
    @Bind(R.id.form_display_name) EditText displayName;
    @Bind(R.id.form_phone_number) EditText phoneNumber;
    @Bind(R.id.form_email) EditText email;
    @Bind(R.id.form_descriptions) EditText description;
    @Bind(R.id.form_birthday) EditText birthday;
    @Bind(R.id.save) Button save;

    @Bind(R.id.gender) RadioGroup gender;

    @Bind(R.id.custom_avatar) ImageView avatar;

    @Bind(R.id.open_verify_phone_number)
    View verifyPhone;

    /**
     * Turns an image picker's result intent into a file path.
     */
    private UriResolver uriResolver;

    EditProfilePresenter presenter;

    private EditProfilePresenter.Factory presenterFactory;
    /**
     * Cleared in onDestroyView so its subscriptions don't outlive the view.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public EditProfileFragment() {
    }

    /**
     * The first call wraps a new model in profileHolder; every later call returns that same
     * instance, so all edits go into one model.
     */
    final EditProfileViewModel getViewModel() {
        if (!profileHolder.isPresent()) {
            profileHolder = ListenerHolder.of(new EditProfileViewModel());
        }
        return profileHolder.get();
    }

    /**
     * The activity calls this after a refused storage permission.
     */
    public final void loadProfile() {
        profileHolder.ifPresent(new ProfileLoadCallback(this));
    }

    void saveProfile() {
        profileHolder.ifPresent(new SaveProfileAction(this));
    }

    /**
     * Any id other than the two gender buttons leaves value as "", so the model's gender is set to
     * an empty string.
     */
    void onGenderChecked(int checkedId) {
        String value = "";
        switch (checkedId) {
            case R.id.gender_male:
                value = "male";
                break;
            case R.id.gender_female:
                value = "female";
                break;
            default:
                break;
        }
        getViewModel().setGender(value.toString());
    }

    /**
     * Shows the outcome of a profile update; a present but empty message falls back to the default text.
     */
    void onProfileSaved(ProfileUpdate update, ListenerHolder<String> message) {
        loader.trackProfileUpdated();
        // When update.phoneNumber() is set and update.phone() differs from the shown profile's
        // phone, the field gets the unverified icon and the verify button appears.
        if (update.phoneNumber() != null && !update.phone().equals(profile.phone)) {
            phoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unverify_red, 0);
            verifyPhone.setVisibility(View.VISIBLE);
        }
        // Three outcomes: a non-empty message is shown as is, an empty one becomes
        // save_successfully, and no message at all shows profile_updated.
        if (message.isPresent()) {
            String text = message.get();
            String shownText = text.isEmpty() ? getString(R.string.save_successfully) : text;
            dialogs.createMessageDialog(getString(R.string.title_update_profile), shownText)
                    .show(getFragmentManager(), null);
        } else {
            dialogs.createMessageDialog(getString(R.string.title_update_profile),
                    getString(R.string.profile_updated)).show(getFragmentManager(), null);
        }
    }

    /**
     * The keyboard is hidden first so it doesn't cover the picker.
     */
    void showDatePicker() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(birthday.getWindowToken(), 0);
        dateSetListener = new BirthdaySetListener(this);
        DateTime time;
        // Empty text starts the picker at today; otherwise the text must be in a form
        // DateTime.parse accepts, or the parse throws.
        if (birthday.getText().toString().trim().isEmpty()) {
            time = DateTime.now();
        } else {
            time = DateTime.parse(birthday.getText().toString().trim());
        }
        // theme 5 is the device default light theme, 4 the device default dark one
        int theme = Build.VERSION.SDK_INT <= 22 ? 5 : 4;
        // Joda months run 1–12 but the dialog expects 0–11: "1990-03-15" opens at year 1990, month
        // 2, day 15.
        new DatePickerDialog(getActivity(), theme, dateSetListener, time.getYear(),
                time.getMonthOfYear() - 1, time.getDayOfMonth()).show();
    }

    @Override public final void showProfile(Profile profile) {
        this.profile = profile;

        email.setText(profile.email);
        displayName.setText(profile.displayName);
        final String username = profile.username;
        StringBuilder displayTxt = new StringBuilder();
        // A non-blank username is shown with an "@" prefix, so "user1" becomes "@user1"; a null or
        // all-space username leaves the field empty.
        if (!(username == null || username.trim().length() == 0)) {
            displayTxt.append("@");
            displayTxt.append(username);
        }
        this.username.setText(displayTxt);
        description.setText(profile.description);
        birthday.setText(profile.birthdate);
        // Any gender other than "male", including null, checks the female button.
        gender.check("male".equals(profile.gender) ? R.id.gender_male : R.id.gender_female);
        ImageLoader.load(getContext(), cover, profile.coverUrl);
        ImageLoader.load(getContext(), avatar, profile.avatar);

        if (profile.isPhoneVerified) {
            phoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verify_green, 0);
        } else {
            phoneNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unverify_red, 0);
        }

        phoneNumber.setText(profile.phone);
        // The verify button shows only for a non-empty phone that is not yet verified.
        boolean shouldShowVerifyButton = profile.phone != null && profile
                .phone.length() > 0 && !profile.isPhoneVerified;
        verifyPhone.setVisibility(shouldShowVerifyButton ? View.VISIBLE : View.GONE);

        // The listeners are attached after the setText calls above, so filling the form doesn't
        // write into the view model. Watchers are added rather than replaced, so each further
        // showProfile call adds another watcher to each field.
        imageHeader.setOnClickListener(new ImageHeaderClickListener(this));
        avatar.setOnClickListener(new AvatarClickListener(this));
        displayName.addTextChangedListener(new DisplayNameWatcher());
        description.addTextChangedListener(new DescriptionWatcher());
        birthday.setOnClickListener(new BirthdayClickListener(this));
        birthday.addTextChangedListener(new BirthdayWatcher());
        gender.setOnCheckedChangeListener(new GenderChangedListener(this));

        phoneNumber.addTextChangedListener(new PhoneTextWatcher(this));
        verifyPhone.setOnClickListener(new VerifyPhoneClickListener(this));
        save.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Sets the collaborators this fragment works with.
     */
    public final void injectDependencies(EditProfilePresenter.Factory presenterFactory,
                                         DialogFactory dialogs,
                                         SessionStore imageChooser,
                                         UriResolver uriResolver, AnalyticsTracker loader) {

        this.presenterFactory = presenterFactory;
        this.dialogs = dialogs;
        this.imageChooser = imageChooser;
        this.uriResolver = uriResolver;
        this.loader = loader;
    }

    @Override
    public final void showError(Throwable e) {
        // When the fragment is detached there is no context for a toast, so nothing is shown or
        // logged.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "request failed", Toast.LENGTH_LONG).show();
            DebugLogger.error(TAG, "Failed when getting profile", e);
        }
    }

    private void showImageError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(),
                    R.string.cannot_use_selected_image,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private String getImagePath(Intent intent) {
        return uriResolver.resolve(intent);
    }

    /**
     * The chosen image is previewed from its URI before its path is checked. If the check fails,
     * the preview stays but the view model keeps its previous image.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        switch (requestCode) {
            case 101:
                if (Activity.RESULT_OK == resultCode) {
                    ImageLoader.loadUri(getActivity(), cover, intent.getData());
                    final ImagePair<String, File> currentCover = imageFilePair(getImagePath
                            (intent));
                    // The image is stored only when DeviceUtils.validatedPath accepts the resolved
                    // path; the File, not the path, goes into the view model.
                    if (currentCover.first() != null && currentCover.second() != null) {
                        getViewModel().setCover(currentCover.second());
                        ActivityHelper.onImagePicked(getActivity());
                    } else {
                        showImageError();
                    }
                }
                break;
            case 102:
                if (Activity.RESULT_OK == resultCode) {
                    ImageLoader.loadUri(getActivity(), avatar, intent.getData());
                    final ImagePair<String, File> currentAvatar = imageFilePair(getImagePath
                            (intent));
                    if (currentAvatar.first() != null && currentAvatar.second() != null) {
                        getViewModel().setAvatar(currentAvatar.second());
                        ActivityHelper.onImagePicked(getActivity());
                    } else {
                        showImageError();
                    }
                }
                break;
            // Request codes other than 101 and 102 go to the superclass.
            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The first element is the validated path; the second is a File built from the unvalidated
     * path.
     */
    private static ImagePair<String, File> imageFilePair(final String imagePath) {
        return new ImagePair<>(DeviceUtils.validatedPath(imagePath), new File(imagePath));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because it is what sets presenterFactory.
        EditProfileInjector.inject(this);
        presenter = presenterFactory.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onDestroyView() {
        // clean up all things that is subscribed here.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * While detached, the item is reported as handled without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getActivity() != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    getActivity().finishFromChild(null);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked. Request 3 opens the picker for the cover (101) and 4
        // for the avatar (102), matching the cases in onActivityResult.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 3) {
                SessionStore.pickImage(this, 101);
            } else if (requestCode == 4) {
                SessionStore.pickImage(this, 102);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the toolbar is used here, and before presenter.load leads to
        // showProfile writing into them.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).setTitle(R.string.edit_profile);
        toolbar.setNavigationIcon(R.drawable.ic_back_red);
        toolbar.setTitleTextColor(getResources().getColor(R.color.greyish_black));

        setHasOptionsMenu(true);

        presenter.load();
        this.loader.trackEditProfileOpened();
    }

    /**
     * Copies the display name into the view model after every change; the other two callbacks are
     * not needed.
     */
    private final class DisplayNameWatcher implements TextWatcher {
        @Override public final void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
        }

        @Override public final void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
        }

        @Override public final void afterTextChanged(Editable s) {
            getViewModel().setDisplayName(s.toString());
        }
    }

    /**
     * Copies the description into the view model after every change.
     */
    private final class DescriptionWatcher implements TextWatcher {
        @Override public final void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
        }

        @Override public final void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
        }

        @Override public final void afterTextChanged(Editable s) {
            getViewModel().setDescription(s.toString());
        }
    }

    /**
     * Copies the birthday text into the view model whenever the field's text changes.
     */
    private final class BirthdayWatcher implements TextWatcher {
        @Override public final void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
        }

        @Override public final void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {
        }

        @Override public final void afterTextChanged(Editable s) {
            getViewModel().setBirthday(s.toString());
        }
    }
}
