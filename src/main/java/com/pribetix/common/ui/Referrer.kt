package com.pribetix.common.ui

import android.content.Intent
import android.os.Bundle

/** The screen a user came from, carried in an intent's extras or a fragment's arguments. */
private const val REFERRER = "referrer"

fun Intent.putReferrer(referrer: String?): Intent = putExtra(REFERRER, referrer)

fun Intent.getReferrer(): String? = getStringExtra(REFERRER)

fun Bundle.referrer(referrer: String?) = putString(REFERRER, referrer)
