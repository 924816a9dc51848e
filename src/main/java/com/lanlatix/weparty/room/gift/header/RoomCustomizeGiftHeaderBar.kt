/*
 * Shows one custom-gift slot as a header row with an icon for the slot type, a status message, and
 * an operation area holding edit and setting buttons. bindGift stores the config and gift. It then
 * picks the text and the visible controls from the slot type, the current user's level and the
 * gift's status code. bindGift calls updateActionButton to toggle the setting button and its
 * label. Every branch of bindGift sets the root's visibility, so one bar can be bound again for
 * another slot.
 */
package com.lanlatix.weparty.room.gift.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.TimeUtil
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.LayoutCustomGiftHeaderBarBinding
import resource.ResourceUtils

class RoomCustomizeGiftHeaderBar : ConstraintLayout {

    /**
     * Chains to the three-argument constructor with DEFAULT_FLAG as defStyleAttr, so XML inflation
     * runs the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_FLAG)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching, then added by hand, so the returned view is
        // the layout itself and can be passed to bind.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_gift_header_bar, this, false)
        addView(root)
        binding = LayoutCustomGiftHeaderBarBinding.bind(root)
        binding.btnSetting.setOnClickListener {
        }
        binding.btnEdit.setOnClickListener {
        }
    }

    val binding: LayoutCustomGiftHeaderBarBinding

    /**
     * Last values given to bindGift; the gift is null for an empty slot.
     */
    var customGiftConfig: CustomGiftConfig? = null
    var customGiftInfo: GiftInfo? = null

    /**
     * Set only when the setting button is shown; hiding it leaves the previous value.
     */
    private var isPostponed: Boolean = false

    /**
     * An empty Normal slot gets a level gate or an invitation to customise. An empty CP slot hides
     * the bar, and a present gift gets a message by status. Example: level 3 against userLevel 5
     * shows the limit text with 5, while level 5 passes.
     */
    fun bindGift(
        customGiftType: CustomGiftType,
        giftInfo: GiftInfo?,
        giftConfig: CustomGiftConfig
    ) {
        customGiftConfig = giftConfig
        customGiftInfo = giftInfo
        val image = when (customGiftType) {
            CustomGiftType.Normal -> R.drawable.room_customize_gift_left_ic
            CustomGiftType.CP -> R.drawable.room_cp_custom_gift_ic
        }
        binding.ivLeft.setImageDrawable(ResourceUtils.getDrawable(image))
        // An empty Normal slot shows its message, so the root is made visible again after a CP
        // slot with no gift hid it.
        if (customGiftType == CustomGiftType.Normal && giftInfo == null) {
            binding.root.visibility = View.VISIBLE
            val profile = ProfileModule.currentUserInfo()
            // A missing profile counts as level 0.
            if ((profile?.level ?: 0) < giftConfig.userLevel) {
                binding.tvContent.text = ResourceUtils.getString(R.string.room_custom_gift_limit, giftConfig.userLevel)
                binding.clOperation.visibility = View.GONE
            } else {
                binding.tvContent.text = ResourceUtils.getString(R.string.room_custom_gift_can_custom)
                binding.clOperation.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                updateActionButton(true, false)
            }
            return
        } else if (giftInfo == null) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        // Normal slots pass an empty name into the status strings, and CP slots pass the CP label.
        val name = when (customGiftType) {
            CustomGiftType.Normal -> ""
            CustomGiftType.CP -> ResourceUtils.getString(R.string.room_custom_gift_type_cp)
        }
        // The first GiftStatus whose code equals the gift's status is used; no match gives null,
        // which falls to the else branch.
        val giftState = GiftStatus.values()
            .firstOrNull { giftStatus -> giftInfo.status == giftStatus.status }
        when (giftState) {
            GiftStatus.OFFLINE -> {
                binding.tvContent.text =
                    ResourceUtils.getString(R.string.room_type_custom_gift_approving, name)
                binding.clOperation.visibility = View.GONE
            }
            GiftStatus.APPROVED -> {
                // The expiry minus the current time in milliseconds goes to TimeUtil; a result at
                // or below zero counts as expired.
                val remainingTime = TimeUtil.remainingSeconds(
                    giftInfo.expireTime - System.currentTimeMillis()
                )
                if (remainingTime <= 0) {
                    binding.btnEdit.visibility = View.GONE
                    binding.tvContent.text =
                        ResourceUtils.getString(R.string.room_type_custom_gift_expired, name)
                } else {
                    binding.btnEdit.visibility = View.VISIBLE
                    binding.tvContent.text =
                        ResourceUtils.getString(R.string.room_type_custom_gift_expire_time, name, remainingTime)
                }
                binding.clOperation.visibility = View.VISIBLE
                // Both expired and running approved gifts show the setting button with the
                // postpone label.
                updateActionButton(true, true)
            }
            GiftStatus.APPROVAL_REJECT -> {
                binding.tvContent.text =
                    ResourceUtils.getString(R.string.room_type_custom_gift_approve_reject, name)
                binding.clOperation.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.VISIBLE
                updateActionButton(false, false)
            }
            else -> {
                binding.clOperation.visibility = View.GONE
                binding.tvContent.text = ""
            }
        }
    }

    /**
     * When showAction is false, only the setting button is hidden, and neither the label nor
     * isPostponed changes.
     */
    fun updateActionButton(showAction: Boolean, isPostponed: Boolean) {
        if (showAction.not()) {
            binding.btnSetting.visibility = View.GONE
            return
        }
        binding.btnSetting.visibility = View.VISIBLE
        this.isPostponed = isPostponed
        binding.btnSetting.text = if (isPostponed) {
            ResourceUtils.getString(R.string.room_postpone)
        } else {
            ResourceUtils.getString(R.string.room_set)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
