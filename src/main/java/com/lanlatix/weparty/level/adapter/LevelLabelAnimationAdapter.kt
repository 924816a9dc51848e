/*
 * Binds one ItemRewardListData to a row: the level view gets its level, the name text its desc,
 * and the received label shows only while received is true.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserLevelItemBinding2
import app.ui.visibility.setVisible
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.ItemRewardListData

class LevelLabelAnimationAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_level_label_animation, parent, false)
        val binding = UserLevelItemBinding2.bind(root)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The casts expect holders made by onCreateViewHolder and ItemRewardListData items. Any
        // other item type throws ClassCastException here.
        val h = holder as BindingViewHolder<UserLevelItemBinding2>
        val data = item as ItemRewardListData
        with(h.binding) {
            levelView.updateLevel(data.level)
            nameText.setText(data.desc)
            receivedLabel.setVisible(data.received)
        }
    }

}
