/*
 * Tags where feedback came from; rating the app uses source 1.
 */
package com.lanlatix.weparty.module.setting.data

enum class FeedbackFrom(val source: Int) {
    RATE_APP(1)
}
