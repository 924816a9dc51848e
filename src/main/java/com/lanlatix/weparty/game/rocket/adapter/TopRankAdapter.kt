/*
 * Binds ranked users into avatar profile views. The first three adapter positions get a rank badge
 * and avatar frame from rankFrames, the rest have both hidden, and every row shows its avatar,
 * name and coin count. The holder keeps the bound user, so its click listener, created once per
 * holder, reads the current item on each tap.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.rocket.RocketRankUserInfo
import databinding.AvatarProfileBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.game.R

class TopRankAdapter : ItemViewBinder<RocketRankUserInfo, TopRankAdapter.TopRankViewHolder>() {

   /**
    * Keys are 1-based ranks, each mapping to a pair of badge and frame drawables.
    */
   private val rankFrames = mapOf(
       1 to Pair(R.drawable.game_rocket_top1_ic_1, R.drawable.game_rocket_top1_avatar_frame_ic_1),
       2 to Pair(R.drawable.game_rocket_top2_ic_1, R.drawable.game_rocket_top2_avatar_frame_ic_1),
       3 to Pair(R.drawable.game_rocket_top3_ic_1, R.drawable.game_rocket_top3_avatar_frame_ic_1)
   )

   override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopRankViewHolder {
       val binding = AvatarProfileBinding.inflate(inflater, parent, false)
       val holder = TopRankViewHolder(binding)
       binding.root.setOnClickListener(UserProfileClickListener(holder, binding))
       return holder
   }

   override fun bindViewHolder(holder: TopRankViewHolder, item: RocketRankUserInfo) {
       // Stored first so the click listener opens the user now in this row, not one from an
       // earlier bind.
       holder.item = item
       holder.binding.apply {
           // Adapter positions start at 0, so position 0 becomes rank 1. Position 3 becomes rank 4
           // and finds no entry.
           val position = holder.bindingAdapterPosition + 1
           val resPair = rankFrames[position]

           if (resPair != null) {
               val (rankRes, frameRes) = resPair
               topRankIv.show()
               avatarFrameIv.show()
               topRankIv.setImageResource(rankRes)
               avatarFrameIv.setImageResource(frameRes)
           } else {
               topRankIv.hide()
               avatarFrameIv.hide()
           }

           avatarIv.setImageUrl(item.avatar)
           nameText.text = item.name
           // Coins are shown as the plain number, without formatting.
           subtitleText.text = item.coins.toString()
       }
   }

   class TopRankViewHolder(
       binding: AvatarProfileBinding
   ) : BindingViewHolder<AvatarProfileBinding>(binding) {
       var item: RocketRankUserInfo? = null
   }
}
