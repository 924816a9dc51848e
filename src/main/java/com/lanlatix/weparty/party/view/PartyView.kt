/*
 * Shows one party activity as a card. The card shows the creator's avatar, name, gender icon and
 * ID, plus the topic and cover image. bindStatusInfo stores the given PartyActivityStatusInfo and
 * picks which sections to show from its activityStatus. For a published activity it also sets the
 * subscribe button style and a countdown text. The init block fixes the click listeners once,
 * handing each one this view, so the info from the latest bind stays on the view in statusInfo.
 */
package com.lanlatix.weparty.party.view

import listener.PartyActivityClickListener
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.drawable.RoundButtonDrawable
import app.ui.visibility.ViewVisibilityUtils
import app.ui.visibility.setDirectionalDrawable
import resource.ResourceUtils
import com.lanlatix.frame.util.formatDateMinute
import com.lanlatix.frame.util.setDrawableRes
import com.lanlatix.weparty.R
import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.weparty.party.R as PartyR
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatus
import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.module.profile.data.Gender
import kotlin.math.ceil
import party.binding.HotUserCardBinding

class PartyView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Property initializers and init blocks run in declaration order, so this binding is ready
     * before the init block below wires listeners onto its children.
     */
    val binding = HotUserCardBinding.bind(
        ViewVisibilityUtils.layoutInflater(this)
            .inflate(PartyR.layout.layout_party_square_view, this, false)
            .also { addView(it) }
    )

    var partyViewCallBack: PartyActivityClickListener? = null
    /**
     * Null until bindStatusInfo runs; after that it holds the info from the most recent bind.
     */
    var statusInfo: PartyActivityStatusInfo? = null


    companion object {
        /**
         * Used as the leftSeconds threshold: a countdown shows only when more than this many
         * seconds remain.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Every call overwrites text, icons and visibilities from the new info. This lets one view be
     * bound again with different data without keeping the earlier state in the sections each
     * branch sets.
     */
    fun bindStatusInfo(statusInfo: PartyActivityStatusInfo) {
        this.statusInfo = statusInfo
        val binding = binding
        binding.avatarView.setImageUrl(statusInfo.creatorAvatar)
        binding.userNameText.setUser(statusInfo.creatorUid)
        binding.titleText.text = ResourceUtils.getString(
            R.string.common_short_id,
            statusInfo.creatorId
        )

        // The else branch clears the icon, so an unknown gender value does not keep the icon from
        // an earlier bind.
        when (statusInfo.creatorGender) {
            Gender.MALE.gender -> setDrawableRes(
                binding.userNameText,
                CommonUiR.drawable.common_male_ic
            )
            Gender.FEMALE.gender -> setDrawableRes(
                binding.userNameText,
                CommonUiR.drawable.common_female_ic
            )
            else -> binding.userNameText.setDirectionalDrawable(null)
        }
        binding.subtitleText.text = statusInfo.configInfo.topic
        binding.coverImage.setImageUrl(statusInfo.configInfo.activityCover)
        // A running activity shows only the online count from roomOnline; the tag, countdown,
        // subscribe button and header are hidden.
        if (statusInfo.activityStatus == PartyActivityStatus.Running.status) {
            ViewVisibilityUtils.hide(binding.tagText)
            ViewVisibilityUtils.hide(binding.iconView)
            ViewVisibilityUtils.hide(binding.countText)
            ViewVisibilityUtils.hide(binding.extraText)
            ViewVisibilityUtils.hide(binding.headerLayout)
            ViewVisibilityUtils.hide(binding.roundLayout)
            ViewVisibilityUtils.show(binding.hotPersonsLayout)
            binding.hotPersonsLayout.setNum(statusInfo.roomOnline.toString())
        } else if (statusInfo.activityStatus == PartyActivityStatus.StartButRoomOffline.status) {
            ViewVisibilityUtils.hide(binding.tagText)
            ViewVisibilityUtils.hide(binding.hotPersonsLayout)
            ViewVisibilityUtils.hide(binding.iconView)
            ViewVisibilityUtils.hide(binding.roundLayout)
            ViewVisibilityUtils.hide(binding.countText)
            ViewVisibilityUtils.hide(binding.extraText)
            ViewVisibilityUtils.hide(binding.headerLayout)
        } else if (statusInfo.activityStatus == PartyActivityStatus.Published.status) {
            binding.tagText.visibility = GONE
            ViewVisibilityUtils.show(binding.roundLayout)
            ViewVisibilityUtils.show(binding.extraText)
            // Subscribed and unsubscribed states share roundLayout and extraText and differ only
            // in background color, text, text color and icon.
            if (statusInfo.subscribed) {
                ViewVisibilityUtils.show(binding.roundLayout)
                // The color is changed only when the background is a RoundButtonDrawable; the safe
                // cast yields null for any other background.
                val drawable = binding.roundLayout.background as? RoundButtonDrawable
                drawable?.setColor(
                    ColorStateList.valueOf(
                        ResourceUtils.getColor(
                            R.color.white
                        )
                    )
                )
                binding.roundLayout.background = drawable
                binding.extraText.text = ResourceUtils.getString(PartyR.string.party_has_sub)
                binding.extraText.setTextColor(
                    ResourceUtils.getColor(
                        R.color.color_999999
                    )
                )
                binding.extraText.setDirectionalDrawable(
                    ResourceUtils.getDrawable(
                        PartyR.drawable.party_subscribed
                    )
                )
            } else {
                // 未预约
                //设置占位动态颜色
                val drawable = binding.roundLayout.background as? RoundButtonDrawable
                drawable?.setColor(
                    ColorStateList.valueOf(
                        ResourceUtils.getColor(
                            CommonUiR.color.color_app_main
                        )
                    )
                )
                binding.roundLayout.background = drawable
                // When not subscribed, the button label shows the number of subscribers instead of
                // a fixed string.
                binding.extraText.text = statusInfo.numSubscribed.toString()
                binding.extraText.setTextColor(
                    ResourceUtils.getColor(
                        R.color.white
                    )
                )
                binding.extraText.setDirectionalDrawable(
                    ResourceUtils.getDrawable(
                        PartyR.drawable.party_not_subscribe
                    )
                )
            }
            // A countdown appears only while leftSeconds is positive; otherwise the icon and
            // countdown text are hidden.
            if (statusInfo.leftSeconds > DEFAULT_STATE) {
                binding.iconView.visibility = VISIBLE

                val countDownDuration: Long = statusInfo.leftSeconds * 1000
                val targetTime: Long = statusInfo.configInfo.activityStartupTime * 1000

                // Tiers by milliseconds left, each rounded up. For example, leftSeconds 90 gives
                // 90000 ms, below one hour, so ceil(1.5) shows 2 minutes. leftSeconds 5400 gives
                // 5400000 ms, below one day, so ceil(1.5) shows 2 hours. At one day or more, the
                // absolute start time is shown.
                val countDownDes = when {
                    countDownDuration <= 0 -> ""
                    countDownDuration < 60 * 60 * 1000 -> { // Less than 1 hour
                        val minutesLeft = ceil(countDownDuration.toFloat() / (60 * 1000)).toInt()
                        val minutesText =
                            ResourceUtils.getString(R.string.common_minutes, minutesLeft)
                        ResourceUtils.getString(PartyR.string.party_activity_start_later, minutesText)
                    }
                    countDownDuration < 24 * 60 * 60 * 1000 -> { // Less than 1 day
                        val hoursLeft = ceil(countDownDuration.toFloat() / (60 * 60 * 1000)).toInt()
                        val hoursText = ResourceUtils.getString(R.string.common_hours, hoursLeft)
                        ResourceUtils.getString(PartyR.string.party_activity_start_later, hoursText)
                    }
                    else -> { // More than 1 day
                        // Uses activityStartupTime converted to milliseconds, not the remaining
                        // duration, so this tier shows a date and time instead of a relative
                        // delay.
                        val formattedDate: String = formatDateMinute(targetTime)
                        ResourceUtils.getString(
                            PartyR.string.party_activity_start_at,
                            formattedDate
                        )
                    }
                }
                ViewVisibilityUtils.show(binding.countText)
                binding.countText.text = countDownDes
            } else {
                binding.iconView.visibility = GONE
                ViewVisibilityUtils.hide(binding.countText)
            }
            ViewVisibilityUtils.hide(binding.hotPersonsLayout)
        } else if (statusInfo.activityStatus == PartyActivityStatus.Auditing.status || statusInfo.activityStatus == PartyActivityStatus.Refused.status) {
            ViewVisibilityUtils.show(binding.tagText)
            ViewVisibilityUtils.show(binding.headerLayout)
            ViewVisibilityUtils.hide(binding.hotPersonsLayout)
            ViewVisibilityUtils.hide(binding.iconView)
            ViewVisibilityUtils.hide(binding.roundLayout)
            ViewVisibilityUtils.hide(binding.countText)
            ViewVisibilityUtils.hide(binding.extraText)
            if (statusInfo.activityStatus == PartyActivityStatus.Auditing.status) {
                binding.tagText.text = ResourceUtils.getString(
                    PartyR.string.party_under_review
                )
                binding.tagText.setBackgroundResource(PartyR.drawable.party_under_review_bg)
            } else {
                // 审核拒绝
                binding.tagText.text = ResourceUtils.getString(
                    PartyR.string.party_audit_not_passed
                )
                binding.tagText.setBackgroundResource(PartyR.drawable.party_audit_no_pass_bg)
            }
        } else {
            // Any other status value hides all the status sections.
            ViewVisibilityUtils.hide(binding.tagText)
            ViewVisibilityUtils.hide(binding.hotPersonsLayout)
            ViewVisibilityUtils.hide(binding.iconView)
            ViewVisibilityUtils.hide(binding.roundLayout)
            ViewVisibilityUtils.hide(binding.countText)
            ViewVisibilityUtils.hide(binding.extraText)
            ViewVisibilityUtils.hide(binding.headerLayout)
        }
    }

    /**
     * Its initializer runs before the init block, so it is true once construction finishes.
     */
    var bound = false

    init {
        bound = true
        // Each listener gets this view, not a fixed status, so it can read whatever statusInfo
        // holds when the click happens.
        binding.extraText.setOnClickListener(PartyStatusClickListener(this))
        binding.avatarView.setOnClickListener(CreatorProfileClickListener(this))
        // The root listener covers taps that neither extraText nor avatarView handles.
        binding.root.setOnClickListener(PartyDetailClickListener(this))
    }
}
