/*
 * Lists the rewards shown under an official reward notice. setNewData replaces the whole list with
 * a copy and refreshes every row. Each row shows an image and at most one label, picked from the
 * reward's fields.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import bindings.ItemOfficialRewardBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.module.message.datasource.RewardItem
import app.ui.visibility.visible
import resource.string

/**
 * 有奖系统通知底部列表
 */
class RewardListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rewardItems = arrayListOf<RewardItem>()


    override fun getItemCount(): Int {
        return rewardItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            ItemOfficialRewardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rewardItems[position]
        // The cast holds because onCreateViewHolder only ever creates holders for
        // ItemOfficialRewardBinding.
        with((holder as BindingViewHolder<ItemOfficialRewardBinding>).binding) {
            ivPhoto.setImageURI(item.url)

            // The label is chosen in this order: expiry days, then count, then title. For example,
            // empty days with num "3" gives the count string filled with 3. If all three are
            // empty, the text is empty and the label is hidden.
            val text = if (item.giftExpiredDay.isNotEmpty()) {//有礼物
                string(R.string.commonui_days, item.giftExpiredDay)
            } else if (item.num.isNotEmpty()) {//有东西
                string(R.string.commonui_count, item.num)
            } else if (item.title.isNotEmpty()) {//没礼物显示title
                item.title
            } else {
                ""
            }
            tvTitle.text = text
            tvTitle.visible(text.isNotEmpty())
        }
    }

    fun setNewData(list: List<RewardItem>?) {
        // Null and empty input both reset to a new empty list. Otherwise the input is copied, so
        // later changes to the caller's list do not reach the adapter until the next call.
        if (list.isNullOrEmpty()) {
            rewardItems = ArrayList()
        } else {
            rewardItems = ArrayList(list)
        }
        notifyDataSetChanged()
    }

}
