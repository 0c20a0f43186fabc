package com.pribetix.android.notification

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.pribetix.android.notification.adapter.NotificationItem
import com.pribetix.identity.ui.login.LoginActivity

/** A tapped notification goes to the screen's presenter. */
class NotificationAdapterPresenter(private val presenter: NotificationPresenter) {
    fun onItemClicked(item: NotificationItem) = presenter.onNotificationClicked(item)
}

/** Signed out: opens the sign-in, whose result (request 100) reloads the inbox. */
class NotLoginClickListener(private val activity: NotificationActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityForResult(LoginActivity.createIntent(activity, "notification"), 100)
    }
}

/** Loads the inbox again. */
class ErrorRetryListener(private val activity: NotificationActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.presenter.loadNotifications()
}

/** One category filter of the inbox. */
class CategoryCheckBox(context: Context) : AppCompatCheckBox(context)

/** A checked category filters the inbox. */
class CategoryCheckListener(private val activity: NotificationActivity, private val category: NotificationCategory) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) =
        activity.presenter.onCategoryChecked(category, isChecked)
}

