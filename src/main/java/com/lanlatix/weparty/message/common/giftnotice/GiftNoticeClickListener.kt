/*
 * Opens a gift notice's deeplink when its row is tapped, finding the hosting activity through the
 * row's root view.
 */
package com.lanlatix.weparty.message.common.giftnotice

import android.view.View
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.weparty.util.UrlRouter
import message.items.GiftNoticeItem
import app.im.session.CommonMessageClickAction
import app.ui.visibility.findActivity

class GiftNoticeClickListener(
    private val holder: GiftNoticeViewBinder.GiftNoticeViewHolder,
    private val item: GiftNoticeItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.root.findActivity()?.let {
            // Nothing opens unless the click action parses to an object carrying a non-null
            // deeplink.
            item.message.clickAction.froJsonErrorNull<CommonMessageClickAction>()?.deeplink?.let { deeplink ->
                UrlRouter.openUrl(it, deeplink)
            }
        }
    }
}
