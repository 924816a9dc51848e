/*
 * Binds each daily sign-in reward into a recycled ImagePairBinding row. onCreateViewHolder
 * inflates the binding, and onBindViewHolder restyles the row in three independent passes. It
 * picks size and image by whether the reward is the big surprise, colors and backgrounds by
 * whether it is today, and dimming by whether it is already signed.
 */
package app.signin.ui

import resource.ResourceUtils

import app.ui.binding5.ImagePairBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.weparty.operation.R

/**
 * 签到奖励item
 */
class SignInRewardItemBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Fixed root widths in pixels, computed once when the companion loads; the surprise cell
         * is a little under twice as wide as the regular one.
         */
        private val REGULAR_ITEM_WIDTH = ScreenUtil.dpToPx(68.5f)
        private val SURPRISE_ITEM_WIDTH = ScreenUtil.dpToPx(134f)
    }

    inner class SignInRewardViewHolder(binding: ImagePairBinding) : BindingViewHolder<ImagePairBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return SignInRewardViewHolder(ImagePairBinding.inflate(inflater, parent, false))
    }

    /**
     * Both casts throw if the holder did not come from onCreateViewHolder or the item is not a
     * DailySignInRewardsInfo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val vh = holder as SignInRewardViewHolder
        item as DailySignInRewardsInfo
        val parentLp = vh.binding.rootLayout.layoutParams
        val iconLp = vh.binding.photo.layoutParams as ConstraintLayout.LayoutParams
        // Each branch sets the same properties as its counterpart because a reused holder keeps
        // whatever the previous item left. The surprise cell drops the icon's top margin and grows
        // the icon from 48dp to 60dp.
        if (item.bigSurprise) {
            parentLp.width = SURPRISE_ITEM_WIDTH
            iconLp.topMargin = 0
            iconLp.height = ScreenUtil.dpToPx(60f)
            vh.binding.subtitleText.text = ResourceUtils.getString(R.string.operation_sign_reward_surprise)
            vh.binding.photo.setActualImageResource(R.drawable.operation_sign_in_treasure_box)
        } else {
            parentLp.width = REGULAR_ITEM_WIDTH
            iconLp.topMargin = ScreenUtil.dpToPx(12f)
            iconLp.height = ScreenUtil.dpToPx(48f)
            vh.binding.subtitleText.text = ResourceUtils.getString(R.string.operation_sign_reward_num, item.getRewardDesc())
            vh.binding.photo.setImageUrl(item.url)
        }
        // Assigning the params back makes the view lay out again with the new width.
        vh.binding.rootLayout.layoutParams = parentLp

        if (item.today) {
            vh.binding.leftImage.setImageResource(R.drawable.operation_today_sign_in_badge_ic)
            vh.binding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFF7839))
            vh.binding.contentLayout.setBackgroundResource(R.drawable.operation_reward_today_sign_in_bg)
            vh.binding.subtitleText.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        } else {
            vh.binding.leftImage.setImageResource(R.drawable.operation_no_today_sign_in_badge_ic)
            vh.binding.titleText.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
            vh.binding.contentLayout.setBackgroundResource(R.drawable.operation_reward_no_today_sign_in_bg)
            vh.binding.subtitleText.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFB65417))
        }

        // Signed-in days show the right-hand mark and fade subtitle and photo to half opacity.
        // Unsigned days restore full opacity so recycled rows do not stay faded.
        if (item.isSignIn()) {
            vh.binding.rightImage.visibility = View.VISIBLE
            vh.binding.subtitleText.alpha = 0.5f
            vh.binding.photo.alpha = 0.5f
        } else {
            vh.binding.rightImage.visibility = View.GONE
            vh.binding.subtitleText.alpha = 1f
            vh.binding.photo.alpha = 1f
        }

        // The title shows the toString text of dayType.
        vh.binding.titleText.text = item.dayType.toString()
    }
}
