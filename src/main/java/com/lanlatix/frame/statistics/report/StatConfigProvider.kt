/*
 * Declares a report sink type that adds no members to ReportSink.
 */
package com.lanlatix.frame.statistics.report

import com.lanlatix.frame.statistics.ReportSink

interface StatConfigProvider : ReportSink
