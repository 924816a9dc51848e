package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.statistics.report.addValidatedEntry
import com.lanlatix.frame.util.AppManager
import com.facebook.appevents.AppEventsLogger

class FacebookReporter: ReportSink {

    /**
     * The params are checked and put into a bundle the way EventReportTask builds one.
     */
    override fun report(eventId: String, params: HashMap<String, Any?>) {
        val bundle = Bundle()
        params.forEach { addValidatedEntry(it, bundle) }
        facebookLogger.value.logEvent(eventId, bundle)
    }

    companion object {
        /**
         * Lazy, so the logger is created on first use, once AppManager has a context.
         */
        val facebookLogger: Lazy<AppEventsLogger> = lazy {
            AppEventsLogger.newLogger(AppManager.getContext())
        }
    }
}
