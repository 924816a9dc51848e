package app.analytics.referral

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * Statistics event "gp_ref" with the referral source and campaign params.
 */
class GooglePlayReferralEvent : StatisticsEvent("gp_ref") {
    /**
     * No specific action; the name and params identify the event.
     */
    override val action: ValueProvider
        get() = CommonEventValue.Action.EMPTY

    /**
     * These keys are sent as-is, so renaming them changes the reported data.
     */
    val sourceParam = ParamBinding("source")
    val campaignParam = ParamBinding("campaign")
}
