/*
 * Declares code redemption as a Completable that signals only success or failure, with no value.
 * The nested HandleableException subclasses let callers tell failure kinds apart by type. Each one
 * overrides message with its own text.
 */
package com.pribetix.domain.gateway

import com.pribetix.utils.exceptions.HandleableException
import io.reactivex.Completable

interface M1RedemptionGateway {
    fun redeemCode(code: String) : Completable

    data class CodeInvalidException(
        override val message: String
    ) : HandleableException()

    data class CodeAlreadyRedeemedException(
        override val message: String
    ) : HandleableException()

    data class ProductNotFoundException(
        override val message: String
    ) : HandleableException()

    data class FakeAccountNotAllowedException(
        override val message: String
    ) : HandleableException()

    data class VidioAccountNotAllowedException(
        override val message: String
    ) : HandleableException()
}
