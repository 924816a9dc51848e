package com.lanlatix.frame.commonui.recycleview.adapter

import androidx.recyclerview.widget.RecyclerView
import ViewBindings.ItemViewBinding

/**
 * A view holder that just keeps its binding and uses the binding's root view.
 */
open class BindingViewHolder<T: ItemViewBinding>(
    protected val binding: T
): RecyclerView.ViewHolder(binding.root)
