// Stand-in for the Firebase Performance Monitoring SDK (com.google.firebase:firebase-perf), which no
// served registry holds: opens the connection's stream directly, with no network metric recorded.
package com.google.firebase.perf.network

import java.io.IOException
import java.io.InputStream
import java.net.URL

object FirebasePerfUrlConnection {

    @JvmStatic
    @Throws(IOException::class)
    fun openStream(url: URL): InputStream = url.openStream()
}
