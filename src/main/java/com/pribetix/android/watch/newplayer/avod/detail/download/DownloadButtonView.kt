/*
 * Presents the download control for one video as five sub-views that a presenter switches between:
 * button, progress bar, cancel, complete mark and loading spinner. bind must come first. It hides
 * everything, stores the video, presenter and referer, attaches to the presenter, hands it the
 * video and wires the clicks. The presenter then drives the view through DownloadView callbacks,
 * which either change the visible sub-views or open dialogs, toasts and activities. As a lifecycle
 * observer, it detaches from the presenter when its owner is destroyed.
 */
package com.pribetix.android.watch.newplayer.avod.detail.download

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pribetix.android.R
import com.pribetix.android.databinding.DownloadButtonBinding
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.watchlist.download.menu.DownloadMenuActivity
import com.pribetix.common.ui.DrawableUtils
import com.pribetix.domain.entity.Video2
import common.ui.util.extensions.getFileSizeString
import common.ui.util.extensions.showDialog

class DownloadButtonView : FrameLayout, DownloadView, LifecycleObserver {

    companion object {
        public const val STATE_IDLE = 0
    }

    private val binding: DownloadButtonBinding

    private lateinit var video: Video2

    private lateinit var presenter: DownloadPresenter

    /**
     * Passed to the product catalogue screen; being lateinit, it throws if that screen is opened
     * before bind.
     */
    private lateinit var referer: String

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layoutInflater = LayoutInflater.from(context)
        binding = DownloadButtonBinding.inflate(layoutInflater, this, true)
    }

    fun bind(video: Video2, presenter: DownloadPresenter, referer: String) {
        // Called with no views, so all five start hidden until the presenter picks a state.
        setVisibleViews()
        this.video = video
        this.presenter = presenter
        this.referer = referer
        presenter.attachView(this)
        presenter.setVideo(video)
        binding.downloadButton.setOnClickListener(DownloadClickListener(presenter))
        // The cancel control does not cancel anything here; it opens the download menu for this
        // video's id.
        binding.downloadCancel.setOnClickListener {
            openDownloadMenu(video)
        }
    }

    fun setButtonBackground(@DrawableRes backgroundId: Int) {
        binding.downloadButton.background = DrawableUtils.getDrawable(context.resources, backgroundId)
    }

    fun setButtonIcon(@DrawableRes iconResId: Int) {
        binding.downloadButton.setImageResource(iconResId)
    }

    /**
     * Shows exactly the passed views among the five managed ones and hides the rest with GONE. For
     * example, passing downloadProgress and downloadCancel leaves those two visible and collapses
     * the other three. Passing nothing hides all five.
     */
    private fun setVisibleViews(vararg view: View) {
        listOf(
            binding.downloadButton,
            binding.downloadProgress,
            binding.downloadCancel,
            binding.downloadComplete,
            binding.progressLoadInformation
        ).forEach {
            it.visibility = if (view.contains(it)) View.VISIBLE else View.GONE
        }
    }

    override fun onDownloadProgress(percentageOfProgress: Int, downloadedVideoId: Long) {
        // Progress events carry a video id, and events for any other video are ignored, leaving
        // the current state untouched.
        if (downloadedVideoId == video.id) {
            setVisibleViews(binding.downloadProgress, binding.downloadCancel)
            binding.downloadProgress.progress = percentageOfProgress
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Guards against destruction before bind, when presenter is still uninitialized.
        if (::presenter.isInitialized) {
            presenter.detachView()
        }
    }

    override fun showDrmNotSupported() {
        showDownloadButtonOnly()
        val title = context.getString(R.string.oops)
        val message = context.getString(R.string.download_failed_drm_not_supported)
        val dismiss = context.getString(R.string.action_close)
        ErrorDialog(context).apply {
            setTitleText(title)
            setMessageText(message)
            // NoOpAction makes the dismiss button run no extra action.
            setDismissButton(dismiss, DialogButtonListener(NoOpAction))
        }.show()
    }

    override fun showInsufficientStorage(neededSize: Long) {
        showDownloadButtonOnly()
        InsufficientStorageDialog(context, getFileSizeString(neededSize)).show()
    }

    override fun showDownloadButtonOnly() {
        setVisibleViews(binding.downloadButton)
    }

    override fun showQualityOptions(options: List<QualityOption>) {
        QualityOptionsDialog(
            context,
            options
        ) {
            // The chosen quality option is handed back to the presenter.
            presenter.onQualitySelected(it)
        }.show()
    }

    override fun showLoginPrompt() {
        showDialog(
            LoginPromptDialog(
                context
            )
        )
    }

    override fun openProductCatalogue() {
        val intent = ProductCatalogueActivity.createIntent(context, referer)
        context.startActivity(intent)
    }

    override fun showDownloadComplete() {
        setVisibleViews(binding.downloadComplete)
    }

    override fun showUnknownError() {
        Toast.makeText(
            context,
            context.getString(R.string.default_unknown_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showIdleState() {
        setVisibleViews(binding.downloadButton)
    }

    override fun onRetryClicked() {
        presenter.retryDownload()
    }

    override fun showDownloadError() {
        // Falls back to the plain download button, whose click still goes to the presenter, before
        // showing the error toast.
        setVisibleViews(binding.downloadButton)
        Toast.makeText(
            context,
            "Opps, terjadi masalah saat mendownload",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showLoading() {
        setVisibleViews(binding.progressLoadInformation)
    }

    private fun openDownloadMenu(video: Video2) {
        val activity = context
        val intent = DownloadMenuActivity.createIntent(activity, video.id)
        context.startActivity(intent)
    }
}
