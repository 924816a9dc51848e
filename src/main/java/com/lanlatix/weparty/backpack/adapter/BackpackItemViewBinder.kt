/*
 * Binds backpack entries into list rows. It inflates the row binding, then fills in the validity
 * text, count, cover image and button visibility from the item's package info, and finally resizes
 * the send and use buttons to match how many are shown. Click handlers pass the bound package info
 * to the listener given to the constructor. updateButtonWidths must run after the visibility
 * calls, because it works from the visibility those calls just set.
 */
package com.lanlatix.weparty.backpack.adapter

import viewbinding.ChatRoomMediaRequest
import backpack.BackpackItem
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import resource.ResourceUtils
import com.lanlatix.frame.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.backpack.PackageItemType
import com.lanlatix.weparty.backpack.UserPackageInfo
import com.lanlatix.weparty.store.data.GoodIntimacyType
import com.lanlatix.weparty.store.data.StoreGoodType
import listener.AppLifecycleListener
import ui.DimenUtils
import ui.ViewUtils

class BackpackItemViewBinder(private val listener: AppLifecycleListener): ItemViewBinder<BackpackItem, BackpackItemViewBinder.BackpackItemHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BackpackItemHolder {
        val binding = ChatRoomMediaRequest.inflate(inflater, parent, false)
        return BackpackItemHolder(binding)
    }

    override fun onBindViewHolder(holder: BackpackItemHolder, item: BackpackItem) {
        with(holder) {
            bindPackageInfo(item.packageInfo)
            // Listeners are set again on every bind, so a recycled holder reports the item it
            // currently shows rather than an earlier one.
            binding.sendBtn.setOnClickListener { listener.onSend(item.packageInfo) }
            binding.useBtn.setOnClickListener { listener.onUse(item.packageInfo) }
        }
    }

    inner class BackpackItemHolder(binding: ChatRoomMediaRequest): BindingViewHolder<ChatRoomMediaRequest>(binding) {
        fun bindPackageInfo(packageInfo: UserPackageInfo) {
            // 先设置有效期
            val type = PackageItemType.fromType(packageInfo.type)
            // EXP and GIFT items hide the validity text. Every other type shows how many days
            // remain.
            when(type) {
                PackageItemType.EXP -> {
                    ViewUtils.hide(binding.tvRemainTime)
                }
                PackageItemType.GIFT -> {
                    ViewUtils.hide(binding.tvRemainTime)
                }
                else -> {
                    ViewUtils.show(binding.tvRemainTime)
                    // The value is multiplied by 1000 before it goes to millisToDays, so it is
                    // read as seconds. The Long literal makes the product a Long. For example,
                    // 172800 becomes 172,800,000 ms.
                    binding.tvRemainTime.text = ResourceUtils.getString(R.string.commonui_days, TimeUtils.millisToDays(packageInfo.value * 1000L))
                }
            }

            // 设置数量
            binding.tvCount.text = "x${packageInfo.num}"

            // 设置图片
            if (StoreGoodType.fromType(packageInfo.goodsType) == StoreGoodType.THEME) {
                ViewUtils.hide(binding.ivCover)
                ViewUtils.show(binding.ivThemeCover)
                binding.ivThemeCover.setImageUrl(packageInfo.img)
            } else {
                ViewUtils.show(binding.ivCover)
                ViewUtils.hide(binding.ivThemeCover)
                binding.ivCover.setImageUrl(packageInfo.img)
            }

            // 设置是否显示使用按钮
            if (type == PackageItemType.GIFT) {
                ViewUtils.hide(binding.useBtn)
            } else {
                ViewUtils.show(binding.useBtn)
            }

            // 设置是否显示赠送按钮
            if (GoodIntimacyType.fromType(packageInfo.intimacyType) == GoodIntimacyType.Couple) {
                ViewUtils.hide(binding.sendBtn)
            } else {
                ViewUtils.show(binding.sendBtn)
            }

            // 更新按钮的形状
            val sendVisible = binding.sendBtn.visibility == View.VISIBLE
            val useVisible = binding.useBtn.visibility == View.VISIBLE
            updateButtonWidths(sendVisible, useVisible)
        }

        /**
         * 更新UseButton和SendButton的宽度，以适应单个或两个按钮的场景
         */
        private fun updateButtonWidths(sendVisible: Boolean, useVisible: Boolean) {
            // The count is 0, 1 or 2. When both buttons are hidden, the method returns and leaves
            // the previous widths and backgrounds unchanged.
            val visibleCount = sendVisible.toInt() + useVisible.toInt()
            if (visibleCount == 0) return

            // With both buttons visible, each gets half the width and its own left or right
            // background. useLeftSpace is set to 0.45 here and to 0 in the use-only case.
            if (visibleCount == 2) { //同时显示
                binding.sendBtn.setBackgroundResource(R.drawable.common_store_send_left_btn_bg)
                binding.sendBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.5f
                }
                binding.useBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.5f
                }
                binding.useLeftSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0.45f
                }
                binding.useBtn.setBackgroundResource(R.drawable.common_store_buy_right_btn_bg)
                return
            }

            //只显示一个
            if (useVisible) {
                binding.useBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 1f
                }
                binding.useLeftSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 0f
                }
                binding.useBtn.background = singleUseBtnBg
            }
            if (sendVisible) {
                binding.sendBtn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = 1f
                }
                binding.sendBtn.background = singleUseBtnBg
            }
        }
    }

    /**
     * Built lazily on first use, then reused by every holder of this binder for both buttons.
     */
    private val singleUseBtnBg: Drawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_app_main))
            .cornerRadius(DimenUtils.dp(33))
            .build()
    }

    companion object
}
