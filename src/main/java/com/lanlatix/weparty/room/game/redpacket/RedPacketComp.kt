/*
 * Manages a room's red packet queue and its on-screen entry. Lists arrive from the pulled
 * roomRedPacketQueue result or from queueObserver, and they replace the contents of
 * redPacketQueue. The head of that queue is shown through a grab dialog and, once the dialog is
 * dismissed for that same packet, through an animated entry view. currentRedPacket acts as a lock,
 * so showNextRedPacket does nothing until clearCurRedPacket resets it, and autoDismissTask clears
 * and advances after seven seconds. Grab notifications are turned into chat messages.
 */
package com.lanlatix.weparty.room.game.redpacket

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelLazy
import app.chat.message.GrabRedPacketMsgContent
import app.chat.message.Message2
import app.common.base.Result2
import app.common.base.lazyNone
import applog.Logger
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.IDynamicView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.opensource.svgaplayer.WenextSvgaView
import java.util.LinkedList

class RedPacketComp(
    lifecycleOwner: LifecycleOwner,
    private val dynamicLayers: DynamicLayers<*, *>
) :
    BaseRoomComp(lifecycleOwner) {
    /**
     * Created lazily on first access; onViewAdded starts it GONE, and it becomes visible only when
     * grabDialogDismiss matches the head packet.
     */
    private val redPacketViewLazy = lazyNone {
        RedPacketEntryView(
            this,
            dynamicLayers,
            R.id.id_chat_room_red_packet_view
        )
    }
    internal val redPacketView get() = redPacketViewLazy.value

    /** 红包  */
    private val redPacketViewModelLazy = lazyNone { GameModule.getGameConfig(host) }
    private val redPacketViewModel get() = redPacketViewModelLazy.value

    /** 本轮是否已收过通知，若收过，就忽略第一次拉取红包时的返回  */
    internal var receivedNotify = false
    /**
     * The head is the packet being shown: showNextRedPacket peeks it and clearCurRedPacket polls
     * it, so head and currentRedPacket stay paired.
     */
    internal val redPacketQueue = LinkedList<RedPacketInfo>()

    /** 当前红包  */
    private var currentRedPacket: RedPacketInfo? = null

    /**
     * Uses the fragment's ViewModelStore when a fragment exists, otherwise the activity's;
     * activity!! throws if neither is present.
     */
    private val chatMessageViewModelLazy =
        ViewModelLazy(
            ChatMessageViewModel::class,
            { (fragment ?: activity!!).viewModelStore },
            { RoomViewModelFactory() }
        )

    override fun onImmediateLoad() {
        val familyId = RoomModule.getOwnerId() ?: return
        // Reset before pulling, so the coming pull result is applied unless receivedNotify turns
        // true before it arrives.
        receivedNotify = false
        redPacketViewModel?.pullRoomRedPacketQueue(familyId)
    }

    override fun onCreate() {
        super.onCreate()
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                val view = redPacketView.viewRef.get()
                // The animation is cancelled only for an attached view; a missing view or one not
                // attached is left alone.
                if (view?.isAttachedToWindow == true) {
                    redPacketView.view {
                        it.animate().cancel()
                    }
                }
            }
        })
    }

    internal fun clearCurRedPacket() {
        Logger.debug(
            "tag_red_packet_comp",
            "clearCurRedPacket, curRedPacketId:${currentRedPacket?.redPacketId}"
        )
        currentRedPacket = null
        // Clearing currentRedPacket here is what lets the next showNextRedPacket call proceed.
        GameModule.onRedPacketReceived(null)

        if (redPacketQueue.isNotEmpty()) {
            redPacketQueue.poll()
        }

        // dismiss
        (fragmentManager.findFragmentByTag("GrabRedPacket") as? BaseDialogFragment)?.dismissAllowingStateLoss()

        // hide entry
        val v = redPacketView.viewRef.get()
        // Only a visible entry is faded out. It shrinks to zero over 200 ms (1000 / 5) and is then
        // removed from the dynamic layers.
        if (v != null && v.visibility == View.VISIBLE) {
            redPacketView.view {
                it.animate().alpha(0f).scaleX(0f).scaleY(0f)
                    .setDuration(DateUtils.SECOND_IN_MILLIS / 5)
                    .withEndAction {
                        redPacketView.remove()
                    }.start()
            }
        }
    }

    /** 展示下一个红包  */
    internal fun showNextRedPacket() {
        // A packet already on screen blocks the next one until clearCurRedPacket runs.
        if (currentRedPacket != null) {
            return
        }

        // The queue is peeked, not polled, so the packet stays at the head for the
        // grabDialogDismiss and onRedPacketQueueUpdate comparisons. An empty queue leaves
        // currentRedPacket null, and popupGrabDialog then returns at once.
        val packetInfo = redPacketQueue.peek()
        packetInfo?.let { GameModule.onRedPacketReceived(it) }
        currentRedPacket = packetInfo

        // 弹出红包
        popupGrabDialog(packetInfo, true)

        // The timer is only armed for a real packet: 7 × 1000 = 7000 ms.
        if (currentRedPacket != null) {
            // 如果7s后未点击打开，则直接关闭
            postToUiThreadDelayed(autoDismissTask, 7 * DateUtils.SECOND_IN_MILLIS)
        }
    }

    /**
     * Kept as a single instance so removeFromUiThread can cancel exactly this posted task.
     */
    private val autoDismissTask = Runnable {
        // 隐藏红包
        clearCurRedPacket()

        // 展示下一个
        showNextRedPacket()
    }

    override fun onInitData() {
        redPacketViewModel?.redPacketList?.observeForever(queueObserver)
        redPacketViewModel?.grabDialogDismiss?.observe(viewLifecycleOwner) {
            val curRedPacket = redPacketQueue.peek()
            Logger.debug(
                "tag_red_packet_comp",
                "grabDialogDismiss, redPacketId: ${it.first}}, redPacketId:${curRedPacket?.redPacketId}"
            )
            // A dismiss for any id other than the head's is ignored, so an outdated dialog cannot
            // reveal the entry.
            if (curRedPacket?.redPacketId != it.first) {
                return@observe
            }

            // show entry
            redPacketView.view { v ->
                if (v.visibility == View.VISIBLE) {
                    return@view
                }

                v.alpha = 0f
                v.scaleX = 0f
                v.scaleY = 0f
                v.visibility = View.VISIBLE
                v.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(DateUtils.SECOND_IN_MILLIS / 5).start()
            }

            // isMeOpen is true only for the Opened result; any other dismiss result sets it false.
            curRedPacket.isMeOpen = it.second == GrabDialogDismissResult.Opened
        }

        // 监听拉取到的红包列表
        redPacketViewModel?.roomRedPacketQueue?.observe(viewLifecycleOwner) {
            // Once a notified list has been applied, the pull result is dropped so it cannot
            // overwrite the newer queue.
            if (receivedNotify) {
                Logger.info("tag_red_packet_comp", "had received notify when pull return")
                return@observe
            }

            if (it is Result2.Success) {
                val data = it.data
                onRedPacketQueueUpdate(data)
            }
        }

        // 监听红包领取结果
        redPacketViewModel?.notification?.observe(viewLifecycleOwner) {
            // The sender, grabber and both users' info from the notification are wrapped into a
            // GRAB_RED_PACKET_RESULT chat message.
            val extra = GrabRedPacketMsgContent(
                senderUid = it.newRecord.redPacketSender,
                grabUid = it.newRecord.grabUid,
                graberUserInfo = it.graberUserInfo,
                senderUserInfo = it.packetSenderUserInfo
            )
            val message = Message2(MessageType.GRAB_RED_PACKET_RESULT)
            message.content = extra
            chatMessageViewModelLazy.value.addMessages(listOf(message))
        }
    }

    /**
     * Registered with observeForever in onInitData, so it has to be removed by hand in onDestroy.
     */
    private val queueObserver = RedPacketListObserver(this)

    /** 队列有更新  */
    internal fun onRedPacketQueueUpdate(data: List<RedPacketInfo>) {
        val ids = data.map { it.redPacketId }
        Logger.debug("tag_red_packet_comp", "onRedPacketQueueUpdate, ids: $ids")

        // 当包含同一个id的红包时,不中断
        val curRedPacket = redPacketQueue.peek()
        val firstRedPacket = data.getOrNull(0)
        // Example: with head id 5, new data [5, 6] only swaps the queue contents and leaves the
        // dialog and timer running. New data [6], or an empty list, takes the else branch.
        if (firstRedPacket != null && curRedPacket?.redPacketId == firstRedPacket.redPacketId) {
            redPacketQueue.clear()
            redPacketQueue.addAll(data)
        } else {
            // The pending timer is cancelled first; otherwise it would later clear whichever
            // packet is shown next.
            removeFromUiThread(autoDismissTask)
            // clearCurRedPacket polls the old head, but the queue is cleared right after, so only
            // its dialog and entry cleanup matter here.
            clearCurRedPacket()

            redPacketQueue.clear()
            redPacketQueue.addAll(data)

            // With empty data this shows nothing and leaves currentRedPacket null.
            showNextRedPacket()
        }
    }

    internal fun popupGrabDialog(packetInfo: RedPacketInfo?, autoDismiss: Boolean) {
        if (packetInfo == null) {
            return
        }

        Logger.debug(
            "tag_red_packet_comp",
            "popupGrabDialog, redPacketId:${packetInfo.redPacketId}"
        )

        // If the router returns no dialog, the popup is skipped silently. The tag "GrabRedPacket"
        // is the same one clearCurRedPacket looks up to dismiss it.
        val fragment = Router.getService("/game/grab_red_packet") as BaseDialogFragment? ?: return
        val args = Bundle().apply {
            putParcelable("extra_red_packet_info", packetInfo)
            putBoolean("extra_auto_dismiss", autoDismiss)
            // Falls back to 0L when RoomModule has no owner id.
            putLong("extra_room_id", RoomModule.getOwnerId() ?: 0L)
        }
        fragment.arguments = args
        fragment.show(fragmentManager, "GrabRedPacket")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands GameModule whatever packet is current at teardown, which may be null.
        GameModule.onRedPacketReceived(currentRedPacket)

        removeFromUiThread(autoDismissTask)
        redPacketViewModel?.redPacketList?.removeObserver(queueObserver)
    }

    internal class RedPacketEntryView(
        private val comp: RedPacketComp,
        layers: DynamicLayers<*, *>,
        @IdRes id: Int
    ) : IDynamicView<WenextSvgaView>(layers, id) {
        /**
         * The entry starts hidden, and its click listener receives this comp.
         */
        override fun onViewAdded(v: WenextSvgaView) {
            v.visibility = View.GONE
            v.setAsset("red_packet_receive_entry_bg.svga")

            v.setOnClickListener(RedPacketEntryClickListener(comp))
        }
    }
}
