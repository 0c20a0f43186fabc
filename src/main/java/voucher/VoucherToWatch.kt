package voucher

import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The voucher-to-watch screen: a redeemed voucher opens the live stream, else the code is typed in by hand. */
interface VoucherToWatchView {
    fun showManualVoucherInput()

    fun openWatchPage()
}

/** Redeems a voucher code for the signed-in user; a missing or refused code asks for manual input. */
class VoucherToWatchPresenter(private val api: VoucherApi) {
    private var view: VoucherToWatchView? = null
    private var redeeming: Disposable? = null

    fun attachView(view: VoucherToWatchView) {
        this.view = view
    }

    fun detachView() {
        redeeming?.dispose()
        view = null
    }

    fun redeemVoucher(livestreamId: Long, voucherCode: String, referrer: String) {
        if (voucherCode.isBlank()) {
            view?.showManualVoucherInput()
            return
        }
        redeeming = api.redeemVoucher(VoucherGatewayImpl.RedeemRequest(voucherCode, "", "", "", ""))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.openWatchPage() }, { view?.showManualVoucherInput() })
    }
}
