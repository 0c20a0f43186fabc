/*
 * Every property calls findViewById on the Activity each time it is read, with no caching. So read
 * one only after the activity has set a content view holding these ids; a missing id makes the !!
 * throw. The view's class comes from the declared property type, so a view of another class fails
 * when it is read. Activity.toolbar is also declared in the new category package, so using it in a
 * file that star-imports both packages is ambiguous.
 */
package kotlinx.android.synthetic.main.activity_checkout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pribetix.android.R

// The views of layout activity_checkout that the older checkout names, by their ids, as the
// Kotlin Android Extensions compiler plugin (not run here) gives them to an Activity.
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)!!
val Activity.checkout_container: ViewGroup get() = findViewById(R.id.checkout_container)!!
val Activity.scroll_view: View get() = findViewById(R.id.scroll_view)!!
val Activity.bottom_bar: View get() = findViewById(R.id.bottom_bar)!!
val Activity.checkout_bar: View get() = findViewById(R.id.checkout_bar)!!
val Activity.checkout_loader: View get() = findViewById(R.id.checkout_loader)!!
val Activity.product_name: TextView get() = findViewById(R.id.product_name)!!
val Activity.product_description: TextView get() = findViewById(R.id.product_description)!!
val Activity.product_price: TextView get() = findViewById(R.id.product_price)!!
val Activity.total_amount: TextView get() = findViewById(R.id.total_amount)!!
val Activity.btn_pay: Button get() = findViewById(R.id.btn_pay)!!
val Activity.checkout_toc: TextView get() = findViewById(R.id.checkout_toc)!!
/**
 * By their ids, the voucher views fall into three sections, enable, input and applied, each with
 * its own texts and buttons.
 */
val Activity.section_enable_voucher: View get() = findViewById(R.id.section_enable_voucher)!!
val Activity.enable_voucher_text: TextView get() = findViewById(R.id.enable_voucher_text)!!
val Activity.section_input_voucher: View get() = findViewById(R.id.section_input_voucher)!!
val Activity.input_voucher_code: EditText get() = findViewById(R.id.input_voucher_code)!!
val Activity.apply_voucher_button: Button get() = findViewById(R.id.apply_voucher_button)!!
val Activity.cancel_input_voucher: View get() = findViewById(R.id.cancel_input_voucher)!!
val Activity.apply_voucher_error: TextView get() = findViewById(R.id.apply_voucher_error)!!
val Activity.section_applied_voucher: View get() = findViewById(R.id.section_applied_voucher)!!
val Activity.voucher_used_text: TextView get() = findViewById(R.id.voucher_used_text)!!
val Activity.discount_price: TextView get() = findViewById(R.id.discount_price)!!
val Activity.remove_voucher: View get() = findViewById(R.id.remove_voucher)!!
