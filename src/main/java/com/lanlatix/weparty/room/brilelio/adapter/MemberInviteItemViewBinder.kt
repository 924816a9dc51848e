/*
 * Fills invite-list rows with a room member's avatar, name, gender, online status, couple and
 * friend badges, and an invite button that has a ten-minute cooldown. The binder creates view
 * holders and passes bind, attach and detach events to them. Each holder draws the member, or a
 * placeholder while it asks the listener for missing member info, and sets up the button from the
 * item's lastInviteTime. During the cooldown, a PeriodicRefresher posted on the invite button
 * redraws the countdown once per second until the cooldown ends or the view goes away.
 */
package com.lanlatix.weparty.room.brilelio.adapter

import databinding.MemberInviteItemBinding
import viplevel.VipLevelUtils
import toast.ToastUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.TimeFormatUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.profile.data.Gender
import com.lanlatix.weparty.room.R as RoomR
import com.lanlatix.weparty.room.data.RoomMember
import com.lanlatix.weparty.room.brilelio.BrileLioCallback
import com.lanlatix.weparty.room.brilelio.viewmodel.MemberInviteItem
import java.lang.ref.WeakReference
import kotlin.math.max
import app.ui.visibility.hide
import app.ui.visibility.show

class MemberInviteItemViewBinder(
    val listener: BrileLioCallback,
) : ItemViewBinder<MemberInviteItem, MemberInviteItemViewBinder.ViewHolder>() {

    /**
     * Restarts the refresher on every attach, even after the cooldown has ended; the first tick
     * then redraws the button, returns false and stops the loop.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startRefresh()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = MemberInviteItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MemberInviteItem) {
        holder.bind(item)
    }

    /**
     * Cancels pending ticks so a detached row stops updating its button.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopRefresh()
    }

    inner class ViewHolder(binding: MemberInviteItemBinding) : BindingViewHolder<MemberInviteItemBinding>(binding) {
        /**
         * Holds the currently bound item; click and refresh lambdas read it when they run, so they
         * follow rebinds.
         */
        private var item: MemberInviteItem? = null
        /**
         * Each holder keeps one refresher and reuses it across binds.
         */
        private var refresher = PeriodicRefresher()

        init {
            // Set once per holder; a click does nothing while the bound item has no member.
            binding.ivAvatar.setOnClickListener {
                item?.member?.let { listener.onMemberClick(it) }
            }
        }

        /**
         * A null member gets the default avatar, an empty name and the female icon; the status and
         * badges below come from the item whatever the member is.
         */
        private fun renderMember(member: RoomMember?) {
            if (member == null) {
                binding.ivAvatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                binding.tvName.text = ""
                binding.ivGender.setImageResource(R.drawable.common_gender_female_pink_16_ic)
            } else {
                binding.ivAvatar.setImageUrl(member.avatarUrl)
                binding.tvName.text = member.name

                val vipLevel = member.vipLevel
                VipLevelUtils.setVipLevel(vipLevel, binding.tvName)
                binding.ivGender.setImageResource(if (member.sex == Gender.FEMALE.gender) R.drawable.common_gender_female_pink_16_ic else R.drawable.common_gender_male_blue_16_ic)
            }

            // 在线状态显示
            if (item?.coupleInfo?.isActive() == true) {
                binding.statusView.setBackgroundResource(RoomR.drawable.guard_treasure_invite_member_online_ic)
                // Only this method sets isEnabled; updateInviteButton runs after it and replaces
                // the background, so the two calls must stay in this order.
                binding.inviteButton.isEnabled = true
                binding.inviteButton.setBackgroundResource(R.drawable.guard_treasure_invite_enable_btn)
            } else {
                binding.statusView.setBackgroundResource(RoomR.drawable.guard_treasure_invite_member_offline_ic)
                binding.inviteButton.isEnabled = false
                binding.inviteButton.setBackgroundResource(R.drawable.guard_treasure_invite_disable_btn)
            }

            // couple type
            if (item?.coupleTypes?.contains(CoupleType.Couple) == true) {
                binding.clCouple.show()
            } else {
                binding.clCouple.hide()
            }
            if (item?.coupleTypes?.contains(CoupleType.Friend) == true) {
                binding.clFriend.show()
            } else {
                binding.clFriend.hide()
            }
        }

        private fun isInviteCooldownOver(): Boolean {
            val current = System.currentTimeMillis()
            // With no item, the last invite time counts as 0, so the cooldown is over; an invite
            // sent 240000 ms ago gives 240000 < 600000, so it is not over.
            return current - (item?.lastInviteTime ?: 0) >= 10 * 60 * 1000L
        }

        private fun updateInviteButton(member: RoomMember?) {
            val currentItem = item
            // Shows the disabled look and removes the click handler, whatever the cooldown.
            if (member == null || currentItem == null || !currentItem.coupleInfo.isActive()) {
                binding.inviteButton.setBackgroundResource(R.drawable.guard_treasure_invite_disable_btn)
                binding.inviteButton.text = ResourceUtils.getString(RoomR.string.guard_treasure_invite)
                binding.inviteButton.setOnClickListener(null)
                return
            }

            val currentTs = System.currentTimeMillis()
            if (currentTs - currentItem.lastInviteTime >= 10 * 60 * 1000L) {
                binding.inviteButton.setBackgroundResource(R.drawable.guard_treasure_invite_enable_btn)
                binding.inviteButton.text = ResourceUtils.getString(RoomR.string.guard_treasure_invite)
                binding.inviteButton.setOnClickListener {
                    listener.onInviteClick(member)
                }
            } else {
                binding.inviteButton.setBackgroundResource(R.drawable.guard_treasure_invite_disable_btn)
                // Shows the time left as 600000 minus the elapsed time; 240000 ms elapsed shows
                // 360000 ms.
                binding.inviteButton.text = TimeFormatUtils.formatMillis(max(0L, 10 * 60 * 1000L - (currentTs - currentItem.lastInviteTime)))
                binding.inviteButton.setOnClickListener {
                    ToastUtils.showToast(RoomR.string.toast_guard_treasure_invite_interval_limit)
                }
            }
        }

        fun bind(data: MemberInviteItem) {
            item = data

            val member = data.member
            // Only a member marked isFull is drawn at once; otherwise a placeholder is shown and
            // the info is fetched by uid, using 0 when there is no member.
            if (member != null && member.isFull) {
                renderMember(member)
                updateInviteButton(member)
            } else {
                renderMember(null)
                updateInviteButton(null)
                val uid = member?.uid ?: 0L
                listener.getMemberInfo(uid) { fetched ->
                    if ((item?.member?.uid ?: 0L) == uid) {
                        renderMember(fetched)
                        // The button is built from the member captured at bind time, not from the
                        // fetched one.
                        updateInviteButton(member)
                    }
                }
            }

            // Starts the per-second loop only while the cooldown is running.
            if (!isInviteCooldownOver()) {
                startRefresh()
            } else {
                stopRefresh()
            }
        }

        fun startRefresh() {
            // Clears the previous view and condition first, so only one posted refresher exists
            // for this holder.
            stopRefresh()
            refresher.setViewRef(WeakReference(binding.inviteButton))
            // Each tick redraws the button and returns whether another tick is needed.
            refresher.setCondition {
                updateInviteButton(item?.member)
                !isInviteCooldownOver()
            }
            binding.inviteButton.removeCallbacks(refresher)
            binding.inviteButton.postDelayed(refresher, 1000L)
        }

        fun stopRefresh() {
            refresher.setViewRef(null)
            refresher.setCondition(null)
            binding.inviteButton.removeCallbacks(refresher)
        }
    }

    /**
     * Runs its condition each second on a weakly held view and posts itself again while the
     * condition returns true.
     */
    class PeriodicRefresher : Runnable {
        private var condition: (() -> Boolean)? = null
        private var viewRef: WeakReference<View>? = null

        fun setCondition(cond: (() -> Boolean)?) {
            condition = cond
        }

        fun setViewRef(ref: WeakReference<View>?) {
            viewRef = ref
        }

        override fun run() {
            // Stops without error once the view is collected or detached; a null condition counts
            // as false.
            val view = viewRef?.get() ?: return
            if (!view.isAttachedToWindow) return

            val needContinue = condition?.invoke() ?: false
            if (needContinue) {
                // Removes itself before posting again, so at most one copy is queued on the view.
                view.removeCallbacks(this)
                view.postDelayed(this, 1000L) // 每秒执行一次
            }
        }
    }
}
