/*
 * Shows the user's referral code, a reward list and prompts to link a Dana account, all driven by
 * a ReferralPresenter. onCreate sets up the binding, toolbar, reward list and sharing, then
 * attaches the presenter and asks it for the referral and the rewards. The presenter answers
 * through the ReferralView callbacks below, such as showReferral, showRewardList, the loading
 * calls and the error states. Tapping an activate-Dana link goes through the presenter to
 * openDanaBinding. A successful result from that screen reloads both the referral and the rewards.
 */
package com.pribetix.android.user.referral.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.content.sharing.SharingCapabilities
import com.pribetix.android.databinding.ReferralBinding
import com.pribetix.android.payment.dana.binding.ui.DanaBindingActivity
import com.pribetix.android.user.referrals.presentation.ReferralPresenter
import com.pribetix.android.user.referrals.presentation.ReferralView
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.customview.LoadingDialog
import com.pribetix.domain.entity.Referral
import dagger.android.AndroidInjection
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import viewutil.loadImage

class ReferralActivity : BaseActivity<ReferralPresenter>(), ReferralView {

    /**
     * Filled in by AndroidInjection.inject in onCreate. It is registered with this activity there,
     * given new share content on every showReferral, and released in onDestroy.
     */
    @Inject lateinit var shareCapabilities: SharingCapabilities

    private lateinit var binding: ReferralBinding

    /**
     * Created in onCreate before the presenter is attached, because showRewardList uses it and
     * reading a lateinit property before it is set throws.
     */
    private lateinit var referralRewardAdapter: ReferralRewardAdapter

