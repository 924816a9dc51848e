/*
 * Shows a global banner for a Lucky Pro reward from a lottery reward notify. init inflates the
 * layout and stops with a NullPointerException naming any required child that is missing. It then
 * builds a MinimalHeadlineBinding from the root and five children. bind handles only
 * NEW_GREEDY_PRO_REWARD_NOTIFY with a non-null lotteryRewardNotify. It starts the background asset
 * and sets the avatar and formatted name. It then builds a description naming the coin amount and
 * the Lucky Pro game, with the amount coloured, and attaches the play button listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.frame.commonui.imageview.AvatarView
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.MinimalHeadlineBinding
import resource.ResourceUtils
import ViewBindings.ViewFinder as ChildViewFinder

/**
 * Lucky Pro 中奖全服横幅
 */
class LuckyProGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: MinimalHeadlineBinding

    init {
        // Inflated unattached and added by addView, so the root handed to the binding is the
        // inflated layout root itself.
        val rlBg = LayoutInflater.from(context).inflate(R.layout.layout_lottery_lucky_pro_global_headline, this, false)
        addView(rlBg)

        // Every required child has to be present, otherwise fail with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rlBg.resources.getResourceName(id))

        val btnPlay = ChildViewFinder.findChildViewById(R.id.btn_play, rlBg) as AppCompatTextView? ?: missingView(R.id.btn_play)
        // Checked for presence only; the result is not stored in the binding.
        ChildViewFinder.findChildViewById(R.id.cl_left_content, rlBg) as ConstraintLayout? ?: missingView(R.id.cl_left_content)
        // The animated background is found under effect_bg but stored in the binding's headBg
        // slot, which bind uses for setAsset.
        val headBg = ChildViewFinder.findChildViewById(R.id.effect_bg, rlBg) as WeAnimView? ?: missingView(R.id.effect_bg)
        val ivAvatar = ChildViewFinder.findChildViewById(R.id.iv_avatar, rlBg) as AvatarView? ?: missingView(R.id.iv_avatar)
        // The description here is a plain AutoMarqueeTextView, unlike the Drawee variant in the
        // level-up banner.
        val description = ChildViewFinder.findChildViewById(R.id.tv_desc, rlBg) as AutoMarqueeTextView? ?: missingView(R.id.tv_desc)
        val name = ChildViewFinder.findChildViewById(R.id.tv_name, rlBg) as AppCompatTextView? ?: missingView(R.id.tv_name)

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = MinimalHeadlineBinding(rlBg as ConstraintLayout, btnPlay, headBg, ivAvatar, description, name)
    }

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        when(notify.broadcastUri) {
            RoomNotifyType.NEW_GREEDY_PRO_REWARD_NOTIFY.uri -> {
                val dataModel = notify.lotteryRewardNotify ?: return
                binding.apply {
                    headBg.setAsset("headline_lucky_pro_global.tcmp4", null)
                    ivAvatar.setImageUrl(dataModel.rewardUidImgUrl)
                    tvName.text = UserNameTextView.NameFormatter.formatName(dataModel.rewardUid, dataModel.rewardUidName, false)
                    val coinText = dataModel.rewardCoin.toString()
                    // The coin amount is the first argument and the localised Lucky Pro game name
                    // the second; for rewardCoin 120 the digits "120" are what gets coloured
                    // below.
                    val localString = ResourceUtils.getString(R.string.headline_win, coinText, ResourceUtils.getString(com.lanlatix.weparty.R.string.common_lucky_pro))
                    val spanBuilder = SpannableStringBuilder(localString)
                    // Uses the first occurrence of the digits anywhere in the whole sentence, or
                    // -1 when they are not found.
                    val start = localString.indexOf(coinText)
                    val end = start + coinText.length
                    spanBuilder.setSpanSafely(
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFEF29)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvDesc.text = spanBuilder
                    // Each bind sets a fresh listener holding this view, replacing any earlier
                    // one.
                    btnPlay.setOnClickListener(LuckyProHeadlineClickListener(this@LuckyProGlobalHeadline))
                }
            }
        }
    }
}
