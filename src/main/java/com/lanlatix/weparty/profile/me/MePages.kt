package com.lanlatix.weparty.profile.me

/**
 * Router paths of the pages the me tab opens.
 */
internal const val MedalListPage = "/medal"

internal const val PackageListPage = "/backpack"

internal const val LevelPage = "/levelDetail"

internal const val LanguagePage = "/language"

internal const val FeedbackPage = "/feedback"

internal const val SettingPage = "/setting"

internal const val ChangeRegionPage = "/changeRegion"

internal const val StorePage = "/store"

internal const val RechargePage = "/wallet"
