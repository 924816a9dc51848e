/*
 * Fills the lucky game entrance rows of the room game center panel and launches the chosen game.
 * Each bind picks the row icon from the game type, with the UEFA type split by subtype. It
 * resolves the title through getTitleResId, shows the new dot from the item, and sets a click
 * listener. That listener closes the panel through the host's fragment, starts the game and then
 * updates the room's lucky game dot.
 */
package com.lanlatix.weparty.room.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.data.UefaType
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateDot
import com.lanlatix.weparty.room.playcenter.data.LuckyGameCenterEntrance
import databinding.ItemGamePanelLuckyGameEntranceBinding
import app.ui.visibility.ViewVisibilityUtils

// 幸运游戏入口
class ItemGamePanelLuckyGameEntranceBinder(private val l: RoomGameCenterPanelFragment.PanelHost) :
    ItemViewBinder<LuckyGameCenterEntrance, ItemGamePanelLuckyGameEntranceBinder.LuckyGameEntranceViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LuckyGameEntranceViewHolder {
        return LuckyGameEntranceViewHolder(ItemGamePanelLuckyGameEntranceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: LuckyGameEntranceViewHolder, item: LuckyGameCenterEntrance) {
        holder.binding.apply {
            // A null luckyGameType, or a type with no branch below, gives 0. This leaves the icon
            // with no drawable instead of the image a recycled row showed before.
            icon.setImageResource(
                when (item.luckyGameType?.type) {
                    LuckyGameType.LUCKY_FRUIT.type -> R.drawable.common_lucky_fruit_ic
                    LuckyGameType.GREEDY_PRO.type -> R.drawable.common_greedy_ic
                    LuckyGameType.JACKPOT.type -> R.drawable.common_jackpot_ic
                    LuckyGameType.PYRAMID_SLOTS.type -> R.drawable.common_pyramid_slots_ic
                    LuckyGameType.FISHING_GAME.type -> R.drawable.common_fishing_ic
                    LuckyGameType.TEEN_PATTI.type -> R.drawable.common_teen_patti_ic
                    LuckyGameType.JACKPOT_SLOT.type -> R.drawable.common_jackpot_slot_ic
                    LuckyGameType.GREEDY_BOX.type -> R.drawable.common_greedy_box_ic
                    LuckyGameType.LUCKY_PRO.type -> R.drawable.common_lucky_pro_ic
                    LuckyGameType.LUCKY_77.type -> R.drawable.common_lucky_77_ic
                    LuckyGameType.ROCKET_CRUSH.type -> R.drawable.common_rocket_crush_ic
                    LuckyGameType.TEXAS_COWBOY.type -> R.drawable.common_texas_cowboy_ic
                    LuckyGameType.RUSSIAN_ROULETTE.type -> R.drawable.common_russian_roulette_ic
                    LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.drawable.common_dragon_tiger_ic
                    LuckyGameType.UEFA.type -> {
                        // For UEFA only the subtype decides the icon: a subType equal to
                        // UefaType.CRICKET.configTypes shows the IPL icon, and any other value
                        // shows the UEFA icon.
                        if (item.subType == UefaType.CRICKET.configTypes) {
                            R.drawable.common_game_ipl_ic
                        } else {
                            R.drawable.common_game_uefa_ic
                        }
                    }
                    else -> 0
                }
            )
            // The title resource is looked up from both the type and the subtype, the same pair
            // the UEFA icon choice uses.
            title.text = resource.ResourceUtils.getString(
                com.lanlatix.weparty.module.game.getTitleResId(
                    item.luckyGameType,
                    item.subType
                )
            )
            //new dot
            ViewVisibilityUtils.setVisible(tvNew, item.showDot)

            // The listener is set again on every bind, so a recycled row launches the game of the
            // item it now shows and not that of an earlier item.
            root.setSafeClickListener {
                // The panel fragment is dismissed first, so it is already closing when the game is
                // started.
                l.fragment.dismiss()
                // The lucky game dot for this type is updated only after the launch call. This
                // row's tvNew keeps its current visibility until the item is bound again.
                GameModule.startLuckyGame(item.luckyGameType, null)

                //reset dot
                RoomBottomOperateDot.updateRoomLuckGameDot(item.luckyGameType)
            }
        }
    }

    inner class LuckyGameEntranceViewHolder(binding: ItemGamePanelLuckyGameEntranceBinding) : BindingViewHolder<ItemGamePanelLuckyGameEntranceBinding>(binding)
}
