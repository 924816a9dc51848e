/*
 * Binds a couple section title row. It inflates the title layout, sets the title text, and shows a
 * rules icon that opens the rules page only when the item carries a rules URL.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutCoupleTitleItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.data.CoupleTitleData

class CoupleTitleViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    inner class CoupleTitleViewHolder(binding: LayoutCoupleTitleItemBinding) :
        BindingViewHolder<LayoutCoupleTitleItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        CoupleTitleViewHolder(
            LayoutCoupleTitleItemBinding.inflate(inflater, parent, false)
        )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        /**
         * Both casts assume the adapter only routes CoupleTitleData to this binder. Any other type
         * throws ClassCastException.
         */
        val holder = viewHolder as CoupleTitleViewHolder
        val item = data as CoupleTitleData
        holder.binding.tvTitle.text = item.title
        holder.binding.ivRules.run {
            // Visibility is set in both branches because holders are recycled. Without the else,
            // an icon from an earlier row would stay visible.
            if (!item.rulesUrl.isNullOrEmpty()) {
                visibility = View.VISIBLE
                setOnClickListener(WebLinkClickListener(item))
            } else {
                visibility = View.GONE
            }
        }
    }

}
