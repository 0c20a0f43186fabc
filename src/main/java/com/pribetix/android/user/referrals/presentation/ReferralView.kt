/*
 * What ReferralPresenter drives: loading, referral or error states, a sign-in prompt, the reward
 * rows and a jump to binding.
 */
package com.pribetix.android.user.referrals.presentation

import com.pribetix.android.user.referral.ui.Reward
import com.pribetix.domain.entity.Referral

/** What the referral presenter shows on its screen. */
interface ReferralView {
    fun showReferral(referral: Referral)
    fun hideLoading()
    fun showErrorWithRetry()
    fun showLoading()
    fun showLoginRequired()
    fun showRewardList(data: List<Reward>)
    fun openDanaBinding()
}
