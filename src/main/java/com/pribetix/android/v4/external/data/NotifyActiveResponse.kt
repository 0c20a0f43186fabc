package com.pribetix.android.v4.external.data

/** The server's answer to marking an explore item's notification active; nothing of it is read. */
class NotifyActiveResponse
