package app.family.model

/** A family season: its id, time span and the reward levels it pays out. */
interface FamilySeasonConfig {
    val seasonId: Int
    val startTime: Long
    val endTime: Long
    val showHiddenReward: Boolean
    val rewardLevels: List<FamilySeasonRewardLevel>
}
