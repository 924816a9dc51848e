package com.lanlatix.frame.commonui.recycleview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import applog.Logger
import app.userhelp.adapter.HelpItemType
import androidx.viewbinding.ViewBinding as ItemViewBinding

abstract class BaseViewHolder2<T: HelpItemType, VB : ItemViewBinding>(protected val mViewBinding: VB) : RecyclerView.ViewHolder(mViewBinding.root) {

    open fun onViewCreated() {
    }

    fun bindItem(item: HelpItemType?, position: Int) {
        // An unchecked cast: at runtime it only checks for HelpItemType, so a wrong subtype fails
        // later inside bindData and gets caught.
        val data = item as? T
        if (data != null) {
            try {
                bindData(data)
            } catch (e: Exception) {
                Logger.e("BaseViewHolder", "updateItemParse error, class: ${javaClass}, position: $position", e)
            }
        }
    }

    // 局部刷新的数据，默认不处理
    open fun updatePayloads(data: HelpItemType, payloads: List<Any>) {
    }

    // 绑定数据
    abstract fun bindData(item: T)

    interface ViewHolderFactory {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder2<*, *>
    }
}
