/*
 * Binds one rocket level tab for each LevelRocketTabData. The icon is chosen from the level
 * number, each of the four known levels gets its own name string, and the tab shows a selected or
 * unselected look. A tap goes to a LevelRocketClickListener that holds this adapter and the item.
 * The adapter keeps the RocketPanelDialog as its listener.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.visibility.invisible
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import resource.ResourceUtils
import com.lanlatix.weparty.game.databinding.LayoutLevelRocketTabBinding
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import rocket.LevelRocketTabData
import rocket.RocketExt

class RocketTabAdapter(
   val listener: RocketPanelDialog
) : ItemViewBinder<LevelRocketTabData, RocketTabAdapter.RocketTabViewHolder>() {

   override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RocketTabViewHolder {
       return RocketTabViewHolder(LayoutLevelRocketTabBinding.inflate(inflater, parent, false))
   }

   override fun onBindViewHolder(holder: RocketTabViewHolder, item: LevelRocketTabData) {
       holder.binding.apply {
           ivRocket.setImageResource(RocketExt.getIconRes(item.level.level))
           // Levels outside the four listed get an empty name, while the icon still comes from
           // RocketExt for the raw level number.
           tvRocketName.text = when (item.level) {
               RocketLevel.LEVE1 -> ResourceUtils.getString(R.string.game_rocket_level_1)
               RocketLevel.LEVE2 -> ResourceUtils.getString(R.string.game_rocket_level_2)
               RocketLevel.LEVE3 -> ResourceUtils.getString(R.string.game_rocket_level_3)
               RocketLevel.LEVE4 -> ResourceUtils.getString(R.string.game_rocket_level_4)
               else -> ""
           }

           val isSelected = item.isSelected
           // Selected tabs show the marker with a blue name background. All other tabs get a pink
           // background and an invisible marker.
           if (isSelected) {
               ivRocketSelected.show()
               ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_blue)
           } else {
               ivRocketSelected.invisible()
               ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_pink)
           }

           // A new listener is set on each bind, so a recycled view reports the item it currently
           // shows.
           root.setOnClickListener(LevelRocketClickListener(this@RocketTabAdapter, item))
       }
   }

   class RocketTabViewHolder(
       binding: LayoutLevelRocketTabBinding
   ) : BindingViewHolder<LayoutLevelRocketTabBinding>(binding)
}
