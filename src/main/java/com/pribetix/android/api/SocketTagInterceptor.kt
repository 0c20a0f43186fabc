package com.pribetix.android.api

import android.net.TrafficStats
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tags the sockets of HTTP requests made on the calling thread with a fixed tag,
 * so their traffic can be filtered in TrafficStats.
 */
class SocketTagInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // The tag stays on the calling thread and is never cleared here, so later sockets on that
        // thread carry it too.
        TrafficStats.setThreadStatsTag(12345)
        return chain.proceed(chain.request())
    }
}
