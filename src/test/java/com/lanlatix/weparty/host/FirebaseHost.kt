package com.lanlatix.weparty.host

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/**
 * Stand-in for the Firebase project the store build carries (google-services values, started by
 * Firebase's init provider): a default FirebaseApp with placeholder ids, so the app's Firebase
 * callers (dynamic links, messaging) find one. Nothing reaches a Firebase server from the tests.
 */
object FirebaseHost {
    fun start(context: Context): FirebaseApp =
        FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("stand-in")
                .setProjectId("stand-in")
                .build()
        )!!
}
