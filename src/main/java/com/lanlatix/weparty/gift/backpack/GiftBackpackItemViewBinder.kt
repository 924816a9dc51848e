/*
 * Binds each backpack entry to a list cell. Theme goods show their image in themeIcon and other
 * goods in icon, with a count and, except for experience and gift items, a validity label. Each
 * ViewHolder owns a click listener and a lazily built pulse animator for icon. The click listener
 * reads packageInfo, which binding sets. Binding an unselected item cancels the pulse and resets
 * the scale, so a reused cell does not keep a shrunken icon.
 */
package com.lanlatix.weparty.gift.backpack

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.gift.data.GiftBackpackItemData
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.gift.databinding.ItemGiftBackpackBinding
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class GiftBackpackItemViewBinder(val fragment: GiftBackpackFragment) :
    ItemViewBinder<GiftBackpackItemData, GiftBackpackItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemGiftBackpackBinding) :
        BindingViewHolder<ItemGiftBackpackBinding>(binding) {
        /**
         * Replaced on every bind. The click listener reads it at tap time and ignores taps while
         * it is null.
         */
        var packageInfo: UserPackageInfo? = null
        /**
         * Lazy, so the AnimatorSet is built only on the first tap or on the first bind of an
         * unselected item.
         */
        val giftIconAnimator by lazy { GiftIconAnimator(binding.icon) }

        init {
            // Attached once per holder. Because the listener reads packageInfo only when tapped, a
            // reused holder needs no new listener.
            binding.rootView.setOnClickListener(BackpackItemClickListener(this, fragment))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemGiftBackpackBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftBackpackItemData) {
        with(holder) {
            val packageInfo = item.userPackageInfo
            this.packageInfo = packageInfo
            val goodType = StoreGoodType.fromType(packageInfo.goodsType)
            binding.apply {
                // For theme goods icon is hidden, yet the pulse animator still targets icon, not
                // themeIcon.
                if (goodType == StoreGoodType.THEME) {
                    ViewVisibilityUtils.hide(icon)
                    ViewVisibilityUtils.show(themeIcon)
                    themeIcon.setImageUrl(packageInfo.img)
                } else {
                    ViewVisibilityUtils.show(icon)
                    ViewVisibilityUtils.hide(themeIcon)
                    icon.setImageUrl(packageInfo.img)
                }
                // For example, a num of 3 shows as "x3".
                count.text = "x${packageInfo.num}"
                val goodsType = PackageItemType.fromType(packageInfo.type)
                if (goodsType == PackageItemType.EXP || goodsType == PackageItemType.GIFT) {
                    // 礼物没有有限期
                    ViewVisibilityUtils.hide(validDay)
                } else {
                    ViewVisibilityUtils.show(validDay)
                    // A value of -1 shows the permanent label. Any other value is multiplied by
                    // 1000 and passed to DateTimeUtils.toDaysCeil; for example, 90000 becomes
                    // 90000000.
                    validDay.text = if (packageInfo.value == -1L) {
                        ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_permanent)
                    } else {
                        ResourceUtils.getString(
                            com.lanlatix.frame.commonui.R.string.commonui_days,
                            DateTimeUtils.toDaysCeil(packageInfo.value * 1000L)
                        )
                    }
                }
                // Selecting an item here only sets the selected state. The pulse is started by the
                // click listener, not by binding.
                if (item.isSelected) {
                    rootView.isSelected = true
                } else {
                    with(giftIconAnimator) { // 取消动画并恢复原始大小
                        animatorSet.cancel()
                        // cancel() leaves the view at whatever scale it had reached, so the scale
                        // is put back to 1 by hand.
                        view.scaleX = 1.0f
                        view.scaleY = 1.0f
                    }
                    rootView.isSelected = false
                }
            }
        }
    }

    /**
     * Shrinks the view to 80% and back on both axes. Callers start it only when it is not already
     * running, so a pulse is never restarted partway through.
     */
    class GiftIconAnimator(val view: NetworkImageView) {
        val animatorSet = AnimatorSet()

        init {
            var scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.0f)
            var scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.0f)

            // play().with() runs both scales in parallel, and the duration set on the AnimatorSet,
            // 200 ms, applies to both child animators.
            animatorSet.play(scaleX)?.with(scaleY)
            animatorSet.duration = 200
        }
    }
}
