/*
 * Forwards a tap on the copy-link cell to the dialog with its channel and isCopyLink true.
 */
package com.lanlatix.weparty.share.ui

import android.view.View
import com.lanlatix.weparty.share.data.ShareItemData

class CopyLinkClickListener(
    val adapter: ShareItemAdapter,
    val item: ShareItemData
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.shareItemClick.onItemClick(item.shareChannel, true)
    }
}
