/*
 * Renders the personal greedy reward headline. The init block inflates its layout, looks up each
 * required child and builds a PlainHeadlineBinding by hand, throwing if any view is missing. bind
 * acts only on a GREEDY_PERSONAL_REWARD_NOTIFY broadcast that carries a lottery reward. It then
 * sets a direction-specific background, the winner's avatar and name, a description with the coin
 * amount highlighted, and the play button's click listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.PlainHeadlineBinding
import resource.ResourceUtils
import room.notify.GlobalRoomBroadcastNotify
import ViewBindings.ViewFinder

class GreedyPersonalGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Assigned once in init; bind relies on every view in it being present.
     */
    val binding: PlainHeadlineBinding

    init {
        // Inflated with attachToRoot false and added right after, so the same root is both a child
        // of this view and the binding's root.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_lottery_greedy_personal_global_headline, this, false)
        addView(root)

        // Every lookup throws a NullPointerException naming the missing ID's resource, so a layout
        // lacking any of these views fails at construction rather than in bind.
        val btnPlay = ViewFinder.findChildViewById(R.id.btn_play, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_play)}")

        val clLeftContent = ViewFinder.findChildViewById(R.id.cl_left_content, root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_left_content)}")

        val clRightContent = ViewFinder.findChildViewById(R.id.cl_right_content, root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cl_right_content)}")

        val headBg = ViewFinder.findChildViewById(R.id.headBg, root) as WeAnimView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.headBg)}")

        val ivAvatar = ViewFinder.findChildViewById(R.id.iv_avatar, root) as AvatarView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iv_avatar)}")

        val tvDesc = ViewFinder.findChildViewById(R.id.tv_desc, root) as AutoMarqueeTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_desc)}")

        val tvName = ViewFinder.findChildViewById(R.id.tv_name, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_name)}")

        // The root must be a ConstraintLayout for this cast to succeed.
        binding = PlainHeadlineBinding(root as ConstraintLayout, btnPlay, headBg, ivAvatar, tvDesc, tvName)
    }

    override fun bind(data: GlobalRoomBroadcastNotify) {
        // Other URIs do nothing.
        when (data.broadcastUri) {
            RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri -> {
                // A missing payload returns before any view is changed.
                val reward = data.lotteryRewardNotify ?: return
                // E.g. in an RTL language the asset becomes
                // headline_greedy_personal_global_rtl.tcmp4.
                val suffix = if (ScreenUtil.isRtlLanguage()) "_rtl" else ""
                binding.headBg.setAsset("headline_greedy_personal_global${suffix}.tcmp4", null)
                val winImageUrl = reward.rewardUidImgUrl
                binding.ivAvatar.setImageUrl(winImageUrl)
                // The raw name is shown here, without the formatting the greedy box headline
                // applies.
                binding.tvName.text = reward.rewardUidName
                val prize = reward.rewardCoin.toString()
                // The template gets the coin amount and the localized common_greedy_personal
                // string.
                val win = ResourceUtils.getString(R.string.headline_win, prize, ResourceUtils.getString(com.lanlatix.weparty.R.string.common_greedy_personal))
                val winBuilder = SpannableStringBuilder(win)
                // Uses the first occurrence of the amount; with rewardCoin 50 at index 4 the
                // colour span covers 4 to 6.
                val prizeStartIndex = win.indexOf(prize)
                // SPAN_INCLUSIVE_EXCLUSIVE extends the colour only to text inserted at the span's
                // start.
                SpannableExt.applySpan(winBuilder, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)), prizeStartIndex, prizeStartIndex + prize.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.tvDesc.text = winBuilder
                // Set on every matching bind, replacing any earlier listener.
                binding.btnPlay.setOnClickListener(GreedyPersonalClickListener(this))
            }
        }
    }

}
