package com.lanlatix.frame.statistics

import com.lanlatix.frame.util.AppManager
import com.facebook.appevents.AppEventsLogger

class FacebookReporter: ReportSink {

    companion object {
        /**
         * Lazy, so the logger is created on first use, once AppManager has a context.
         */
        val facebookLogger: Lazy<AppEventsLogger> = lazy {
            AppEventsLogger.newLogger(AppManager.getContext())
        }
    }
}
