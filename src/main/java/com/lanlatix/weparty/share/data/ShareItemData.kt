package com.lanlatix.weparty.share.data

import com.lanlatix.frame.share.data.ShareChannel

/**
 * Carries a channel to share to, or a copy-link entry, and the channel may be null.
 */
data class ShareItemData(val shareChannel: ShareChannel?, val isCopyLink : Boolean) {
    /** Whether the entry can be tapped yet (the invite page enables its entries once its invite state loads). */
    var shareEnable: Boolean = false
}
