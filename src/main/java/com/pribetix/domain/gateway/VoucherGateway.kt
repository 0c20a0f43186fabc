/*
 * Defines how voucher data is obtained: a voucher's detail looked up by id with an optional
 * source, and redemption from a RedeemVoucher request, each returned as an RxJava Maybe, together
 * with a sealed set of voucher failures that callers can match exhaustively.
 */
package com.pribetix.domain.gateway

import a30.RedeemVoucher
import com.pribetix.utils.exceptions.HandleableException
import io.reactivex.Maybe
import model.VoucherDetail

interface VoucherGateway {
  fun getVoucherDetail(voucherId: String, source: String?): Maybe<VoucherDetail>
  /** Emits what the server answers for the redeemed voucher (the platform's response). */
  fun fetchVoucher(request: RedeemVoucher): Maybe<*>

  sealed class VoucherException : HandleableException() {
    data class DoBGenderVerificationRequired(override val message: String) : VoucherException()
    data class PhoneVerificationRequired(override val message: String) : VoucherException()
    data class ExceedSubscriptionLimit(override val message: String) : VoucherException()
    data class UsedVoucher(override val message: String, val redirectUrl: String?) : VoucherException()
  }
}
