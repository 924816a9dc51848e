/*
 * Tags feedback with its origin; RATE_APP carries integer source 1.
 */
package com.lanlatix.weparty.setting.data

enum class FeedbackFrom(val source: Int) {
    RATE_APP(1)
}
