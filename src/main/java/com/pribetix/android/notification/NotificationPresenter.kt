package com.pribetix.android.notification

import com.pribetix.android.notification.adapter.NotificationItem
import com.pribetix.gateway.api.pns.network.InboxNotificationApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import shared.util.log.Logger

/** What the notification presenter shows on its screen. */
interface NotificationView {
    fun hideContent()
    fun showLoading(isVisible: Boolean)
    fun setNotLoginVisible(isVisible: Boolean)
    fun showTurnOffEmptyState()
    fun showTurnOnEmptyState()
    fun showItems(items: List<NotificationItem>)
    fun showCategories(categories: List<NotificationCategory>)
    fun showError()
    fun openNotificationSettings()
    fun openUrl(url: String)
}

/** A category of the inbox; "all" stands for every notification. */
data class NotificationCategory(val key: String, val name: String, val source: String?)

/**
 * The user's inbox: signed out shows the sign-in state; an empty inbox shows the empty state
 * (the one for notifications turned off when the device blocks them, whose tap opens the
 * notification settings); a failed call the error state. A checked category shows only its
 * notifications; the inbox is marked seen on resume.
 */
class NotificationPresenter(
    private val api: InboxNotificationApi,
    private val token: () -> String?,
    private val notificationsEnabled: () -> Boolean,
) {
    private var view: NotificationView? = null
    private var scope: CoroutineScope = MainScope()
    private var items = emptyList<NotificationItem>()

    fun attachView(view: NotificationView) {
        this.view = view
        scope = MainScope()
    }

    fun loadNotifications() {
        val view = view ?: return
        view.hideContent()
        val token = token()
        if (token == null) return view.setNotLoginVisible(true)
        view.showLoading(true)
        scope.launch {
            try {
                val inbox = api.getInbox("Bearer $token")
                view.showLoading(false)
                items = inbox.notifications.map { NotificationItem(it.id, it.title, it.body, it.url, it.categoryId, it.seen) }
                when {
                    items.isNotEmpty() -> {
                        view.showCategories(listOf(NotificationCategory(ALL, ALL, null)) + inbox.categories.map {
                            NotificationCategory(it.categoryItemResponse.id, it.categoryItemResponse.name, it.categoryItemResponse.iconUrl)
                        })
                        view.showItems(items)
                    }
                    notificationsEnabled() -> view.showTurnOnEmptyState()
                    else -> view.showTurnOffEmptyState()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "inbox failed", e)
                view.showLoading(false)
                view.showError()
            }
        }
    }

    fun onCategoryChecked(category: NotificationCategory, isChecked: Boolean) {
        if (!isChecked) return
        view?.showItems(if (category.key == ALL) items else items.filter { it.categoryId == category.key })
    }

    /** A tap on the state for notifications turned off opens the device's notification settings. */
    fun onTurnedOffStateClicked() {
        view?.openNotificationSettings()
    }

    fun onNotificationClicked(item: NotificationItem) {
        view?.openUrl(item.url)
    }

    fun onResume() {
        val token = token() ?: return
        scope.launch(Dispatchers.IO) {
            try {
                api.updateSeenInbox("Bearer $token")
            } catch (e: Exception) {
                Logger.error(TAG, "marking the inbox seen failed", e)
            }
        }
    }

    fun detachView() {
        scope.cancel()
        view = null
    }

    private companion object {
        const val TAG = "NotificationPresenter"
        const val ALL = "all"
    }
}
