/*
 * Shows the notification inbox screen and carries out what its presenter asks for. onCreate
 * injects dependencies, sets up the toolbar, the list and the click listeners, then attaches
 * itself to the presenter and starts the first load. The presenter drives the screen back through
 * the NotificationView methods, which switch containers on or off, fill the list, build category
 * checkboxes or open other screens. The view is detached in onDestroy before the activity is torn
 * down. A successful result for request code 100 or 1001 triggers a reload.
 */
package com.pribetix.android.notification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribetix.android.R
import com.pribetix.android.databinding.ActivityNotificationBinding
import com.pribetix.android.notification.adapter.NotificationAdapter
import com.pribetix.android.notification.adapter.NotificationItem
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import tracking.ScreenViewTracker
import com.pribetix.common.ui.ImageRequest
import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class NotificationActivity : DaggerAppCompatActivity(), NotificationView {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var screenViewTracker: ScreenViewTracker
    @Inject
    lateinit var presenter: NotificationPresenter

    /**
     * Lazy so the adapter, which wraps the presenter, is only built once onCreate has injected it;
     * reading it earlier would hit the uninitialised lateinit field.
     */
    private val adapterLazy = lazy {
        NotificationAdapter(NotificationAdapterPresenter(presenter))
    }
    private lateinit var binding: ActivityNotificationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any setup
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.notification)
            setDisplayHomeAsUpEnabled(true)
        }

        with(binding) {
            recyclerView.adapter = adapterLazy.value
            recyclerView.layoutManager = LinearLayoutManager(this@NotificationActivity, LinearLayoutManager.VERTICAL, false)
            notLoginContainer.button.setOnClickListener(NotLoginClickListener(this@NotificationActivity))
            emptyStateTurnOffContainer.button.setOnClickListener(ErrorRetryListener(this@NotificationActivity))
            // Tapping the turned-off empty state itself, not just its button, is reported to the
            // presenter.
            emptyStateTurnOffContainer.root.setOnClickListener { presenter.onTurnedOffStateClicked() }
        }


        screenViewTracker.track("Notification", this)

        // The view is attached before the load starts so the presenter has a view to deliver its
        // results to.
        presenter.attachView(this)
        presenter.loadNotifications()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The show methods only make their own container visible and hide nothing, so hideContent is
     * what clears the other states between changes.
     */
    override fun showTurnOffEmptyState() {
        binding.run {
            emptyStateTurnOffContainer.root.visibility = View.VISIBLE
        }
    }

    override fun showTurnOnEmptyState() {
        binding.run {
            emptyStateTurnOnContainer.root.visibility = View.VISIBLE
        }
    }

    override fun showItems(items: List<NotificationItem>) {
        binding.run {
            recyclerView.visibility = View.VISIBLE
        }
        adapterLazy.value.setItems(items)
    }

    override fun hideContent() {
        with(binding) {
            recyclerView.visibility = View.GONE
            emptyStateTurnOffContainer.root.visibility = View.GONE
            emptyStateTurnOnContainer.root.visibility = View.GONE
            notLoginContainer.root.visibility = View.GONE
            errorContainer.root.visibility = View.GONE
        }
    }

    override fun setNotLoginVisible(isVisible: Boolean) {
        binding.run {
            notLoginContainer.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun openNotificationSettings() {
        val intent: Intent
        // API 26 (O) and above use the platform extra, and older versions take the legacy extras
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("android.provider.extra.APP_PACKAGE", packageName)
            }
        } else {
            intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo?.uid)
            }
        }
        startActivity(intent)
    }

    override fun showLoading(isVisible: Boolean) {
        binding.run {
            loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showError() {
        binding.run {
            errorContainer.root.visibility = View.VISIBLE
            // The retry listener is set again on every error and reruns the full load.
            errorContainer.root.setOnRetryListener {
                presenter.loadNotifications()
            }
        }
    }

    override fun showCategories(categories: List<NotificationCategory>) {
        with(binding.categoryContainer) {
            // Old checkboxes are removed first so that repeated calls replace the categories
            // rather than append to them.
            if (childCount > 0) {
                removeAllViews()
            }
            for (category in categories) {
                // Only the category with key "all" starts checked and takes its label from a
                // string resource; every other category shows its own name.
                val isAll = category.key == "all"
                val checkBox = CategoryCheckBox(this@NotificationActivity).apply {
                    // The view id comes from the category's hashCode, so two equal categories
                    // would share an id.
                    id = category.hashCode()
                    text = if (isAll) context.getString(R.string.all) else category.name
                    isChecked = isAll
                    // An icon is loaded only when the category has a source.
                    category.source?.let {
                        ImageRequest(this, it).load()
                    }

                    setOnCheckedChangeListener(CategoryCheckListener(this@NotificationActivity, category))
                }
                addView(checkBox)
            }
        }
    }

    override fun openUrl(url: String) {
        val intent = Intent(this, VidioUrlHandlerActivity::class.java)
        intent.data = Uri.parse(url)
        // These extras mark the notification screen as the referrer and ask the handler not to
        // open the main activity.
        intent.putExtra("url_referrer", "notification")
        intent.putExtra("need_open_main_activity", false)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored; both accepted request codes lead to the same
        // reload.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {
                    presenter.loadNotifications()
                }
                1001 -> {
                    presenter.loadNotifications()
                }
            }
        }
    }
}
