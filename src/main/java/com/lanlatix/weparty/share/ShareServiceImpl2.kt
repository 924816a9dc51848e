/*
 * Supplies the share domain and link path to the frame's ShareLinkProvider.
 */
package com.lanlatix.weparty.share

import com.lanlatix.frame.share.ShareLinkProvider
import com.lanlatix.frame.share.data.DynamicLinkType
import com.lanlatix.weparty.module.share.ShareModule

class ShareServiceImpl2 : ShareLinkProvider {
    override fun getDomain(): String {
        return "share.example"
    }

    /**
     * Ignores dynamicLinkType, so every link type gets the same path, taken from ShareModule's
     * share text.
     */
    override fun getLinkPath(dynamicLinkType: DynamicLinkType): String {
        return "${ShareModule.getShareText()}"
    }

}
