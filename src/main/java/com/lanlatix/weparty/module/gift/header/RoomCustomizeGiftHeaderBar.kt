/*
 * Shows the custom gift status in a room header: a type icon, a status text, a setting/postpone
 * button and an edit button. Callers push state through updateCustomGift, which stores the config
 * and gift and sets the text and visibility. These come from the gift type, the user's level and
 * the gift status. updateActionButton sets the setting button's label and the postponed flag. The
 * two click listeners read the stored fields when tapped, so they act on whatever the last update
 * left.
 */
package com.lanlatix.weparty.module.gift.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanlatix.weparty.databinding.GiftLayoutCustomGiftHeaderBarBinding
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class RoomCustomizeGiftHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: GiftLayoutCustomGiftHeaderBarBinding

    /**
     * Null until updateCustomGift runs, so both listeners ignore taps before then.
     */
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null
    /**
     * Written only when updateActionButton shows the button. Hiding it leaves the previous value.
     */
    var postponed: Boolean = false

    init {
        // The layout is inflated without attaching, then added as a child. binding.root is
        // therefore this child, and hiding it leaves the bar itself in place.
        val view = LayoutInflater.from(context).inflate(com.lanlatix.weparty.R.layout.gift_layout_custom_gift_header_bar, this, false)
        addView(view)
        binding = GiftLayoutCustomGiftHeaderBarBinding.bind(view)

        binding.btnSetting.setOnClickListener(PostponeButtonClickListener(this))
        binding.btnEdit.setOnClickListener(EditButtonClickListener(this))
    }

    fun updateCustomGift(type: CustomGiftType, gift: GiftInfo?, config: CustomGiftConfig) {
        this.customGiftConfig = config
        this.customGiftInfo = gift
        val icon = when (type) {
            CustomGiftType.Normal -> com.lanlatix.weparty.R.drawable.gift_customize_gift_left_ic
            CustomGiftType.CP -> com.lanlatix.weparty.R.drawable.gift_cp_custom_gift_ic
        }
        binding.ivLeft.setImageDrawable(ResourceUtils.getDrawable(icon))
        // A Normal gift not yet created is still shown, as an offer. A missing profile counts as
        // level 0. With a required level of 10, a level 10 user sees only the setting button,
        // while a level 9 user gets the limit text and no operations.
        if (type == CustomGiftType.Normal && gift == null) {
            binding.root.isVisible = true
            val userLevel = ProfileModule.getSelfInfo()?.level ?: 0
            if (userLevel >= config.userLevel) {
                binding.tvContent.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_custom_gift_can_custom)
                binding.clOperation.isVisible = true
                binding.btnEdit.isVisible = false
                // postponed becomes false, so the setting tap opens the custom gift page.
                updateActionButton(true, false)
                return
            } else {
                binding.tvContent.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_custom_gift_limit, config.userLevel)
                binding.clOperation.isGone = true
                return
            }
        }
        // Only a CP type with no gift reaches this point, and its content is hidden.
        if (gift == null) {
            binding.root.isGone = true
            return
        }

        binding.root.isVisible = true
        val tag = when (type) {
            CustomGiftType.CP -> ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_custom_gift_type_cp)
            CustomGiftType.Normal -> ""
        }
        // The raw status is matched against the enum. An unmatched status yields null and falls to
        // the else branch.
        when (GiftStatus.values().find { it.status == gift.status }) {
            GiftStatus.APPROVED -> {
                // days counts the time left until expireTime. At 0 or below, the expired text is
                // used and editing is hidden.
                val days = DateTimeUtils.toDaysCeil(gift.expireTime - System.currentTimeMillis())
                val text = if (days <= 0) {
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_type_custom_gift_expired, tag)
                } else {
                    ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_type_custom_gift_expire_time, tag, days)
                }
                binding.tvContent.text = text
                // CP gifts are never editable here. Normal gifts are editable only while
                // unexpired.
                if (type == CustomGiftType.CP || days <= 0) {
                    binding.btnEdit.hide()
                } else {
                    binding.btnEdit.show()
                }
                binding.clOperation.isVisible = true
                // An approved gift turns the setting button into a postpone button.
                updateActionButton(true, true)
            }

            GiftStatus.APPROVAL_REJECT -> {
                binding.tvContent.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_type_custom_gift_approve_reject, tag)
                binding.clOperation.isVisible = true
                binding.btnEdit.isVisible = true
                // A rejected gift can be edited, but the setting button is hidden.
                updateActionButton(false, false)
            }

            GiftStatus.OFFLINE -> {
                binding.tvContent.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_type_custom_gift_approving, tag)
                binding.clOperation.isVisible = false
            }

            else -> {
                // For unknown statuses the content stays visible, but the text is cleared and the
                // operations are hidden.
                binding.clOperation.isGone = true
                binding.tvContent.text = ""
            }
        }
    }

    /**
     * With show false, only the button is hidden. postponed and the label stay unchanged.
     */
    fun updateActionButton(show: Boolean, postponed: Boolean) {
        if (!show) {
            binding.btnSetting.isGone = true
            return
        }
        this.postponed = postponed
        binding.btnSetting.isVisible = true
        if (postponed) {
            binding.btnSetting.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.gift_postpone)
        } else {
            binding.btnSetting.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.room_set)
        }
    }
}
