/*
 * Binds one invitable member row per InviteMemberData, showing avatar, name, gender icon, online
 * dot, couple and friend badges, and an invite button. The button is locked for 600000 ms (ten
 * minutes) after item.lastInviteTime. While locked, it shows the remaining time, which a
 * CountdownRunnable posted on the button refreshes once a second. onBindViewHolder stores the item
 * on the holder before bindInviteButton reads it. The attach and detach callbacks start and stop
 * the ticking, so it runs only while the row is on screen.
 */
package brilelio.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.brilelio.BrileLioInviteMemberDialog
import com.lanlatix.weparty.room.brilelio.viewmodel.InviteMemberData
import com.lanlatix.weparty.room.databinding.ItemGuardTreasureInviteMemberBinding
import java.lang.ref.WeakReference
import kotlin.math.max
import resource.ResourceUtils as ResourceStrings
import app.ui.visibility.gone
import app.ui.visibility.visible

class InviteMemberAdapter(
    val dialog: BrileLioInviteMemberDialog
) : ItemViewBinder<InviteMemberData, InviteMemberAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val binding = ItemGuardTreasureInviteMemberBinding.inflate(inflater, parent, false)
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, item: InviteMemberData) {
        val info = item.userInfo
        // Must be set before bindInviteButton and before any countdown tick, because both read
        // holder.item rather than the argument.
        holder.item = item
        holder.binding.run {
            // With no user, a placeholder avatar, a blank name and the female icon are shown, and
            // bindInviteButton then gives the button its disabled background and no listener.
            if (info == null) {
                ivAvatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
                tvName.setNormalText("")
                ivSex.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic)
            } else {
                ivAvatar.setImageUrl(info.url)
                tvName.setUser(info)
                ivSex.setImageResource(
                    if (info.gender == Gender.FEMALE.gender) com.lanlatix.frame.commonui.R.drawable.common_gender_female_pink_16_ic
                    else com.lanlatix.frame.commonui.R.drawable.common_gender_male_blue_16_ic
                )
            }
            // The online dot and enabled state follow only cpFriendInfo.online, and a null
            // cpFriendInfo counts as offline. The background set here is overwritten by
            // bindInviteButton, which also applies the cooldown.
            if (item.cpFriendInfo?.online == true) {
                vOnline.setBackgroundResource(R.drawable.guard_treasure_invite_member_online_ic)
                btnInvite.isEnabled = true
                btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
            } else {
                vOnline.setBackgroundResource(R.drawable.guard_treasure_invite_member_offline_ic)
                btnInvite.isEnabled = false
                btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
            }
        }
        // The badges are independent: cpTypes holding both Couple and Friend shows both badges,
        // and null cpTypes hides both.
        if(item.cpTypes?.contains(CoupleType.Couple) == true) {
            holder.binding.clCouple.visible()
        } else {
            holder.binding.clCouple.gone()
        }
        if(item.cpTypes?.contains(CoupleType.Friend) == true) {
            holder.binding.clFriend.visible()
        } else {
            holder.binding.clFriend.gone()
        }
        // setup invite button
        holder.bindInviteButton(info)
        val now = System.currentTimeMillis()
        // Example: an invite sent 3 minutes ago gives 180000 ms elapsed, which is under 600000, so
        // the countdown starts. At 10 minutes or more, any pending tick is cancelled.
        if (now - item.lastInviteTime >= 600000L) {
            holder.stopCountdown()
        } else {
            holder.startCountdown()
        }
    }

    /**
     * Restarts ticking whenever the row reappears. If the cooldown is already over, the first tick
     * rebinds the button and the condition returns false, which ends the chain.
     */
    override fun onViewAttachedToWindow(holder: MemberViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startCountdown()
    }

    /**
     * Stops ticking off screen so no callbacks stay queued on a detached row.
     */
    override fun onViewDetachedFromWindow(holder: MemberViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopCountdown()
    }

    inner class MemberViewHolder(binding: ItemGuardTreasureInviteMemberBinding): BindingViewHolder<ItemGuardTreasureInviteMemberBinding>(binding) {
        var item: InviteMemberData? = null
        /**
         * One runnable per holder is reused across binds, so removeCallbacks can find and remove
         * the pending instance.
         */
        private val countdown = CountdownRunnable()
        init {
            // Set once, it reads the holder's current item at click time, so it follows rebinding.
            // It does nothing when the item or its user is null.
            binding.ivAvatar.setOnClickListener {
                item?.userInfo?.let {
                    dialog.onMemberClick(it)
                }
            }
        }

        fun stopCountdown() {
            // Clearing the fields makes any tick that still runs return without reposting.
            countdown.viewRef = null
            countdown.repostCondition = null
            binding.btnInvite.removeCallbacks(countdown)
        }

        fun bindInviteButton(info: UserInfo?) {
            val itemRef = item
            // The button is disabled with no listener when there is no user, no bound item, or the
            // friend is not online.
            if (info == null || itemRef == null || itemRef.cpFriendInfo?.online != true) {
                binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                binding.btnInvite.text = ResourceStrings.getString(R.string.guard_treasure_invite)
                binding.btnInvite.setOnClickListener(null)
            } else {
                val now = System.currentTimeMillis()
                // At exactly 600000 ms elapsed, the invite is allowed again.
                if (now - itemRef.lastInviteTime >= 600000L) {
                    binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_enable_btn)
                    binding.btnInvite.text = ResourceStrings.getString(R.string.guard_treasure_invite)
                    binding.btnInvite.setOnClickListener(InviteClickListener(this@InviteMemberAdapter, info))
                } else {
                    binding.btnInvite.setBackgroundResource(com.lanlatix.weparty.R.drawable.guard_treasure_invite_disable_btn)
                    // Remaining time example: an invite 3 minutes ago gives 600000 − 180000 =
                    // 420000 ms.
                    binding.btnInvite.text = DateTimeUtils.formatDuration(max(0L, 600000L - (now - itemRef.lastInviteTime)))
                    // Replaces InviteClickListener so a tap during the cooldown does not reach
                    // onInviteClick.
                    binding.btnInvite.setOnClickListener(DisabledClickListener())
                }
            }
        }

        fun startCountdown() {
            // Cancels any earlier tick first so each holder has at most one pending post.
            stopCountdown()
            countdown.viewRef = WeakReference(binding.btnInvite)
            // Each tick redraws the button from the current item and asks for another tick only
            // while less than 600000 ms have passed. A null item counts as time 0, which ends the
            // ticking.
            countdown.repostCondition = {
                bindInviteButton(item?.userInfo)
                val now = System.currentTimeMillis()
                (now - (item?.lastInviteTime ?: 0L)) < 600000L
            }
            binding.btnInvite.removeCallbacks(countdown)
            // The first refresh comes one second after the start.
            binding.btnInvite.postDelayed(countdown, 1000)
        }

    }

    /**
     * Holds the button only through a weak reference and reposts itself every 1000 ms while
     * repostCondition returns true. startCountdown sets both fields and stopCountdown clears them.
     */
    class CountdownRunnable : Runnable {
        var viewRef: WeakReference<View>? = null
        var repostCondition: (() -> Boolean)? = null
        override fun run() {
            val view = viewRef?.get() ?: return
            // A cleared reference or a detached view ends the chain without reposting.
            if (!view.isAttachedToWindow) return
            val cond = repostCondition?.invoke() == true
            if (cond) {
                // Removing before posting keeps a single queued copy of this runnable.
                view.removeCallbacks(this)
                view.postDelayed(this, 1000)
            }
        }
    }
}
