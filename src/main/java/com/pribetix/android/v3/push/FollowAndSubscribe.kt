package com.pribetix.android.v3.push

import android.content.Context

/** The push topics of the users and channels followed (its work is not called yet by the built screens). */
class FollowAndSubscribe(private val context: Context)
