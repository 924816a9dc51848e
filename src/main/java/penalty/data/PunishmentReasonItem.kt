package penalty.data

import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType

/**
 * One cell of the penalty page's reason grid: the reason and its label. The chosen reason is kept by
 * the page, not by the item.
 */
data class PunishmentReasonItem(
    val reasonType: PunishmentReasonType,
    val text: String,
)
