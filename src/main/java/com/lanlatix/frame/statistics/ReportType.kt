/*
 * Four plain constants naming report targets, with no attached data.
 */
package com.lanlatix.frame.statistics

enum class ReportType {
    FIREBASE,
    FACEBOOK,
    APPFLY,
    WENEXT,
}
