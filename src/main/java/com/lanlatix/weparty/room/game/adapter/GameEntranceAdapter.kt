/*
 * Maps each game entrance in the adapter's list to one of two row layouts and fills that row.
 * getItemViewType turns the entrance subtype into a GameEntranceType code. onCreateHolder inflates
 * the rocket layout for the rocket code and the shared entrance layout for every other code.
 * onBindView fills whichever holder it receives, and the rocket row keeps its last progress and
 * level on its root view so that repeated binds only touch what changed.
 */
package com.lanlatix.weparty.room.game.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.room.game.data.GameEntranceType
import databinding.ItemGameEntranceBinding
import databinding.ItemGameRocketEntranceBinding
import app.game.entrance.GameEntrance
import app.game.entrance.LuckyFruitEntrance
import app.game.entrance.RechargePackageEntrance
import app.game.entrance.RocketEntrance
import app.game.entrance.SlotEntrance
import banner.ItemBinderRouter

class GameEntranceAdapter(
    items: List<GameEntrance> = emptyList(),
) : ItemBinderRouter<GameEntrance, RecyclerView.ViewHolder>(items) {

    override fun getItemViewType(position: Int): Int {
        // the list position is mapped to a data index; mode 2 is passed on as a flag
        return when (items[position] as GameEntrance) {
            is LuckyFruitEntrance -> GameEntranceType.LUCKY_FRUIT.type
            is RechargePackageEntrance -> GameEntranceType.RECHARGE_PACKAGE.type
            is RocketEntrance -> GameEntranceType.ROCKET.type
            is SlotEntrance -> GameEntranceType.SLOT.type
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only the rocket code gets its own layout; lucky fruit, recharge package, slot and
            // any other code share ItemGameEntranceBinding.
            GameEntranceType.ROCKET.type -> RocketEntranceViewHolder(
                ItemGameRocketEntranceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> {
                return GameEntranceViewHolder(
                    ItemGameEntranceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: GameEntrance) {
        if (holder is RocketEntranceViewHolder) {
            // A rocket holder given any other entrance is left unchanged.
            if (data is RocketEntrance) {
                with(holder.binding.root) {
                    val progress = data.progress
                    val level = data.rocketLevel
                    // Progress and level are cached on the root view, so a rebind with equal
                    // values skips these writes; e.g. progress 40 bound twice sets the bar once.
                    if (progress != this.progress) {
                        this.progress = progress
                        binding.progressBar.progress = progress
                    }
                    if (level != this.level) {
                        this.level = level
                        updateBarColor()
                    }
                    // The effect is refreshed on every bind, whether or not progress or level
                    // changed.
                    updateEffect()
                }
            }
        } else if (holder is GameEntranceViewHolder) {
            with(holder.binding) {
                // Each branch sets title and text visibility itself because holders are recycled:
                // a row that last showed a lucky fruit title would otherwise keep it when reused
                // for a slot. RocketEntrance falls to the empty branch, so nothing is bound for
                // it.
                when (data) {
                    is LuckyFruitEntrance -> {
                        icon.setImageUrl(data.icon)
                        title.isVisible = true
                        title.text = data.title
                        text.isGone = true
                    }
                    is RechargePackageEntrance -> {
                        icon.setImageUrl(data.icon)
                        title.isGone = true
                        text.isGone = true
                    }
                    is SlotEntrance -> {
                        icon.setImageUrl(data.icon)
                        title.isGone = true
                        text.isGone = true
                    }
                    else -> {}
                }
            }
        }
    }

    class GameEntranceViewHolder(binding: ItemGameEntranceBinding) :
        BindingViewHolder<ItemGameEntranceBinding>(binding)

    class RocketEntranceViewHolder(binding: ItemGameRocketEntranceBinding) :
        BindingViewHolder<ItemGameRocketEntranceBinding>(binding)
}
