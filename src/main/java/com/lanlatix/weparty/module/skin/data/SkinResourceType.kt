/*
 * Lists the resources a skin package can hold and maps each one to a file name for the normal or
 * selected state.
 */
package com.lanlatix.weparty.module.skin.data

import androidx.annotation.Keep

/**
 * 皮肤内包含的资源类型
 */
@Keep
enum class SkinResourceType(val type: String) {
    AppHomeBg("homeBg"),
    AppOtherBg("otherBg"),
    AppHomeTabBg("homeTabBg"),

    AppHomeTabHomeIc("homeTabIc"),

    AppHomeTabSquareIc("squareIc"),

    AppHomeTabMessageIc("messageIc"),
    AppHomeTabMeIc("meIc"),
    SettingIc("settingIc"),
    FeedBackIc("feedBackIc"),
    LanguageIc("languageIc"),
    SignInEntry("signInEntry"),
    SignInTopBg("signInTopBg");

    /**
     * Only the four home tab icons have a selected-state name; every other entry returns null when
     * useSelected is true. Normal names equal type except SignInTopBg, which gives signInTopBg2.
     * For example, AppHomeTabSquareIc gives squareSelectIc when selected and squareIc otherwise.
     */
    fun getResourceFileName(useSelected: Boolean): String? {
        return when (this) {
            AppHomeBg -> if (useSelected) null else "homeBg"
            AppOtherBg -> if (useSelected) null else "otherBg"
            AppHomeTabBg -> if (useSelected) null else "homeTabBg"
            AppHomeTabHomeIc -> if (useSelected) "homeSelectedIc" else "homeTabIc"
            AppHomeTabSquareIc -> if (useSelected) "squareSelectIc" else "squareIc"
            AppHomeTabMessageIc -> if (useSelected) "messageSelectIc" else "messageIc"
            AppHomeTabMeIc -> if (useSelected) "meSelectedIc" else "meIc"
            SettingIc -> if (useSelected) null else "settingIc"
            FeedBackIc -> if (useSelected) null else "feedBackIc"
            LanguageIc -> if (useSelected) null else "languageIc"
            SignInEntry -> if (useSelected) null else "signInEntry"
            SignInTopBg -> if (useSelected) null else "signInTopBg2"
        }
    }
}
