// Stand-in for Firebase Performance Monitoring (firebase-perf, com.google.firebase.perf.network.FirebasePerfOkHttpClient), which no registry serves.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

/**
 * Runs OkHttp calls; the stand-in records no network metric.
 */
object FirebasePerfOkHttpClient {

    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
