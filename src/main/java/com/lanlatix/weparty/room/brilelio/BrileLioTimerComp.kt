/*
 * Shows the BrileLio countdown in the room: two text views give the remaining guard or room-close
 * time and a status label. onCreate observes configLive and stores each config in brileLio,
 * evening out small time jitter. refreshTimerText renders the views from that field. Between
 * onStart and onStop, TimerTickTask re-renders once per second. The RoomMemberDataListener
 * overrides are empty, and none of their callbacks are ever invoked.
 */
package com.lanlatix.weparty.room.brilelio

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.room.databinding.LayoutGuardTreasureTimerBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import com.lanlatix.weparty.module.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import ui.brilelio.BrileLioStatusText
import resource.string
import app.ui.visibility.ViewVisibilityUtils
import app.common.base.Result2
import kotlin.math.abs
import kotlin.math.max

internal class BrileLioTimerComp(lifecycleOwner: LifecycleOwner, private val binding: LayoutGuardTreasureTimerBinding) : ViewComponent(lifecycleOwner), RoomMemberDataListener {
    /**
     * May be null. In that case configLive is never observed, brileLio stays null, and each tick
     * hides both texts.
     */
    private val viewModel by lazy { BrileLioModule.getGuardState(requireActivity()) }

    /**
     * Latest config, or null to hide both texts. guardTime and roomCloseTime are seconds, while
     * receiveTime is compared with System.currentTimeMillis and is therefore milliseconds.
     */
    private var brileLio: BrileLioData? = null

    override fun onCreate() {
        super.onCreate()
        viewModel?.configLive?.observe(viewLifecycleOwner) { newBrileLio ->
            val oldBrileLio = brileLio
            // 新老数据相同，且状态相同才做处理，否则不处理
            if (newBrileLio != null && oldBrileLio != null && newBrileLio.id == oldBrileLio.id && newBrileLio.status == oldBrileLio.status) {
                when (newBrileLio.status2) {
                    BrileLioStatus.GUARDING,
                    BrileLioStatus.GUARD_FAIL -> {
                        // Reference end second = receive second + guardTime. Example: old
                        // receiveTime 1,000,000 ms with guardTime 600 gives 1600. New receiveTime
                        // 1,002,000 ms with guardTime 598 also gives 1600. The difference is 0, so
                        // the old values are kept and the countdown does not jump.
                        val oldRefTime = (oldBrileLio.receiveTime / 1000L) + oldBrileLio.guardTime
                        val newRefTime = (newBrileLio.receiveTime / 1000L) + newBrileLio.guardTime
                        // A drift under 3 s counts as the same deadline. A drift of 3 s or more
                        // takes the new values.
                        if (abs(newRefTime - oldRefTime) < 3L) {
                            // 认为没有变化，不使用新数据替换老数据
                            newBrileLio.guardTime = oldBrileLio.guardTime
                            newBrileLio.receiveTime = oldBrileLio.receiveTime
                        }
                    }
                    BrileLioStatus.GUARD_SUCCESS -> {
                        // Same evening out, but against roomCloseTime, because the success state
                        // counts down to room close.
                        val oldRefTime = (oldBrileLio.receiveTime / 1000L) + oldBrileLio.roomCloseTime
                        val newRefTime = (newBrileLio.receiveTime / 1000L) + newBrileLio.roomCloseTime
                        if (abs(newRefTime - oldRefTime) < 3L) {
                            // 认为没有变化，不使用新数据替换老数据
                            newBrileLio.roomCloseTime = oldBrileLio.roomCloseTime
                            newBrileLio.receiveTime = oldBrileLio.receiveTime
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // Stored even when old times were copied in, so id and status always follow the newest
            // config.
            brileLio = newBrileLio
            refreshTimerText()
        }
    }

    internal fun refreshTimerText() {
        val brileLio = brileLio
        if (brileLio == null) {
            ViewVisibilityUtils.goneNow(binding.secondText)
            ViewVisibilityUtils.goneNow(binding.firstText)
            return
        }
        // Milliseconds since the config arrived. Each branch subtracts this from a time in seconds
        // × 1000 to get what remains.
        val duration = System.currentTimeMillis() - brileLio.receiveTime
        val status = brileLio.status2
        when (status) {
            BrileLioStatus.GUARD_FAIL -> {
                ViewVisibilityUtils.visibleNow(binding.secondText)
                binding.secondText.text =
                    DateTimeUtils.formatDuration(max(brileLio.guardTime * 1000 - duration, 0L))
                ViewVisibilityUtils.visibleNow(binding.firstText)
                binding.firstText.text =
                    BrileLioStatusText.getStatusText(status, true)
            }
            BrileLioStatus.GUARDING -> {
                ViewVisibilityUtils.visibleNow(binding.secondText)
                binding.secondText.text =
                    DateTimeUtils.formatDuration(max(brileLio.guardTime * 1000 - duration, 0L))
                ViewVisibilityUtils.visibleNow(binding.firstText)
                binding.firstText.text = string(R.string.club_guard_treasure_guarding)
            }
            BrileLioStatus.GUARD_SUCCESS -> {
                ViewVisibilityUtils.visibleNow(binding.secondText)
                binding.secondText.text =
                    DateTimeUtils.formatDuration(max(brileLio.roomCloseTime * 1000 - duration, 0L))
                ViewVisibilityUtils.visibleNow(binding.firstText)
                binding.firstText.text =
                    string(R.string.club_guard_treasure_success_room_close_time)
            }
            else -> {
                // Any other status hides the countdown but leaves firstText visible with empty
                // text.
                ViewVisibilityUtils.goneNow(binding.secondText)
                binding.secondText.text = null
                ViewVisibilityUtils.visibleNow(binding.firstText)
                binding.firstText.text = null
            }
        }

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // First tick after 1 s. TimerTickTask reposts itself, so this starts a once-per-second
        // loop.
        postToUiThreadDelayed(timerTask, 1000L)
    }

    override fun onStop() {
        super.onStop()
        // Stops the loop so no ticks run while stopped. The next onStart starts it again.
        removeFromUiThread(timerTask)
    }

    /**
     * Created at construction, before onStart can post it. TimerTickTask reposts this same
     * instance, so removeFromUiThread finds it.
     */
    internal val timerTask = TimerTickTask(this)

    override fun onNewIntent(intent: Intent?) {
        // no need impl
    }

    /**
     * The callback is never invoked.
     */
    override fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        // no need impl
    }

    override fun getDiamonds(uid: Long): Long? {
        // No diamond count is provided here.
        return null
    }

    override fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        // no need impl
    }

    override fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
        // no need impl
    }

    override fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>?) -> Unit) {
        // no need impl
    }

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
        // no need impl
    }
}
