/*
 * Renders a chat row for a message whose content is BrileLioStatusContent, and holds a
 * once-a-second text updater for that row. onBindViewHolder stores the bound message on the
 * holder. For a PartnerLeaveData status it hides the timer text and fills the message text with
 * the leaving member's name, fetched through the RoomMemberDataListener. AttackTimerRunnable
 * reposts itself while its view stays attached and its condition returns true. Recycling or
 * detaching a row drops the runnable's view and condition and removes its pending post.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import databinding.ItemMessageGuardTreasureStatusBinding
import game.AttackPrepareData
import game.PartnerLeaveData
import app.chat.message.BrileLioStatusContent
import app.chat.message.Message2
import resource.ResourceUtils as StringResources
import app.ui.visibility.gone
import java.lang.ref.WeakReference

class BrileLioStatusMessageViewBinder(val memberInfoLister: RoomMemberDataListener) : ItemViewBinder<Message2, BrileLioStatusMessageViewBinder.ViewHolder>(){
    /**
     * Holds its view weakly so a pending post does not keep a removed row alive. The loop ends by
     * not reposting when the view is gone or detached, or when the condition is null or false.
     */
    class AttackTimerRunnable : Runnable {
        var viewRef: WeakReference<View>? = null
        var condition: (() -> Boolean)? = null
        override fun run() {
            val vifo = viewRef?.get() ?: return
            if (!vifo.isAttachedToWindow) return
            val canRun = condition?.invoke() ?: false
            if (canRun) {
                // Removing before posting keeps at most one pending copy on the view's queue, even
                // if run is also called directly.
                vifo.removeCallbacks(this)
                vifo.postDelayed(this, 1_000L)
            }
        }
    }

    inner class ViewHolder(binding: ItemMessageGuardTreasureStatusBinding) : BindingViewHolder<ItemMessageGuardTreasureStatusBinding>(binding) {
        var message: Message2? = null
        /**
         * One runnable per holder, reused across binds; its fields are reset rather than the
         * object being replaced.
         */
        val attackTimer = AttackTimerRunnable()

        fun cancelAttackTimer() {
            attackTimer.viewRef = null
            attackTimer.condition = null
            binding.tvAttackTimer.removeCallbacks(attackTimer)
            val content = message?.content as? BrileLioStatusContent ?: return
            val status = content.status
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, item: Message2) {
        holder.message = item
        with(holder.binding) {
            val content = holder.message?.content as? BrileLioStatusContent
            val status = content?.status
            when (status) {
                is PartnerLeaveData -> {
                    tvAttackTimer.gone()
                    // The lookup may answer later, so the identity check against holder.message
                    // skips the update if the holder has been rebound to another message in the
                    // meantime.
                    memberInfoLister.getMemberInfo(status.leaveUid) { userInfo ->
                        if (holder.message === item) msg.text = userInfo?.name
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.cancelAttackTimer()
    }

    /**
     * Unlike recycling, this leaves holder.message set and only stops the timer.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val runnable = holder.attackTimer
        runnable.viewRef = null
        runnable.condition = null
        holder.binding.tvAttackTimer.removeCallbacks(runnable)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMessageGuardTreasureStatusBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class BrileLioTimerTextFunction(
        val holder: ViewHolder,
        val content: BrileLioStatusContent,
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            // Throws ClassCastException when the status is any other type.
            content.status as AttackPrepareData
            // Fills the title with whole seconds since the epoch, e.g. 12_345 ms gives "12";
            // returning true keeps the runnable reposting every second.
            holder.binding.tvAttackTimer.text = StringResources.getString(
                R.string.club_guard_treasure_attack_prepare_timer_title,
                "${System.currentTimeMillis() / 1000}"
            )
            return true
        }

    }

}
