/*
 * Receives an event id and its parameter map for one reporting destination.
 */
package com.lanlatix.frame.statistics

interface ReportSink {
    fun report(eventId: String, params: HashMap<String, Any?>)
}
