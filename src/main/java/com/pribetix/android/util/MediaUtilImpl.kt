package com.pribetix.android.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribetix.android.user.profile.editprofile.MediaUtil

/** [MediaUtil] (a picked image's file path) as the v4 edit profile screen takes it. */
class MediaUtilImpl(context: Context) : MediaUtil(context, FirebaseCrashlytics.getInstance()), IMediaUtil
