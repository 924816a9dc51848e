package app.recharge

// Compares the package settings, ignoring the localized icons.
fun RechargePackageConfig.isSameConfig(other: RechargePackageConfig) =
    type == other.type && entrance == other.entrance && icon == other.icon && desc == other.desc && title == other.title && coins == other.coins && rewardType == other.rewardType && rewardValue == other.rewardValue
