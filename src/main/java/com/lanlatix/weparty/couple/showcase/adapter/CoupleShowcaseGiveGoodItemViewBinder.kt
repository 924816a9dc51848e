/*
 * Shows one gift in a horizontal showcase row: its network image, its gold-coin value, and its
 * count prefixed with x. The couple level is passed in when the binder is constructed. Every item
 * it binds gets a rounded rectangle background tinted by that level, so all items from one binder
 * share one colour.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import resource.color
import binding.NetworkTextPairBinding
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodData

class CoupleShowcaseGiveGoodItemViewBinder(val level: Int) :
    ItemViewBinder<CoupleShowcaseGiveGoodData, CoupleShowcaseGiveGoodItemViewBinder.GoodItemViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GoodItemViewHolder {
        return GoodItemViewHolder(
            NetworkTextPairBinding.bind(
                inflater.inflate(
                    R.layout.layout_cp_give_good_item,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(
        holder: GoodItemViewHolder,
        item: CoupleShowcaseGiveGoodData
    ) {
        holder.binding.run {
            networkImage.setImageUrl(item.goodInfo.img)
            secondText.text = item.goodInfo.goldCoins.toString()
            // A num of 3 shows as x3.
            firstText.text = "x${item.goodInfo.num}"

            // A fresh drawable is built on every bind and replaces root's background.
            val drawable = DrawableBuilder().apply {
                gradient.shape = GradientDrawable.RECTANGLE
                // Levels 0 and 1 share one colour, and levels 2 to 5 each have their own. Any
                // level of 6 or more uses one colour, and negative levels reach the else branch
                // with the level-0 colour; for example, level 4 picks color_40FFC8EB.
                gradient.solidColor = when (level) {
                    0, 1 -> com.lanlatix.weparty.R.color.color_40FFD9E1.color
                    2 -> com.lanlatix.weparty.R.color.color_40F3D4FC.color
                    3 -> com.lanlatix.weparty.R.color.color_40E1C7FF.color
                    4 -> com.lanlatix.weparty.R.color.color_40FFC8EB.color
                    5 -> com.lanlatix.weparty.R.color.color_40FFD8E1.color
                    in 6..Int.MAX_VALUE -> com.lanlatix.weparty.R.color.color_40FFDAE2.color
                    else -> com.lanlatix.weparty.R.color.color_40FFD9E1.color
                }
                // The radius is given in dp and converted to pixels, so the rounding looks the
                // same across screen densities.
                gradient.setCornerRadius(8f.dp)
            }.build()
            root.background = drawable
        }
    }

    inner class GoodItemViewHolder(binding: NetworkTextPairBinding) :
        BindingViewHolder<NetworkTextPairBinding>(binding)
}
