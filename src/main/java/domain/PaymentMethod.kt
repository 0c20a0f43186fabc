package domain

/** How a purchase was paid: [type] 3 is a credit card. */
open class PaymentMethod(val type: Int, val name: String) {
    /** A transfer to [bankName]'s account [accountNumber] (the payment code); [logoUrl]: its logo. */
    class BankTransfer(val bankName: String, val logoUrl: String?, val accountNumber: String) : PaymentMethod(0, bankName)
}
