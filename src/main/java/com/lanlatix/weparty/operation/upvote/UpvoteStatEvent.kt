/*
 * Sends statistics events in the "rate_app" category, with a ValueProvider as the action. The
 * enums supply value strings for the dialog-show action and for each star rating, and desc holds a
 * Chinese label.
 */
package com.lanlatix.weparty.operation.upvote

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class UpvoteStatEvent(override val action: ValueProvider) : StatisticsEvent("rate_app") {
    enum class UpvoteDialog(override val value: String, val desc: String) : ValueProvider {
        SHOW_RATE_DIALOG("show_rate_dialog", "显示评分弹窗"),
    }

    /**
     * clickStar sends STAR_1 to STAR_4 for ratings 1–4 and STAR_5 for every other value.
     */
    enum class RateStar(override val value: String, val desc: String) : ValueProvider {
        STAR_1("star_1", "1星"),
        STAR_2("star_2", "2星"),
        STAR_3("star_3", "3星"),
        STAR_4("star_4", "4星"),
        STAR_5("star_5", "5星"),
    }
}
