/*
 * Shows a World Cup points-threshold headline on the shared national-flag layout. It fills in the
 * user's avatar, country flag and name, a description with the threshold value tinted, a fixed
 * right icon and a go button. bind returns early unless the broadcast has the
 * WORLD_CUP_POINTS_REACH_THRESHOLD uri and a non-null threshold payload. Button clicks go to
 * WorldCupHeadlineClickListener, which is given this view.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import resource.color
import resource.string
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import headline.ui.binding.NationalFlagHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify

/**
 * Notify type: WORLD_CUP_POINTS_REACH_THRESHOLD
 *
 */
class WorldCupPointsReachThresholdGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflated into this view at construction; each bind rewrites the same child views.
     */
    private val binding = NationalFlagHeadlineBinding.inflate(LayoutInflater.from(context), this)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri) {
            return
        }
        val wordCupHeadlineNotify = notify.wordCupPointsReachThresholdNotify ?: return

        // Inside this apply block, url and name resolve against userInfo, because it is the
        // innermost receiver.
        wordCupHeadlineNotify.userInfo.apply {
            binding.ivAvatar.setImageUrl(url)
            binding.ivNationalFlag.apply {
                // The flag view is made visible explicitly here; the Texas Cowboy and UEFA
                // headlines do not touch it.
                visibility = VISIBLE
                setImageUrl(wordCupHeadlineNotify.countryFlag)
            }
            binding.tvName.text = name
            val value = wordCupHeadlineNotify.thresholdValue.toString()
            // The threshold is formatted into the string as plain text, so the tint below has to
            // find its position by searching the text.
            val text = R.string.headline_world_cup_points_reach_threshold.string(value)
            binding.tvDesc.text = SpannableStringBuilder(text).also {
                // The span covers the first match of the threshold digits. For example, a
                // threshold of 500 tints the first "500" in the formatted string.
                val start = text.indexOf(value)
                it.applySpan(ForegroundColorSpan(com.lanlatix.weparty.R.color.color_FFFFEF29.color()), start, start + value.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.ivRightIcon.setImageUrl("http://assets.example/activity/wordcup/points/headline_points.png")
        val playText = com.lanlatix.weparty.R.string.common_go.string()
        binding.btnPlay.text = playText
        // A new listener holding this view replaces any earlier one on each bind.
        binding.btnPlay.setOnClickListener(WorldCupHeadlineClickListener(this))
        // The background asset is set last, after all text and icons are filled in.
        binding.headBg.setAsset("headline_world_cup_points_reach_threshold_global.tcmp4", null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
