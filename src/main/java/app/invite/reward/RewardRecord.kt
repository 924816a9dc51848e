package app.invite.reward

/** A row of the invite records: the invited user as the server sent it. */
data class RewardRecord(val data: RewardRecordData)
