package com.lanlatix.weparty.message.sessionlist

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class MessageHolderBinder : ItemViewBinder<Any, MessageHolderBinder.ItemHolder>() {

    /**
     * The constructor is protected and passes null as the binding, so this holder carries no view
     * binding of its own.
     */
    inner class ItemHolder protected constructor() : BindingViewHolder<Any>(null)
}
