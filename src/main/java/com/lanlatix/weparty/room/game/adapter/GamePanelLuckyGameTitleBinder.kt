/*
 * Shows a lucky game section title in the game panel list: onCreateViewHolder inflates the title
 * row, and onBindViewHolder copies the item's title into that row's text view on each bind.
 */
package com.lanlatix.weparty.room.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.playcenter.data.GamePanelLuckyGameTitle
import databinding.ItemRoomGameCenterTitleBinding

class GamePanelLuckyGameTitleBinder :
    ItemViewBinder<GamePanelLuckyGameTitle, GamePanelLuckyGameTitleBinder.GamePanelLuckyGameTitleViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GamePanelLuckyGameTitleViewHolder {
        return GamePanelLuckyGameTitleViewHolder(ItemRoomGameCenterTitleBinding.inflate(inflater, parent, false))
    }

    /**
     * The title text is the only state bound here, so nothing else in a recycled row is reset.
     */
    override fun onBindViewHolder(holder: GamePanelLuckyGameTitleViewHolder, item: GamePanelLuckyGameTitle) {
        holder.binding.titleText.text = item.title
    }

    /**
     * Declared inner, so each holder keeps a reference to the binder that created it.
     */
    inner class GamePanelLuckyGameTitleViewHolder(binding: ItemRoomGameCenterTitleBinding) : BindingViewHolder<ItemRoomGameCenterTitleBinding>(binding)
}
