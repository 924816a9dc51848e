/*
 * Binds one row of the change-region list and handles the row's change button. Binding compares
 * the row's region with the current user's profile region. A match shows the current-region
 * markers and hides the button. Otherwise the button is shown and wired to onChangeRegionClick.
 * The click checks the item's expiry and change quota and may ask for confirmation through a
 * CommonDialog on the hosting BaseActivity. It then reports the region code to the
 * OnRegionSelectedListener; the binder never changes the region itself.
 */
package com.lanlatix.weparty.setting.region.adapter

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import changeregion.ChangeRegionItem
import resource.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.R
import com.lanlatix.weparty.profile.ProfileManager
import databinding.ChangeRegionItemBinding
import toast.ToastUtils
import util.DimenUtils
import com.lanlatix.frame.util.ViewUtils

/**
 * The listener may be null, and then confirmed or direct selections go nowhere.
 */
class ChangeRegionItemViewBinder(
    val listener: OnRegionSelectedListener?
) : ItemViewBinder<ChangeRegionItem, ChangeRegionItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ChangeRegionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChangeRegionItem) {
        holder.bind(item)
    }

    inner class ViewHolder(binding: ChangeRegionItemBinding) : BindingViewHolder<ChangeRegionItemBinding>(binding) {

        fun bind(itemData: ChangeRegionItem) {
            val info = itemData.regionInfo
            // A null current user never equals a region, so every row then shows the change
            // button.
            if (info.region == ProfileManager.getCurrentUserInfo()?.region) {
                ViewUtils.visible(binding.ivCurRegion)
            } else {
                ViewUtils.gone(binding.ivCurRegion)
            }
            binding.tvRegion.text = info.region
            // A hot value of 0 marks a fluent region; any other value, negatives included, is
            // shown as hot.
            if (info.hot == 0) {
                binding.ivRegionIcon.setImageResource(R.drawable.profile_region_fluency_ic)
                binding.tvRegionStatus.setTextColor(ResourceUtils.getColor(R.color.color_FF00E0D7))
                binding.tvRegionStatus.text = ResourceUtils.getString(R.string.profile_change_region_fluency)
            } else {
                binding.ivRegionIcon.setImageResource(R.drawable.profile_region_hot_ic)
                binding.tvRegionStatus.setTextColor(ResourceUtils.getColor(R.color.color_FA5353))
                binding.tvRegionStatus.text = ResourceUtils.getString(R.string.profile_change_region_hot)
            }

            // Repeats the current-region test to swap the change button for the right marker; the
            // click listener is set only on rows that show the button.
            if (info.region == ProfileManager.getCurrentUserInfo()?.region) {
                ViewUtils.gone(binding.clChangeBtn)
                ViewUtils.visible(binding.ivRight)
            } else {
                ViewUtils.visible(binding.clChangeBtn)
                ViewUtils.gone(binding.ivRight)
                binding.clChangeBtn.setOnClickListener { onChangeRegionClick(itemData) }
            }
        }

        fun onChangeRegionClick(item: ChangeRegionItem) {
            // The window counts as closed once expiresAt lies before this elapsedRealtime reading,
            // which is milliseconds since boot.
            val now = SystemClock.elapsedRealtime()
            if (item.expiresAt < now) {
                ToastUtils.show(R.string.profile_change_close_tips)
                return
            }

            // A maxCount of zero or less blocks every change; otherwise changes are allowed while
            // changeCount stays below maxCount.
            if (item.maxCount <= 0 || item.changeCount >= item.maxCount) {
                ToastUtils.show(R.string.profile_change_num_limit_tips)
                return
            }

            // With maxCount 3, changeCount 0 shows the first-change dialog, 1 selects directly, 2
            // shows the last-change dialog, and 3 was stopped above; with maxCount 1, changeCount
            // 0 takes this first branch.
            if (item.changeCount == 0) {
                ViewUtils.getActivity(binding.root)?.let { act ->
                    val fragmentManager = (act as? BaseActivity)?.supportFragmentManager ?: return@let
                    CommonDialog.CommonDialogBuilder()
                        .setIcon(R.drawable.app_alert_ic, DimenUtils.dp(52), DimenUtils.dp(52))
                        .setTitle(ResourceUtils.getString(R.string.profile_change_region_alert_title_1))
                        .setTitleColor(R.color.color_222222)
                        .setContent(ResourceUtils.getString(R.string.profile_change_region_alert_desc_1, item.regionInfo.region))
                        .setCancelable(true)
                        .setOnConfirm {
                            // Selection happens only on confirm; cancelling or dismissing the
                            // dialog reports nothing.
                            listener?.onRegionSelected(item.regionInfo.region)
                        }
                        .build()
                        .show(fragmentManager)
                }
            } else if (item.changeCount == item.maxCount - 1) {
                // Reached when exactly one change remains; it follows the same dialog flow with
                // the second title and description.
                ViewUtils.getActivity(binding.root)?.let { act ->
                    val fragmentManager = (act as? BaseActivity)?.supportFragmentManager ?: return@let
                    CommonDialog.CommonDialogBuilder()
                        .setIcon(R.drawable.app_alert_ic, DimenUtils.dp(52), DimenUtils.dp(52))
                        .setTitle(ResourceUtils.getString(R.string.profile_change_region_alert_title_2))
                        .setTitleColor(R.color.color_222222)
                        .setContent(ResourceUtils.getString(R.string.profile_change_region_alert_desc_2, item.regionInfo.region))
                        .setCancelable(true)
                        .setOnConfirm {
                            listener?.onRegionSelected(item.regionInfo.region)
                        }
                        .build()
                        .show(fragmentManager)
                }
            } else {
                // Changes between the first and the last go straight to the listener without a
                // dialog.
                listener?.onRegionSelected(item.regionInfo.region)
            }
        }
    }

    /**
     * Receives a row's region code once the change is confirmed or needs no confirmation.
     */
    interface OnRegionSelectedListener {
        fun onRegionSelected(region: String)
    }
}
