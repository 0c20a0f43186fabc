package com.pribetix.android.v2.watch.live

/** A screen that answers the banner web page's own actions (sign-in, DANA binding). */
interface CustomWebAppAction
