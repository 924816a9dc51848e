/*
 * Declares one lazily created SkinResourceStore per home-tab, background, settings and sign-in
 * skin type, so each type has a single shared data holder.
 */
package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.module.skin.data.SkinResourceType

/**
 * 房间 皮肤资源
 */
val roomTabSkin = lazy {
    // Each property is a Lazy rather than the store, so callers read .value; the default
    // synchronized lazy builds the store once, on first read, even under concurrent access.
    SkinResourceStore(SkinResourceType.AppHomeTabHomeIc)
}
/**
 * 广场 皮肤资源
 */
val squareTabSkin  = lazy {
    SkinResourceStore(SkinResourceType.AppHomeTabSquareIc)
}
/**
 * 消息 皮肤资源
 */
val messageTabSkin  = lazy {
    SkinResourceStore(SkinResourceType.AppHomeTabMessageIc)
}
/**
 * 我 皮肤资源
 */
val meTabSkin  = lazy {
    SkinResourceStore(SkinResourceType.AppHomeTabMeIc)
}
/**
 *  标格背景 皮肤
 */
val homeTabBgSkin = lazy {
    SkinResourceStore(SkinResourceType.AppHomeTabBg)
}

/**
 *  首页背景 皮肤
 */
val appHomeBgSkin =  lazy {
    // Home and other-screen backgrounds are separate stores, so posting to one never updates the
    // other's observers.
    SkinResourceStore(SkinResourceType.AppHomeBg)
}

/**
 *  其他界面背景 皮肤
 */
val appOtherBgSkin =  lazy {
    SkinResourceStore(SkinResourceType.AppOtherBg)
}
/**
 * 设置
 */
val settingIconSkin =  lazy {
    SkinResourceStore(SkinResourceType.SettingIc)
}
/**
 * 反馈
 */
val feedbackIconSkin =  lazy {
    SkinResourceStore(SkinResourceType.FeedBackIc)
}
/**
 * 语言
 */
val languageIconSkin =  lazy {
    SkinResourceStore(SkinResourceType.LanguageIc)
}
/**
 *  签到入口
 */
val signInIconSkin =  lazy {
    SkinResourceStore(SkinResourceType.SignInEntry)
}
/**
 *  签到顶部背景
 */
val signInTopBgSkin =  lazy {
    SkinResourceStore(SkinResourceType.SignInTopBg)
}
