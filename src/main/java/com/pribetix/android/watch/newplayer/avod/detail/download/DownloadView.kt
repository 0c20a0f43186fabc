/*
 * Declares what DownloadPresenter calls on the download button: its states (idle, loading,
 * progress, complete, error), the dialogs it opens and the retry of a failed download.
 */
package com.pribetix.android.watch.newplayer.avod.detail.download

/** The download button as [DownloadPresenter] drives it. */
interface DownloadView {
    fun onDownloadProgress(percentageOfProgress: Int, downloadedVideoId: Long)

    fun showDrmNotSupported()

    fun showInsufficientStorage(neededSize: Long)

    fun showDownloadButtonOnly()

    fun showQualityOptions(options: List<QualityOption>)

    fun showLoginPrompt()

    fun openProductCatalogue()

    fun showDownloadComplete()

    fun showUnknownError()

    fun showIdleState()

    fun onRetryClicked()

    fun showDownloadError()

    fun showLoading()
}
