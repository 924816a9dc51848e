/*
 * Report categories with integer codes 1–3; the empty companion allows extension functions.
 */
package com.lanlatix.frame.log.data

enum class ReportLogType(val type: Int) {
    USER(1),
    MEDIA(2),
    TENCENT_EFFECT(3);

    companion object
}
