package com.pribetix.android.user.referral.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.pribetix.android.R
import com.pribetix.domain.entity.Referral

/** The share button: shares the referral through the screen's sharing capabilities. */
class ShareClickListener(private val activity: ReferralActivity, private val referral: Referral) : View.OnClickListener {
    override fun onClick(view: View) = activity.shareCapabilities.share()
}

/** The copy button: puts the shown referral code on the clipboard. */
class CopyClickListener(private val activity: ReferralActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val code = activity.findViewById<TextView>(R.id.tv_code_active)!!.text
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("referral", code))
        Toast.makeText(activity, R.string.copy_to_clipboard, Toast.LENGTH_SHORT).show()
    }
}

/** The detail button: opens the referral programme's terms page. */
class DetailClickListener(private val activity: ReferralActivity, private val referral: Referral) : View.OnClickListener {
    override fun onClick(view: View) = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(referral.detailUrl)))
}

/** The toolbar's up arrow: leaves the screen. */
class NavigationListener(private val activity: ReferralActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}
