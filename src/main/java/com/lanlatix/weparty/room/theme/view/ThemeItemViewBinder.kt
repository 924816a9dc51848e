/*
 * Renders one ThemeInfo as a half-width grid cell and sends its taps back to
 * RoomThemePanelFragment. onBindViewHolder runs in passes over the same views: remaining time,
 * image, use status, decoration extras, then custom-theme review state. Later passes overwrite
 * what earlier ones set on clUseStatus, tvUseStatus and tvReviewStatus, so the order of the passes
 * decides what shows. Most views are set both visible and hidden across the branches, so a
 * recycled holder does not keep the previous item's state.
 */
package com.lanlatix.weparty.room.theme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.lanlatix.weparty.room.databinding.ItemRoomThemeBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.setDrawableLeft
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.theme.data.ThemeApprovalStatus
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils

class ThemeItemViewBinder(val themePanel: RoomThemePanelFragment) :
  ItemViewBinder<ThemeInfo, ThemeItemViewBinder.ViewHolder>() {

  companion object {
    private val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40f)) / 2

    /**
     * Resets the badge to its plain "use" look. clearing the compound drawables removes the in-use
     * icon that a recycled holder may still show. The text colour is left for the caller to set.
     */
    private fun bindUseState(binder: ThemeItemViewBinder, binding: ItemRoomThemeBinding) {
      binding.clUseStatus.isVisible = true
      binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_use_bg)
      binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      binding.tvUseStatus.text = ResourceUtils.getString(com.lanlatix.weparty.room.R.string.room_theme_use)
    }
  }

  inner class ViewHolder(binding: ItemRoomThemeBinding) : BindingViewHolder<ItemRoomThemeBinding>(binding)

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    return ViewHolder(ItemRoomThemeBinding.inflate(inflater, parent, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, item: ThemeInfo) {
    holder.binding.rootView.updateLayoutParams<ViewGroup.LayoutParams> {
      width = itemWidth
    }
    val remainTime = item.remainTime
    // A remainTime of -1 means permanent and a positive value is the time left. Zero or any other
    // negative value hides the timer, icon and top mask, and default themes never show them.
    val hasRemainTime = !item.isDefault && (remainTime > 0 || remainTime == -1)
    ViewVisibilityUtils.setVisible(holder.binding.ivRemainTime, hasRemainTime)
    ViewVisibilityUtils.setVisible(holder.binding.tvRemainTime, hasRemainTime)
    ViewVisibilityUtils.setVisible(holder.binding.vTopMask, hasRemainTime)
    if (hasRemainTime) {
      holder.binding.tvRemainTime.text = if (item.remainTime == -1) {
        ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_permanent)
      } else {
        // remainTime is multiplied by 1000 before toDaysCeil. For example, 86400 becomes 86400000.
        val day = DateTimeUtils.toDaysCeil(item.remainTime * 1000L)
        ResourceUtils.getString(com.lanlatix.weparty.room.R.string.room_theme_days, day)
      }
    }

    // Default themes use a bundled drawable. All other themes load themeImage from its URL.
    holder.binding.ivTheme.setForceStaticImage(true)
    if (item.isDefault) {
      holder.binding.ivTheme.setActualImageResource(com.lanlatix.weparty.room.R.drawable.room_default_bg)
    } else {
      holder.binding.ivTheme.setImageUrl(item.themeImage)
    }

    // IN_USE shows the "using" badge with its left icon. NO_IN_USE shows the "use" badge. Any
    // other status shows the lock and hides the badge. Each branch hides tvReviewStatus, and the
    // custom pass below can show it again.
    val status = item.status
    if (status == ThemeStatus.IN_USE.status) {
      ViewVisibilityUtils.hide(holder.binding.ivLock)
      holder.binding.tvReviewStatus.isVisible = false
      holder.binding.clUseStatus.isVisible = true
      holder.binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_using_bg)
      holder.binding.tvUseStatus.setDrawableLeft(R.drawable.common_theme_using_left_ic)
      holder.binding.tvUseStatus.text = ResourceUtils.getString(com.lanlatix.weparty.room.R.string.room_theme_using)
      holder.binding.tvUseStatus.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
    } else if (status == ThemeStatus.NO_IN_USE.status) {
      ViewVisibilityUtils.hide(holder.binding.ivLock)
      holder.binding.tvReviewStatus.isVisible = false
      bindUseState(this, holder.binding)
      holder.binding.tvUseStatus.setTextColor(ResourceUtils.getColor(R.color.color_FFFFFF))
    } else {
      ViewVisibilityUtils.show(holder.binding.ivLock)
      holder.binding.tvReviewStatus.isVisible = false
      holder.binding.clUseStatus.isVisible = false
    }

    // For decorations the lock state overrides the status pass. A locked item shows the preview
    // button and no badge, and an unlocked item shows the badge. The level view shows
    // userLevelMin.
    if (item.isDecoration) {
      ViewVisibilityUtils.setVisible(holder.binding.ivPreview, item.isLocked)
      ViewVisibilityUtils.setVisible(holder.binding.clUseStatus, !item.isLocked)
      holder.binding.ivPreview.setThrottledClickListener(200L) {
        themePanel.onThemePreviewClick(item)
      }
      ViewVisibilityUtils.show(holder.binding.levelView)
      holder.binding.levelView.updateLevel(item.userLevelMin)
    } else {
      ViewVisibilityUtils.hide(holder.binding.levelView)
      ViewVisibilityUtils.hide(holder.binding.ivPreview)
      // Badge visibility repeats the status pass for non-decorations, so only IN_USE and NO_IN_USE
      // show it.
      ViewVisibilityUtils.setVisible(
        holder.binding.clUseStatus,
        status == ThemeStatus.IN_USE.status || status == ThemeStatus.NO_IN_USE.status
      )
    }

    // Under review and rejected custom themes get a review label. Their badge is forced back to
    // "use" with translucent text, even if the status pass set "using". ThemeItemClickListener
    // ignores taps on these items.
    if (item.isCustom) {
      val approvalStatus = item.approvalStatus
      if (approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status) {
        holder.binding.tvReviewStatus.isVisible = true
        holder.binding.tvReviewStatus.text = ResourceUtils.getString(R.string.common_under_review)
        holder.binding.tvReviewStatus.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.room_theme_under_review_bg)
        bindUseState(this, holder.binding)
        holder.binding.tvUseStatus.setTextColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
      } else if (approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status) {
        holder.binding.tvReviewStatus.isVisible = true
        holder.binding.tvReviewStatus.text = ResourceUtils.getString(R.string.common_audit_not_passed)
        holder.binding.tvReviewStatus.setBackgroundResource(com.lanlatix.weparty.room.R.drawable.room_theme_audit_not_passed_bg)
        bindUseState(this, holder.binding)
        holder.binding.tvUseStatus.setTextColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
      }
      // Every custom theme gets a delete icon, whatever its approval status.
      holder.binding.ivDelete.isVisible = true
      holder.binding.ivDelete.setOnClickListener(ThemeDeleteClickListener(this, item))
    } else {
      holder.binding.ivDelete.isVisible = false
    }

    // The whole cell forwards taps to onThemeClick, and ThemeItemClickListener decides whether the
    // tap is passed on.
    holder.binding.rootView.setOnClickListener(ThemeItemClickListener(this, item))
  }
}
