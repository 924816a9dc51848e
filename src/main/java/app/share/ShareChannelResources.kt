/*
 * Maps a ShareChannel to the label and drawable shown for it. FB and WHATSAPP get dedicated
 * resources, and every other channel falls back to the generic share resources.
 */
package app.share

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.R
import resource.ResourceUtils

/**
 * 渠道资源
 */
object ShareChannelResources {
fun getShareLabel(channel: ShareChannel): String {
    return when (channel) {
        ShareChannel.FB -> ResourceUtils.getString(R.string.share_facebook)
        ShareChannel.WHATSAPP -> ResourceUtils.getString(R.string.share_whatsapp)
        else -> ResourceUtils.getString(R.string.share_more)
    }
}

/**
 * Returns a drawable resource id. Keep its cases in step with getShareLabel.
 */
fun getShareIcon(channel: ShareChannel): Int {
    return when (channel) {
        ShareChannel.FB -> R.drawable.share_fb_ic
        ShareChannel.WHATSAPP -> R.drawable.share_whatsapp_ic
        else -> R.drawable.share_system_ic
    }
}
}
