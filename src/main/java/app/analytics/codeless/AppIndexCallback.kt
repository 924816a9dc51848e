/*
 * Completion callback for a Graph request that only writes a success message to the app-events log
 * and does not read the response.
 */
package app.analytics.codeless

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import sdksupport.SdkLogger

class AppIndexCallback : GraphRequest.Callback {
    override fun onCompleted(it: GraphResponse) {
        SdkLogger.Companion.log(
            LoggingBehavior.APP_EVENTS,
            AccountSwitchFragment.getLogTag(),
            "App index sent to FB!"
        )
    }
}
