package com.lanlatix.weparty.skin.data

/**
 * The type string is the key used for each resource inside a skin package; renaming one breaks its
 * lookup.
 */
enum class SkinResourceType(val type: String) {
    AppTabHomeIc("homeTabIc"), //app 页面 home tab 的图，不选中
    AppTabHomeSelectedIc("homeSelectedIc"), //app 页面 home tab 选中的图
    AppSquareIc("squareIc"), //app 页面 广场 tab 的图，不选中
    AppSquareSelectIc("squareSelectIc"), //app 页面 广场 tab 选中的图
    AppMessageIc("messageIc"), //app 页面 消息 tab 的图，不选中
    AppMessageSelectIc("messageSelectIc"), //app 页面 消息 tab 选中的图
    AppTabMeIc("meIc"), // app 页面 个人主页的图，不选中
    AppTabMeSelectedIc("meSelectedIc"), // app 页面 个人主页的图，选中
    AppHomeTabBg("homeTabBg"), // 主页 tabLayout的背景
    AppHomeBg("homeBg"),// 主页页面背景

    AppOtherBg("otherBg"),// 除主页之外的背景

    SettingIc("settingIc"),
    FeedBackIc("feedBackIc"),
    LanguageIc("languageIc"),

    // sign in
    SignInEntry("signInEntry"),
    SignInTopBg("signInTopBg"),
    SignInBigSurprise("signInBigSurprise"),

    /**
     * Fallback entry for resources with no specific type.
     */
    Default("default");
}
