package dialog

/** The progress dialog shown while a screen waits for the server. */
typealias LoadingDialog = com.pribetix.common.ui.customview.LoadingDialog
