package actions

import android.view.View
import domain.Transaction

/** A tap hands the transaction's content page to [onClick]. */
class TransactionClickListener(private val transaction: Transaction, private val onClick: (String) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = onClick(transaction.contentUrl)
}
