package com.jalsafen.vidioplayer.internal.view

import android.content.Intent
import android.view.View
import com.pribetix.android.user.UserActivity
import com.pribetix.android.user.profile.editprofile.EditProfileActivity

/** The own profile's edit button: opens the edit profile screen. */
class EditProfileClickListener(private val activity: UserActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = activity.startActivity(Intent(activity, EditProfileActivity::class.java))
}
