package com.pribetix.android.payment.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.payment.presentation.AfterPaymentParam

/** The order a payment page ended with, not paid yet: its product, amount and payment method. */
class AfterPaymentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getParcelableExtra<AfterPaymentParam>(".extra_after_payment_param")!!
        setContentView(TextView(this).apply { text = "${param.productName}\n${param.amount}\n${param.paymentMethod}" })
    }
}
