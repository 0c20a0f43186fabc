package com.pribetix.android.v2.worker

import androidx.work.WorkManager
import com.pribetix.android.VidioApplication

/** The periodic work that subscribes a signed-out viewer's TV package once they sign in. */
object AutoSubscribeItvAlarm {
    const val WORK_NAME = "auto-subscribe-itv"

    /** Cancels the work: the viewer has been to sign-in. */
    @JvmStatic
    fun unstartWorker() {
        WorkManager.getInstance(VidioApplication.getInstance()).cancelUniqueWork(WORK_NAME)
    }
}
