package app.family.model

/** A family ranking's rewards (family/getWeeklyConfig, activity/getCommonActivityRewardInfo); no field is read yet. */
class FamilyReward
