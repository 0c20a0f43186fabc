/*
 * Loads the signed-in user's referral details and earned rewards for a ReferralView, running each
 * request on the io scheduler and delivering results on the main thread. attachView must come
 * first for results to appear. Every view call goes through ?., so a result that arrives with no
 * view attached is dropped. A failed details load hides the loader and offers a retry, while a
 * failed rewards load is only logged.
 */
package com.pribetix.android.user.referrals.presentation

import com.google.gson.internal.bind.util.ISO8601Utils
import com.pribetix.android.user.referral.ui.Reward
import com.pribetix.domain.entity.Referral
import com.pribetix.platform.api.ReferralApi
import com.pribetix.platform.api.jsonapi.ReferralRewardsApi
import com.pribetix.platform.gateway.jsonapi.mapToReferralReward
import com.pribetix.platform.gateway.responses.ReferralDetailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.ParsePosition
import shared.util.log.Logger

/**
 * The signed-in user's referral (signed out: asks for a sign-in) and the rewards it earned; a
 * failed load offers a retry, and the DANA notice's link opens DANA binding.
 */
class ReferralPresenter(
    private val referralApi: ReferralApi,
    private val rewardsApi: ReferralRewardsApi,
    private val isLoggedIn: () -> Boolean,
) {
    private var view: ReferralView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: ReferralView) {
        this.view = view
    }

    fun detachView() {
        // clear, unlike dispose, cancels pending loads but leaves the presenter usable after a
        // later attachView.
        disposables.clear()
        view = null
    }

    fun loadReferral() {
        // When signed out, no request is made; ?: Unit keeps the early-return expression valid
        // when no view is attached.
        if (!isLoggedIn()) return view?.showLoginRequired() ?: Unit
        view?.showLoading()
        disposables.add(referralApi.getReferralDetail()
            .map { it.referral.toReferral() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                view?.showReferral(it)
            }, {
                Logger.error(TAG, "referral failed", it)
                view?.hideLoading()
                view?.showErrorWithRetry()
            }))
    }

    fun loadRewards() {
        // When signed out, no request is made and nothing is shown.
        if (!isLoggedIn()) return
        disposables.add(rewardsApi.getReferralReward()
            .map { document -> mapToReferralReward(document).map { Reward(it.date, it.rewardAmount) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showRewardList(it) }, { Logger.error(TAG, "referral rewards failed", it) }))
    }

    fun onActivateDanaClicked() {
        view?.openDanaBinding()
    }

    /**
     * hangingReward's expiredAt is parsed as ISO 8601 from offset 0, and the expiry is null when
     * there is no hanging reward. This runs inside map, so a malformed timestamp ends in the error
     * branch.
     */
    private fun ReferralDetailResponse.toReferral() = Referral(
        title, code, description, imageUrl,
        hangingReward?.let { ISO8601Utils.parse(it.expiredAt, ParsePosition(0)) },
        showDanaBinding, linkDescription, link, tncUrl,
    )

    private companion object {
        const val TAG = "ReferralPresenter"
    }
}
