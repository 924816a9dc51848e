/*
 * Binds each StoreListItemData row into an ItemGoodBinding showing a preview image, an optional
 * struck-through original price, the current price, the validity in days and the buy and send
 * buttons. onBindViewHolder picks the preview view from the goods type and the button layout from
 * the intimacy type. Clicks go through PreviewClickListener, BuyClickListener and
 * SendClickListener, which call back into itemListener with the item's goodsInfo.
 */
package com.lanlatix.weparty.store.adapter

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.effect.EffectPreview
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.StoreFragment
import com.lanlatix.weparty.store.databinding.ItemGoodBinding
import app.common.base.lazyNone
import app.format.NumberFormatter
import app.store.list.StoreListItemData
import resource.ResourceUtils as StringResources
import app.ui.visibility.hide
import app.ui.visibility.show

class GoodItemViewBinder(
    val itemListener: StoreFragment
) : ItemViewBinder<StoreListItemData, GoodItemViewBinder.GoodViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodViewHolder {
        return GoodViewHolder(
            ItemGoodBinding.inflate(
                inflater, parent, false
            )
        )
    }

    /**
     * Both sides of each show/hide pair and each width are set in every branch, because holders
     * are recycled and may still carry a previous row's state.
     */
    override fun onBindViewHolder(holder: GoodViewHolder, item: StoreListItemData) {
        val goodInfo = item.goodsInfo
        // A null from fromType skips all the view updates below, so only the click listeners get
        // set.
        val goodsType = StoreGoodType.fromType(goodInfo.goodsType)
        holder.binding.run {
            if (goodsType != null) {
                // Themes show previewUrl as a static ivTheme image; every other known type uses
                // ivEffect.
                if (goodsType == StoreGoodType.THEME) {
                    ivEffect.hide()
                    ivTheme.show()
                    ivTheme.setForceStaticImage(true)
                    ivTheme.setImageUrl(goodInfo.previewUrl)
                } else {
                    ivEffect.show()
                    ivTheme.hide()

                    // showUrlFirst selects resUrl; a missing extraConfig or flag falls back to
                    // previewUrl.
                    val useResUrl = goodInfo.extraConfig?.showUrlFirst ?: false
                    val finalUrl = if (useResUrl) {
                        goodInfo.resUrl
                    } else {
                        goodInfo.previewUrl
                    }
                    EffectPreview.setUrlWithDefaults(ivEffect, finalUrl)
                }
                with(tvOriginPrice) {
                    // Original price shows only when positive: 0 hides the view, while 500 shows
                    // the countFormat text of 500 with a strike-through.
                    if (goodInfo.originalGoldCoins > 0) {
                        show()
                        // OR adds the strike-through and keeps the paint's other flags.
                        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = try {
                            NumberFormatter.countFormat.format(goodInfo.originalGoldCoins)
                        } catch (e: Exception) {
                            null
                        }.toString()
                    } else {
                        hide()
                    }
                }
                tvPrice.text = NumberFormatter.formatCount(goodInfo.goldCoins).toString()
                val formatDays = StringResources.getString(
                    CommonUiR.string.commonui_days,
                    DateTimeUtils.toDaysCeil(goodInfo.validPeriod * 1000L)
                )
                tvRemainTime.text = formatDays

                val goodsIntimacyType = GoodIntimacyType.fromType(goodInfo.intimacyType)

                // Couple goods show the exclusive label and a full-width buy button without send
                if (goodsIntimacyType == GoodIntimacyType.Couple) {
                    exclusiveLabel.show()
                    sendBtn.hide()
                    (buyBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = 1f
                        // Reassigning layoutParams makes the button request a new layout after its
                        // percent width changes.
                        buyBtn.layoutParams = this
                    }

                    (buyLeftSpace.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = 0f
                        buyLeftSpace.layoutParams = this
                    }

                    // Couple rows use the gradient built in code, and other rows use the drawable
                    // resource.
                    buyBtn.background = singleBuyBtnBg
                } else {
                    exclusiveLabel.hide()
                    sendBtn.show()
                    (buyBtn.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Non-couple rows go back to a half-width buy button beside a 0.45 spacer,
                        // undoing a recycled couple row's 1 and 0.
                        matchConstraintPercentWidth = 0.5f
                        buyBtn.layoutParams = this
                    }

                    (buyLeftSpace.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = 0.45f
                        buyLeftSpace.layoutParams = this
                    }

                    buyBtn.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_store_buy_right_btn_bg)
                }
            }

            // Listeners are recreated on every bind, so each one holds the current item and not
            // the one the recycled holder showed before.
            btnPreview.setOnClickListener(PreviewClickListener(this@GoodItemViewBinder, item))
            buyBtn.setOnClickListener(BuyClickListener(this@GoodItemViewBinder, item))
            sendBtn.setOnClickListener(SendClickListener(this@GoodItemViewBinder, item))

        }
    }

    inner class GoodViewHolder(binding: ItemGoodBinding) : BindingViewHolder<ItemGoodBinding>(binding)

    /**
     * Left-to-right two-color gradient with rounded corners, used only as the couple buy button
     * background.
     */
    private val singleBuyBtnBg by lazyNone {
        GradientDrawable().apply {
            colors = intArrayOf(
                0xFFFF5A73.toInt(), 0xFFFF48A5.toInt()
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            shape = GradientDrawable.RECTANGLE
            // 10 dp converted to pixels by system density; density 3 gives 30 px.
            cornerRadius = 10 * Resources.getSystem().displayMetrics.density

        }
    }
}
