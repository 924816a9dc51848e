/*
 * Defines a "top_banner" statistics event whose action value comes from the constructor and which
 * carries a "page" parameter binding.
 */
package banner.action

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class TopBannerEvent(action: CommonEventValue.Action) : StatisticsEvent("top_banner") {
    override val action: ValueProvider = action

    val page = ParamBinding("page")
}