    /**
     * The dialog is built lazily on the first showLoading or hideLoading call, after the activity
     * exists.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Showing viewReferral and hiding viewFailedToLoad undoes any earlier error or login-required
     * state before the card is filled in.
     */
    override fun showReferral(referral: Referral) = with(binding) {
        viewReferral.visibility = View.VISIBLE
        viewFailedToLoad.visibility = View.GONE

        tvCodeNonActive.text = referral.title
        tvCodeActive.text = referral.code
        tvReferrerVisitCount.text = referral.description
        imgReferral.loadImage(referral.imageUrl).apply {
            placeholder(R.drawable.refer_a_friend)
            load()
        }

        // A single span instance serves both Dana texts. A click only forwards to the presenter.
        // updateDrawState sets the colour without calling super, so the link text is not
        // underlined.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onActivateDanaClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(baseContext, R.color.blue20)
            }
        }

        val colorGray = ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.textPrimary))
        val fontStyle = StyleSpan(Typeface.BOLD)

        // This block runs only when a deadline exists. With a null deadline, this view's
        // visibility is left unchanged here, and the not-available text below handles that case.
        referral.danaBindingDeadline?.let {
            with(binding.textViewReferralDanaBinding) {
                visibility = if (referral.isDanaBindingRequired) {
                    View.VISIBLE
                } else View.GONE

                val baseText =
                    resources.getString(R.string.dana_binding_reward_available)
                // The deadline is formatted twice, once as a date ("dd MMMM yyyy") and once as a
                // time ("HH:mm"), both in the device locale and time zone. The two parts are
                // passed as the two arguments of the R.string.date format.
                val text =
                    resources.getString(R.string.date).format(
                        SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply {
                            timeZone = TimeZone.getDefault()
                        }.format(it),
                        SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                            timeZone = TimeZone.getDefault()
                        }.format(it)
                    )
                val linkText = resources.getString(R.string.activate_dana)

                val spannableStringBuilder =
                    SpannableStringBuilder().apply {
                        append(baseText)
                            .append(" ")
                            .append(text)
                            .append(" ")
                            .append(linkText)
                    }

                // The offsets follow the append order: base text, space, date text, space, link.
                // For example, with a 10-character baseText and a 20-character text, the gray and
                // bold spans cover 11 to 31, and the link runs from 32 to 32 plus linkText's
                // length.
                spannableStringBuilder.setSpan(
                    colorGray,
                    baseText.length + 1,
                    baseText.length + 1 + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    fontStyle,
                    baseText.length + 1,
                    baseText.length + 1 + text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    clickableSpan,
                    baseText.length + 1 + text.length + 1,
                    baseText.length + 1 + text.length + 1 + linkText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                movementMethod = LinkMovementMethod.getInstance()
                setText(spannableStringBuilder)
            }
        }

        with(binding.viewRewardList.textViewReferralNotAvailable) {
            // This text is visible only when binding is required but no deadline was given, which
            // is the case the block above skips.
            visibility = if (referral.isDanaBindingRequired && referral.danaBindingDeadline == null) {
                View.VISIBLE
            } else View.GONE

            val text =
                resources.getString(R.string.dana_binding_reward_not_available)
            val linkText = resources.getString(R.string.activate_dana)

            val spannableStringBuilder = SpannableStringBuilder().apply {
                append(text).append(" ").append(linkText)
            }
            // The link starts after the text and one space; for example, a 30-character text puts
            // the link at index 31.
            spannableStringBuilder.setSpan(
                clickableSpan,
                text.length + 1,
                text.length + 1 + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableStringBuilder)
        }

        val message = referral.message
        val code = referral.code
        val referrer = referral.referrer
        // The share content is replaced on every showReferral, using the referral's message,
        // referrer and code with the fixed "referral" value.
        shareCapabilities.setShareContent(SharingCapabilities.Content(message, "referral", referrer, code))
        btnShare.setOnClickListener(ShareClickListener(this@ReferralActivity, referral))
        btnCopy.setOnClickListener(CopyClickListener(this@ReferralActivity))
        btnReferralDetail.setOnClickListener(DetailClickListener(this@ReferralActivity, referral))
    }

    override fun hideLoading() = loadingDialog.dismiss()

    override fun showErrorWithRetry() = with(binding) {
        viewReferral.visibility = View.GONE
        viewFailedToLoad.visibility = View.VISIBLE
        viewFailedToLoad.setErrorMessage(R.string.please_reload)
        // The reload listener retries only the referral, not the reward list.
        viewFailedToLoad.setOnReloadListener { presenter.loadReferral() }
    }

    override fun showLoading() = loadingDialog.showWithMessage(R.string.loading)

    override fun showLoginRequired() = with(binding) {
        viewReferral.visibility = View.GONE
        viewFailedToLoad.visibility = View.VISIBLE
        // Unlike showErrorWithRetry, no reload listener is set here.
        viewFailedToLoad.setErrorMessage(R.string.please_login_prevent_error)
    }

    /**
     * An empty list hides rvReward and shows tvEmptyState, but the adapter is still given the
     * list.
     */
    override fun showRewardList(data: List<Reward>) {
        with(binding.viewRewardList) {

            rvReward.visibility =
                if (data.isNotEmpty()) View.VISIBLE else View.GONE

            tvEmptyState.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

            referralRewardAdapter.setData(data)
        }
    }

    /**
     * The request code 1002 must equal the value checked in onActivityResult, or a successful
     * binding will not trigger a reload.
     */
    override fun openDanaBinding() =
        startActivityForResult(
            Intent(this, DanaBindingActivity::class.java),
            1002
        )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result, such as a cancel, leaves the screen as it is.
        if (requestCode == 1002 &&
            resultCode == Activity.RESULT_OK
        ) {
            presenter.loadReferral()
            presenter.loadRewards()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields are set before anything
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarReferral)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarReferral.setNavigationOnClickListener(NavigationListener(this))

        referralRewardAdapter = ReferralRewardAdapter()

        with(binding.viewRewardList.rvReward) {
            adapter = referralRewardAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
        }

        shareCapabilities.register(this)

        // The presenter is attached only after the binding, adapter and sharing are ready, because
        // the loads below can call back into view methods that use them.
        presenter.attachView(this)
        presenter.loadReferral()
        presenter.loadRewards()
    }

    override fun onDestroy() {
        // Teardown reverses onCreate: sharing is released and the presenter detached before
        // super.onDestroy.
        shareCapabilities.destroy()
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
