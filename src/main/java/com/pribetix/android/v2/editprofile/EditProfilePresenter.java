/*
 * Sits between the edit profile form and the profile API. load fetches the profile and pushes it
 * to the view. save sends the edits and returns a Single for the caller to subscribe to. Both turn
 * the API's response into the app's Profile through toProfile, run the network work on the io
 * scheduler and deliver on the main thread.
 */
package com.pribetix.android.v2.editprofile;

import com.pribetix.android.model.Profile;
import com.pribetix.android.v2.account.model.ProfileUpdate;
import com.pribetix.identity.api.profile.ProfileApi;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Loads the signed-in user's profile into the form and saves the form's edits. */
public class EditProfilePresenter {

    public interface ProfileView {
        void showProfile(Profile profile);

        void showError(Throwable e);
    }

    /** Makes the presenter of one form. */
    public interface Factory {
        EditProfilePresenter create(ProfileView view);
    }

    private final ProfileApi api;
    private final ProfileView view;

    public EditProfilePresenter(ProfileApi api, ProfileView view) {
        this.api = api;
        this.view = view;
    }

    public void load() {
        // The result and any error go straight to the view, not to the caller.
        api.getProfile()
                .map(response -> toProfile(response.getProfile()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showProfile, view::showError);
    }

    /** Sends the fields edited (untouched ones stay null and keep their value), then a newly picked cover and avatar. */
    public Single<ProfileUpdate> save(EditProfileViewModel model) {
        // Only the display name, description, gender and birthday come from the model; the other
        // slots are sent as null.
        ProfileApi.UpdateProfileRequest request = new ProfileApi.UpdateProfileRequest(model.getDisplayName(), null, null,
                model.getDescription(), model.getGender(), model.getBirthday(), null);
        return api.updateProfile(request)
                .flatMap(saved -> model.getCover() == null && model.getAvatar() == null ? Single.just(saved)
                        : api.updateProfileImages(image("cover", model.getCover()), image("avatar", model.getAvatar())))
                .map(response -> new ProfileUpdate(toProfile(response.getProfile()), model.getPhone()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static MultipartBody.Part image(String name, File file) {
        // The part carries the file's own name and no media type.
        return file == null ? null : MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, null));
    }

    private static Profile toProfile(ProfileApi.ProfileResponse response) {
        Profile profile = new Profile();
        profile.id = response.getId();
        profile.email = response.getEmail();
        profile.displayName = response.getName();
        profile.fullName = response.getFullName();
        profile.username = response.getUsername();
        profile.description = response.getDescription();
        profile.gender = response.getGender();
        profile.birthdate = response.getBirthdate();
        profile.phone = response.getPhone();
        // A null verification flag counts as not verified.
        profile.isPhoneVerified = Boolean.TRUE.equals(response.getPhoneVerification());
        profile.avatar = response.getAvatar();
        profile.coverUrl = response.getCover();
        return profile;
    }
}
