package app.invite.reward

/** The invite records' title row, shown above the records when there are some. */
object InviteFooterItem

/** The invite records' empty row (with its invite button), shown when there is none. */
object InviteHeaderItem

/** One invite record row. */
data class RecordInfoItemData(val record: RewardRecord)
