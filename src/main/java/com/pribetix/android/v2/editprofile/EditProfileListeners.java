/*
 * Listener and callback classes for the edit profile form. Each holds the fragment and forwards
 * one event to it. Taps ask for permissions, open the date picker or the verification page, or
 * start a save. The date listener and the phone watcher write into the form's field and model. The
 * save action subscribes to the presenter and registers the request with the fragment's
 * subscriptions.
 */
package com.pribetix.android.v2.editprofile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.v2.verifyphone.VerifyPhoneActivity;

import java.util.Locale;
import java.util.function.Consumer;

/** Reloads the profile into the form. */
final class ProfileLoadCallback implements Consumer<EditProfileViewModel> {
    private final EditProfileFragment fragment;

    ProfileLoadCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The model passed in is ignored. It only triggers a fresh load through the fragment's
     * presenter, which hands the result to its view.
     */
    @Override public void accept(EditProfileViewModel model) {
        fragment.presenter.load();
    }
}

/** Saves the form's edits and shows the outcome. */
final class SaveProfileAction implements Consumer<EditProfileViewModel> {
    private final EditProfileFragment fragment;

    SaveProfileAction(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void accept(EditProfileViewModel model) {
        // On success the ProfileUpdate goes to onProfileSaved with an empty listener holder. An
        // error from either request goes to showError. The RxJava 2 disposable is wrapped as an
        // RxJava 1 subscription so it fits the fragment's subscription set.
        io.reactivex.disposables.Disposable saving = fragment.presenter.save(model).subscribe(
                update -> fragment.onProfileSaved(update, ListenerHolder.empty()), fragment::showError);
        // dropped with the view, so an answer after the screen closed is not shown
        fragment.subscriptions.add(rx.subscriptions.Subscriptions.create(saving::dispose));
    }
}

/** Writes the picked date into the birthday field as yyyy-MM-dd. */
final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    private final EditProfileFragment fragment;

    BirthdaySetListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, hence month + 1: year 1990, month 0, day 5 gives
        // "1990-01-05". Locale.US keeps the digits ASCII whatever the device locale.
        fragment.birthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}

/** The cover: asks to read the images (request 3), whose grant opens the picker. */
final class ImageHeaderClickListener implements View.OnClickListener {
    private final EditProfileFragment fragment;

    ImageHeaderClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // The code 3, against 4 for the avatar, is the only thing that tells the two identical
        // permission requests apart when their result comes back.
        fragment.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
    }
}

/** The avatar: asks to read the images (request 4), whose grant opens the picker. */
final class AvatarClickListener implements View.OnClickListener {
    private final EditProfileFragment fragment;

    AvatarClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // This must stay different from the cover's code 3.
        fragment.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
    }
}

/**
 * The birthday field's tap. Opening the date picker is left to the fragment.
 */
final class BirthdayClickListener implements View.OnClickListener {
    private final EditProfileFragment fragment;

    BirthdayClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        fragment.showDatePicker();
    }
}

final class GenderChangedListener implements RadioGroup.OnCheckedChangeListener {
    private final EditProfileFragment fragment;

    GenderChangedListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the checked button's id is passed on; turning it into a gender value is up to the
        // fragment.
        fragment.onGenderChecked(checkedId);
    }
}

/** Keeps the typed phone number in the form's model. */
final class PhoneTextWatcher implements TextWatcher {
    private final EditProfileFragment fragment;

    PhoneTextWatcher(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit with the whole text. Once the field is edited, the model's phone is
     * never null again: clearing the field stores "".
     */
    @Override public void afterTextChanged(Editable s) {
        fragment.getViewModel().setPhone(s.toString());
    }
}

/** Opens the phone verification page. */
final class VerifyPhoneClickListener implements View.OnClickListener {
    private final EditProfileFragment fragment;

    VerifyPhoneClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // Starts the verification page on top of the form; nothing here waits for a result.
        fragment.startActivity(new Intent(fragment.requireContext(), VerifyPhoneActivity.class));
    }
}

final class SaveClickListener implements View.OnClickListener {
    private final EditProfileFragment fragment;

    SaveClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        // The save tap. What is sent is decided by the fragment's saveProfile.
        fragment.saveProfile();
    }
}

/** Closes the dialog it is set on. */
final class DismissListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;

    DismissListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses whichever dialog fired the click, for any button.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
