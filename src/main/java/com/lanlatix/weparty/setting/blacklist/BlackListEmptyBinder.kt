/*
 * Renders the single placeholder row of the blacklist screen, choosing icon and text from the
 * item's BlackListEmptyErrorType. The view holder wraps the inflated binding, and onBindViewHolder
 * casts back to that binding type, so this binder must only receive holders it created itself.
 */
package com.lanlatix.weparty.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType
import databinding.LayoutBlacklistEmptyErrorBinding
import app.settings.BlackListEmptyErrorData

class BlackListEmptyBinder  : ItemViewBinder<BlackListEmptyErrorData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutBlacklistEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BlackListEmptyErrorData) {
        val binding = (holder as BindingViewHolder<LayoutBlacklistEmptyErrorBinding>).binding
        // Types other than the two handled leave emptyErrorView unchanged.
        when(item.type) {
            BlackListEmptyErrorType.BlackListEmpty -> {
               // The icon comes from the common UI module's resources, the text from this
               // module's.
               binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_black_list_empty_ic,
                    null,
                    R.string.setting_blacklist_empty)
            }
            BlackListEmptyErrorType.NetError -> {
                binding.emptyErrorView.showState(
                    com.lanlatix.frame.commonui.R.drawable.common_black_list_empty_ic,
                    null,
                    R.string.setting_blacklist_empty)
            }
            else -> {}
        }
    }
}
