/*
 * Forwards a tap on a channel cell to the dialog with its channel and isCopyLink false.
 */
package com.lanlatix.weparty.share.ui

import android.view.View
import com.lanlatix.weparty.share.data.ShareItemData

class ShareChannelClickListener(
    val adapter: ShareItemAdapter,
    val item: ShareItemData
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.shareItemClick.onItemClick(item.shareChannel, false)
    }
}
