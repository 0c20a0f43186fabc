/*
 * A mutable holder for what the edit profile form has changed. The form's listeners fill it, and
 * the presenter reads it when saving. Every field starts null.
 */
package com.pribetix.android.v2.editprofile;

import java.io.File;

/** The edits made on the edit profile form; a field left untouched stays null and is not sent. */
public final class EditProfileViewModel {
    private String displayName;
    private String description;
    private String birthday;
    private String gender;
    /**
     * Returned in the ProfileUpdate but never part of the update request.
     */
    private String phone;
    /**
     * Non-null only for a newly picked image. When both cover and avatar are null, save skips the
     * image upload.
     */
    private File cover;
    private File avatar;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public File getCover() { return cover; }
    public void setCover(File cover) { this.cover = cover; }
    public File getAvatar() { return avatar; }
    public void setAvatar(File avatar) { this.avatar = avatar; }
}
