/*
 * Fills BottomShareDialog fields from its arguments Bundle by fixed "extra_share_*" keys. Each
 * field keeps its current value when the key is absent or arguments is null.
 */
package com.lanlatix.weparty.share.ui

import com.lanlatix.frame.router.RouterInjector

/**
 * 分享弹窗参数辅助注入
 */
internal class BottomShareDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        // Throws ClassCastException if target is not a BottomShareDialog.
        target as BottomShareDialog
        target.shareImageUrl = target.arguments?.getString("extra_share_image_url") ?: target.shareImageUrl
        target.deeplink = target.arguments?.getString("extra_share_deeplink") ?: target.deeplink
        target.shareLink = target.arguments?.getString("extra_share_link") ?: target.shareLink
        target.shareText = target.arguments?.getString("extra_share_text") ?: target.shareText
        target.source = target.arguments?.getString("extra_share_source") ?: target.source
        // A string stored under this key is kept as is, and the current value is kept when the key
        // is absent.
        target.shareSuffixText =
            target.arguments?.getString("extra_share_suffix_text") ?: target.shareSuffixText
        // 优先读取布尔参数，缺省时回退到字符串参数解析，再回退到当前值
        target.shareInRoom = target.arguments?.getBoolean(
            "extra_share_in_room",
            target.arguments?.getString("extra_share_in_room")?.toBoolean() ?: target.shareInRoom ?: false
        ) ?: target.shareInRoom
    }
}
