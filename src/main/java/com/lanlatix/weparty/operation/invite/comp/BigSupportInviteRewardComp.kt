/*
 * Shows the invite reward panel and keeps it in step with the view model's invite state. onCreate
 * picks a background for the layout direction and sets up a horizontal reward list. It then
 * observes the invite state, so each update refills the list, rebuilds the remaining/total title
 * and swaps the invitation image. The same observer also posts to the view model's share-success
 * live data.
 */
package com.lanlatix.weparty.operation.invite.comp

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import app.invite.reward.BigSupportInviteRewardItemData
import app.invite.reward.InviteImages
import app.ui.binding5.RecyclerPanelBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.ScrollLinearLayoutManager
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import invite.share.adapter.RewardItemDelegate
import recycler.decoration.HorizontalSpacingDecoration
import resource.ResourceUtils

class BigSupportInviteRewardComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RecyclerPanelBinding,
    private val invitation: NetworkImageView
) : ViewComponent(lifecycleOwner) {

    private val viewModel by viewModels<BigSupportInviteViewModel>()
    private val adapter = MultiTypeAdapter()

    override fun onCreate() {
        super.onCreate()

        // Right-to-left languages get their own background drawable, so the panel art matches the
        // mirrored layout.
        if (ScreenUtil.isRtlLanguage()) {
            binding.contentLayout.setBackgroundResource(R.drawable.operation_big_support_invite_reward_detail_rtl_bg)
        } else {
            binding.contentLayout.setBackgroundResource(R.drawable.operation_big_support_invite_reward_detail_bg)
        }

        // Each reward item delegate is built with the full screen width in pixels.
        adapter.register(BigSupportInviteRewardItemData::class.java, RewardItemDelegate(ScreenUtil.getScreenWidth()))

        binding.recyclerView.adapter = adapter
        val layoutManager = ScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager.scrollSpeedFactor = 0.001F
        // The scroll speed factor scales with screen density; for example, a density of 2.0 gives
        // 6.0.
        layoutManager.scrollSpeedFactor = AppManager.getApplication().resources.displayMetrics.density * 3.0F
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(HorizontalSpacingDecoration(12f, 12f, 12f))

        // The click listener is given this component, so taps on the content area can reach it.
        binding.contentLayout.setOnClickListener(RewardRecordClickListener(this))

        viewModel.inviteStateLiveData.observe(viewLifecycleOwner) {
            // A null state is shown as an empty list with zero counts, so the panel still renders.
            val record = it?.rewardItemList ?: emptyList()
            adapter.items = record
            adapter.notifyDataSetChanged()
            val remainingCount = it?.remainingPackageNum ?: 0
            val totalCount = it?.packageNum ?: 0
            val desc = ResourceUtils.getString(R.string.operation_big_support_invite_record_count, remainingCount.toString(), totalCount.toString())
            val ssbRecordCount = SpannableStringBuilder(desc)
            // indexOf finds the first place the remaining count's digits appear in the formatted
            // text. If they are not found, the title is shown without styling.
            val indexReward = desc.indexOf(remainingCount.toString())
            if (indexReward >= 0) {
                ssbRecordCount.setSpanSafely(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFC7AF34)),
                    indexReward,
                    indexReward + remainingCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The colour span and the 14dp size span cover the same range, so only the
                // remaining count stands out.
                ssbRecordCount.setSpanSafely(
                    AbsoluteSizeSpan(ScreenUtil.dpToPx(14)),
                    indexReward,
                    indexReward + remainingCount.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.titleText.text = ssbRecordCount

            // The gift image is shown only while at least one package remains.
            if (remainingCount > 0) {
                invitation.setImageUrl(InviteImages.BIG_SUPPORT_HAS_GIFT_REWARD_IMAGE)
            } else {
                invitation.setImageUrl(InviteImages.BIG_SUPPORT_REWARD_IMAGE)
            }

            // Runs on every state update, including a null state.
            viewModel.shareSuccessLiveData.setLiveValue(Unit, true)
        }
    }
}
