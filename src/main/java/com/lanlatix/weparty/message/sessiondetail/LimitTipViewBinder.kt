/*
 * Shows a fixed limit notice row whose layout carries all its content, so binding reads nothing
 * from the message.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import databinding.ItemMessageLimitBinding

class LimitTipViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false so RecyclerView can attach the item view itself; adding it to
        // parent here would attach it twice.
        val approveBindingUserHeaderBinding = ItemMessageLimitBinding.inflate(inflater, parent, false)
        return BindingViewHolder(approveBindingUserHeaderBinding)
    }

    /**
     * The message item is ignored, so every limit row looks identical.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MessageContent
    ) {
        // The cast binds nothing; it only fails fast if the binder receives the wrong holder type.
        holder as BindingViewHolder<*>
    }
}
