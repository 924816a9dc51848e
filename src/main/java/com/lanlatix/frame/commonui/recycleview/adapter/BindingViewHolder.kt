/*
 * View holder that keeps a view binding and uses its root as the item view.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as ItemViewBinding

open class BindingViewHolder<T: ItemViewBinding>(
    val binding: T
): RecyclerView.ViewHolder(binding.root)
