/*
 * Fetches the video's engagement schedule on an IO thread, maps each banner campaign to a
 * VodCapsule and delivers the list to the attached view on the main thread. Clicks are forwarded
 * to the view. detachView disposes the pending load and drops the view, so later results are
 * ignored.
 */
package com.pribetix.android.watch.newplayer.avod.capsule

import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule
import com.pribetix.platform.api.EngagementApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Loads the engagement campaigns on a video as its capsules; a picked capsule goes to the page. */
class CapsulePresenter(private val engagementApi: EngagementApi, private val videoId: Long) {
    private var view: CapsuleView? = null
    private var loading: Disposable? = null

    fun attachView(view: CapsuleView) {
        this.view = view
    }

    fun detachView() {
        loading?.dispose()
        view = null
    }

    /** A failed load leaves the strip empty. */
    fun loadCapsules() {
        // A missing campaign id becomes 0, and a blank capsule name falls back to the campaign
        // title. For example, a capsule name "" with the title "Promo" shows "Promo".
        loading = engagementApi.getScheduleForWatch(videoId)
            .map { response ->
                response.bannerSchedule.map { campaign ->
                    VodCapsule(campaign.campaignId ?: 0, campaign.capsuleName.ifBlank { campaign.campaignTitle },
                        campaign.engagementCapsuleIcon.lightIconUrl.orEmpty(), campaign.uri)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ capsules -> view?.showCapsules(capsules) }, { })
    }

    fun onCapsuleClicked(capsule: VodCapsule) {
        view?.onCapsuleSelected(capsule)
    }
}
