package com.pribetix.android.feedback

/** The Hilt entry point the web feedback form's Hilt base checks its component against (nothing is injected). */
interface SendFeedbackWebViewActivity_GeneratedInjector
