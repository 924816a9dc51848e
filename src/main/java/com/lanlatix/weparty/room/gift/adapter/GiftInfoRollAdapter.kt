/*
 * Declares a view holder bound to Any, with a protected constructor and default view type 0.
 */
package com.lanlatix.weparty.room.gift.adapter

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder

class GiftInfoRollAdapter protected constructor() : BindingViewHolder<Any>(null) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
