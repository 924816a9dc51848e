/*
 * Holds one shared Facebook event logger, built from the application context only when value is
 * first read.
 */
package com.lanlatix.weparty.stat.standard

import com.lanlatix.frame.util.AppManager
import com.facebook.appevents.AppEventsLogger

/**
 * 辅助上报Facebook用手动才能上报的事件
 */
object FacebookStandardStatEvent {

    @JvmField
    val logger: Lazy<AppEventsLogger> = lazy {
        AppEventsLogger.newLogger(AppManager.appContext)
    }
}
