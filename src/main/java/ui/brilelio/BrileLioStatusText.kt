package ui.brilelio

import resource.ResourceUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus

/**
 * 守护珍宝状态文案定义。
 */
object BrileLioStatusText {

    /**
     * @param hasRankRefreshed 仅 GUARD_SUCCESS 时生效：true → guard_success 文案；false → guard_success_can_open 文案
     */
    @JvmStatic
    fun getStatusText(status: BrileLioStatus, hasRankRefreshed: Boolean): String {
        // The when is exhaustive over BrileLioStatus, so adding a status without a branch
        // here fails to compile instead of showing a wrong text.
        return when (status) {
            BrileLioStatus.UN_START -> ResourceUtils.getString(R.string.guard_treasure_status_un_start)
            BrileLioStatus.GUARDING -> ResourceUtils.getString(R.string.guard_treasure_status_guarding)
            BrileLioStatus.GUARD_FAIL -> ResourceUtils.getString(R.string.guard_treasure_status_guard_fail)
            // Only this status reads hasRankRefreshed; every other branch ignores it, so callers
            // may pass any value for them.
            BrileLioStatus.GUARD_SUCCESS -> if (hasRankRefreshed) {
                ResourceUtils.getString(R.string.guard_treasure_status_guard_success)
            } else {
                ResourceUtils.getString(R.string.guard_treasure_status_guard_success_can_open)
            }

            BrileLioStatus.ROB -> ResourceUtils.getString(R.string.guard_treasure_status_rob)
            BrileLioStatus.ROB_SUCCESS -> ResourceUtils.getString(R.string.guard_treasure_status_rob_success)
        }
    }
}
