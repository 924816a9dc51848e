/*
 * Multi-type RecyclerView adapter over a list of HelpItemType entries. Each item's itemType picks
 * a factory in factories, which builds the holder. Binding passes the item to bindItem, and
 * payload updates go to updatePayloads first.
 */
package com.lanlatix.frame.commonui.recycleview.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import applog.Logger
import app.userhelp.adapter.HelpItemType

open class MultiTypeAdapter(
        context: Context,
        fragment: Fragment?
) : RecyclerView.Adapter<BaseViewHolder2<*, *>>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every itemType present in items needs a factory under that key before its row is created; a
     * missing key gives null here.
     */
    val factories: SparseArray<BaseViewHolder2.ViewHolderFactory> = SparseArray()

    val items: ArrayList<HelpItemType> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        // 根据当前item返回对应的type类型
        val item = getItem(position)
        return item?.itemType ?: -1
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): HelpItemType? {
        // Returns null instead of throwing outside 0..size-1, so getItemViewType reports -1 there.
        return if (position < items.size && position >= 0) items[position] else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<*, *> {
        // 创建不同的item的viewHolder
        val holder = factories[viewType].createViewHolder(inflater, parent)
        holder.onViewCreated()
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<*, *>, position: Int) {
        val item = getItem(position)
        holder.bindItem(item, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<*, *>, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // 先交给holder处理payloads，再完整绑定一次
        if (item != null) {
            try {
                holder.updatePayloads(item, payloads)
            } catch (e: Exception) {
                Logger.e("BaseViewHolder", "onBindViewHolder error, class: ${holder.javaClass}, position: $position", null)
            }
        }
        holder.bindItem(item, position)
    }
}
