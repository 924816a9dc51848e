/*
 * Defines the share image URLs, which come from the object storage service, and picks the invite
 * image by the app's current language.
 */
package com.lanlatix.weparty.share.data

import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.weparty.App
import app.common.base.lazyNone

/**
 * Each URL is built once, on first read, through App.instance, so the app instance must already
 * exist by then.
 */
val META_IMAGE_URL by lazyNone {
    App.instance.ossService.getObjectUrl("/share/weparty_share_default_img.png")
}

val DYNAMIC_LINK_DOMAIN = "https://invite.example"

val SHARE_USER_INVITE_IMAGE_URL_AR by lazyNone {
    App.instance.ossService.getObjectUrl("/share/share_user_invite_ar.png")
}
val SHARE_USER_INVITE_IMAGE_URL_EN by lazyNone {
    App.instance.ossService.getObjectUrl("/share/share_user_invite_en.png")
}
val SHARE_USER_INVITE_IMAGE_URL_CN by lazyNone {
    App.instance.ossService.getObjectUrl("/share/share_user_invite_cn.png")
}


/**
 * Arabic and Chinese get their own image, and any other language code falls back to English.
 */
fun getShareUserInviteImageUrl(): String {
    val languageCode = App.instance.languageManager.languageCode
    return when (languageCode) {
        Language.AR.code -> {
            SHARE_USER_INVITE_IMAGE_URL_AR
        }
        Language.ZH.code -> {
            SHARE_USER_INVITE_IMAGE_URL_CN
        }
        else -> {
            SHARE_USER_INVITE_IMAGE_URL_EN
        }
    }
}
