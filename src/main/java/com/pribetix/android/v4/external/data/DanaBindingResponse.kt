package com.pribetix.android.v4.external.data

/** Where the user binds a DANA account: the URL the binding page opens. */
data class DanaBindingResponse(val url: String)
