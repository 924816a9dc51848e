package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.statistics.report.addValidatedEntry
import com.lanlatix.frame.util.AppManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Any event must be less than 40 characters, beginning with a letter, and using only alphanumeric characters or underscores.
 * */
object FirebaseReporter : ReportSink {

    /**
     * Lazy so the instance is fetched only on first report, after the application context exists.
     */
    val firebaseAnalytics: Lazy<FirebaseAnalytics> = lazy { FirebaseAnalytics.getInstance(AppManager.getContext()) }

    fun reportEvent(event: Bundle, eventId: String) {
        // eventId must follow the naming rule above.
        firebaseAnalytics.value.logEvent(eventId, event)
    }

    /**
     * The params are checked and put into a bundle the way EventReportTask builds one.
     */
    override fun report(eventId: String, params: HashMap<String, Any?>) {
        val bundle = Bundle()
        params.forEach { addValidatedEntry(it, bundle) }
        reportEvent(bundle, eventId)
    }
}
