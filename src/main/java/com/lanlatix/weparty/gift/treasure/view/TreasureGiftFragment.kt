/*
 * Shows a room's treasure gift packets one at a time. The queue comes from a one-off pull in
 * loadData or from pushed list updates, and the head of the queue becomes the packet on screen.
 * Each shown packet runs an intro animation and then a looping video effect. It stays tappable for
 * 20 seconds and is then cleared so the next queued packet appears. A tap asks the view model to
 * grab the packet and may show a result dialog found through the Router. curPacket, packetQueue
 * and the flags are shared by all steps, and clearCurPacket and showNextPacket call each other.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import applog.Logger
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.databinding.FragmentTreasureGiftBinding
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.module.gift.data.TreasureGiftRewardType
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.network.data.ServerCode
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import resource.string
import app.common.base.Result2
import toast.handleResult as toastError
import app.ui.visibility.gone
import app.ui.visibility.hide
import app.ui.visibility.show
import java.io.File
import java.util.LinkedList

class TreasureGiftFragment : BaseFragment(R.layout.fragment_treasure_gift) {
    companion object {
        /**
         * How long a shown packet stays before clearCurPacketRunnable removes it: 20 * 1000 ms, or
         * 20 seconds, scheduled in showPacketPanel.
         */
        const val ONE_PACKET_REMAIN_TIME_MILLIS = 20 * 1000L
    }
    private val binding by viewBinding(FragmentTreasureGiftBinding::bind)

    /**
     * Scoped to the activity, so this fragment shares the view model with other fragments of the
     * same activity; the factory only runs when no instance exists yet.
     */
    private val treasureGiftViewModel by viewModels<TreasureGiftViewModel>({ requireActivity() }) {
        DefaultTreasureGiftViewModel()
    }

    /**
     * Set from the head of packetQueue by showNextPacket; clearCurPacket later polls that head off
     * the queue.
     */
    private var curPacket: TreasurePackageInfo? = null
    private var packetQueue = LinkedList<TreasurePackageInfo>()

    /**
     * Blocks repeat taps while a grab request is in flight; it is cleared on every emission of the
     * grab result.
     */
    private var isGrabbing = false
    /**
     * Re-entry guard for showNextPacket; it is reset before clearCurPacket is called from inside
     * it so that the nested call can run.
     */
    private var isShowingNext = false
    /**
     * Set once a pushed list arrives; a pull result that returns after that is dropped as older
     * data. loadData resets it.
     */
    private var hasReceivedNotify = false

    override fun initViews() {
        super.initViews()
        // Loops the effect video until stopPlay is called in clearCurPacket or when the view is
        // destroyed.
        binding.packetEffectView.setLoop(Int.MAX_VALUE)
        updatePackageLayout(null)
        // Nothing can be grabbed until showPacketPanel makes the panel clickable.
        binding.packetCl.isClickable = false
        binding.packetCl.setOnClickListener {
            showGrabbingFinger(false)
            grabPacket()
        }
    }

    override fun loadData() {
        super.loadData()
        hasReceivedNotify = false
        // Only a Success result updates the queue; other states leave the current display as it
        // is.
        treasureGiftViewModel.pullRoomPacketQueue().observe(viewLifecycleOwner, Observer {
            if (hasReceivedNotify) {
                Logger.e("tag_gift_treasure", "had received notify when pull return", null)
                return@Observer
            }

            when (it) {
                is Result2.Success -> {
                    Logger.i("tag_gift_treasure", "pullRoomPacketQueue: ids:${it.data.map { it.packetId }}", null)
                    onPacketQueueUpdate(it.data)
                }
                else -> {}
            }
        })
    }

    /**
     * Ends the current packet: cancels its timeout and animations, hides the panel, drops the
     * queue head and shows whatever is next. On an empty queue it only hides the panel, which
     * onPacketQueueUpdate relies on after clearing the queue.
     */
    private fun clearCurPacket() {
        Logger.i("tag_gift_treasure", "clearCurPacket, curPacketId:${curPacket?.packetId}", null)
        // Cancels the 20-second timeout so it cannot later clear the next packet early.
        removeClearCurPacketRunnable()
        curPacket = null
        binding.packetEffectView.stopPlay()
        binding.lightIv.animate().cancel()
        binding.packetCl.animate().cancel()
        updatePackageLayout(null)
        showGrabbingFinger(false)
        // Removes the packet that was just shown; poll returns null on an empty queue rather than
        // throwing.
        packetQueue.poll()
        showNextPacket()
    }

    /**
     * Captures the packet before the request, so the reply handler can tell whether the screen has
     * moved on to another packet.
     */
    private fun grabPacket() {
        val packet = curPacket ?: return
        if (isGrabbing) {
            return
        }
        isGrabbing = true
        treasureGiftViewModel.grabPacket(packet.packetId).observe(viewLifecycleOwner) { result ->
            isGrabbing = false
            when (result) {
                is Result2.Success -> {
                    // The timeout or a queue update may already have replaced the packet, so only
                    // clear when the reply is for the one still shown.
                    if (curPacket?.packetId == packet.packetId) {
                        clearCurPacket()
                    }
                    val fragment = Router.getService("/gift/grab_treasure_gift_result") as BaseDialogFragment?
                    if (fragment != null) {
                        fragment.arguments = Bundle().apply {
                            putString("extra_packet_id", packet.packetId)
                        }
                        fragment.show(parentFragmentManager)
                    }
                }
                is Result2.Failed -> {
                    // All shares taken: the result dialog is still shown for this packet id, and
                    // the packet stays on screen until its timeout.
                    if (result.error.serverCode == ServerCode.RED_PACKET_GRAB_COMPLETE.code) {
                        val fragment = Router.getService("/gift/grab_treasure_gift_result") as BaseDialogFragment?
                        if (fragment != null) {
                            fragment.arguments = Bundle().apply {
                                putString("extra_packet_id", packet.packetId)
                            }
                            fragment.show(parentFragmentManager)
                        }
                    } else {
                        result.toastError()
                        // Already grabbed: after the error toast, the current packet is dismissed.
                        if (result.error.serverCode == ServerCode.RED_PACKET_HAS_GRABBED.code) {
                            clearCurPacket()
                        }
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * Posted in showPacketPanel with ONE_PACKET_REMAIN_TIME_MILLIS. The trailing showNextPacket
     * returns at once if clearCurPacket has already put up a new packet.
     */
    private val clearCurPacketRunnable = Runnable {
        clearCurPacket()
        showNextPacket()
    }

    /**
     * Replaces the queue with the server's list, and only a change of head restarts the display.
     * With queue [A, B] and list [A, C], the queue becomes [A, C] and A keeps showing. With list
     * [C] or an empty list, A is cleared and then C or nothing is shown.
     */
    private fun onPacketQueueUpdate(list: List<TreasurePackageInfo>) {
        Logger.i(
            "tag_gift_treasure",
            "onPacketQueueUpdate, ids: ${list.map { it.packetId }}, curPacketId:${curPacket?.packetId}",
            null
        )
        val topPacket = packetQueue.peek()
        val newTopPacket = list.getOrNull(0)
        if (newTopPacket == null || topPacket?.packetId != newTopPacket.packetId) {
            // Emptying the queue first makes clearCurPacket's poll a no-op and its showNextPacket
            // find nothing, so the new list's head is shown fresh below.
            packetQueue.clear()
            clearCurPacket()
            packetQueue.addAll(list)
            showNextPacket()
        } else {
            packetQueue.clear()
            packetQueue.addAll(list)
        }
    }

    /**
     * If a video is still running, this installs a listener whose onVideoDestroy calls this method
     * again and then stops the running one. The new file therefore starts only after the old
     * player has shut down.
     */
    private fun playPacketVapVideo(videoPath: String) {
        // A callback from onVideoDestroy may arrive after the view is gone.
        if (!isViewBindingValid()) return
        binding.packetEffectView.show()
        if (binding.packetEffectView.isRunning().not()) {
            binding.packetEffectView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {
                    // the animated effect now covers the static packet image
                    runOnUiThread { binding.packetEffectStaticView.hide() }
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoComplete() {}

                override fun onVideoDestroy() {
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {}
            })
            binding.packetEffectView.startPlay(File(videoPath))
        } else {
            binding.packetEffectView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {}

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoComplete() {}

                override fun onVideoDestroy() {
                    // restart with the new video once the running one has stopped
                    runOnUiThread { playPacketVapVideo(videoPath) }
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    Logger.e("tag_gift_treasure", "play error, errorType:$errorType, errorMsg:$errorMsg", null)
                }
            })
            // Triggers onVideoDestroy of the listener above, which restarts playback with
            // videoPath.
            binding.packetEffectView.stopPlay()
        }
    }

    private fun removeClearCurPacketRunnable() {
        removeFromUiThread(clearCurPacketRunnable)
    }

    private fun showGrabbingFinger(show: Boolean) {
        if (show) {
            binding.grabFingerIv.show()
            binding.grabFingerIv.startAnimation()
        } else {
            binding.grabFingerIv.hide()
            binding.grabFingerIv.stopAnimation(clear = false)
        }
    }

    /**
     * Puts the queue head on screen unless a packet is already showing. A head whose id is in the
     * manager's cached packets is skipped through clearCurPacket, which polls it and calls back
     * here, so several cached ids in a row are passed one after another.
     */
    private fun showNextPacket() {
        if (isShowingNext) {
            return
        }
        isShowingNext = true
        if (curPacket != null) {
            // 如果还没消失
            isShowingNext = false
            return
        }
        curPacket = packetQueue.peek()
        if (curPacket != null && getTreasureGiftManager().getCachedPackets().contains(curPacket!!.packetId)) {
            isShowingNext = false
            clearCurPacket()
            return
        }
        updatePackageLayout(curPacket)
        isShowingNext = false
    }

    /**
     * Plays the effect only if the same packet is still shown when the file path arrives; a
     * failure or a null path leaves the static image in place.
     */
    private fun showPacketEffect() {
        val curRedpack = curPacket ?: return

        treasureGiftViewModel.getPacketEffectPath(curRedpack.rewardDynamicUrl).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                if (curPacket?.packetId == curRedpack.packetId) {
                    val path = it.data.use()
                    if (path != null) {
                        playPacketVapVideo(path)
                    }
                }
            } else if (it is Result2.Failed) {
                // do nothing
            }
        }
    }

    /**
     * Starts showing curPacket: arms the timeout, publishes the packet to packetQueueLiveData,
     * enables taps and runs the intro.
     */
    private fun showPacketPanel() {
        Logger.i("tag_gift_treasure", "showPacketPanel,packetId:${curPacket?.packetId}", null)

        val packet = curPacket ?: return
        // Each packet stays at most 20 seconds unless a grab or a queue change clears it earlier.
        postToUiThreadDelayed(clearCurPacketRunnable, ONE_PACKET_REMAIN_TIME_MILLIS)
        BaseViewModel.setLiveValue(treasureGiftViewModel.packetQueueLiveData, packet, isPost = false)
        binding.packetCl.isClickable = true

        binding.lightIv.alpha = 0f
        binding.lightIv.show()
        binding.lightIv.rotation = 0f

        // The light fades in while turning to 15 degrees in 150 ms, then turns to 180 degrees over
        // 2 s and hides. The packet intro starts when the first step ends.
        binding.lightIv.animate()
            .alpha(1f)
            .rotation(15f)
            .setDuration(150)
            .withEndAction {
                binding.lightIv.animate()
                    .rotation(180f)
                    .setDuration(2000)
                    .withEndAction {
                        binding.lightIv.hide()
                    }
                    .start()

                // The packet starts at a tenth of its size and alpha, grows to 1.2 with alpha 0.5
                // in 400 ms, then settles to 1 in another 400 ms. Only then is the video effect
                // loaded, about 950 ms after the light starts.
                binding.packetCl.apply {
                    scaleX = .1f
                    scaleY = .1f
                    alpha = .1f
                    show()
                }
                showStaticPacket(packet.rewardLevel)
                showGrabbingFinger(true)
                binding.senderAvatar.setImageUrl(packet.senderAvatar)
                binding.treasureTitleTv.text = R.string.gift_someones_gift_treasure.string(packet.senderNick)

                binding.rewardTypeIv.setImageUrl(packet.rewardImageUrl)
                // Unknown reward type codes fall to the else branch and give an empty reward name.
                val type = TreasureGiftRewardType.values().firstOrNull { it.type == packet.rewardType }
                val value = when (type) {
                    TreasureGiftRewardType.Coin -> com.lanlatix.weparty.R.string.common_coin.string()
                    TreasureGiftRewardType.EXP -> com.lanlatix.weparty.R.string.common_exp.string()
                    else -> ""
                }
                binding.rewardName.text = com.lanlatix.weparty.R.string.common_some_reward.string(value)

                binding.packetCl.animate()
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .alpha(.5f)
                    .setDuration(400)
                    .withEndAction {
                        binding.packetCl.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .setDuration(400)
                            .withEndAction {
                                showPacketEffect()
                            }
                            .start()
                    }
                    .start()
            }
            .start()

    }

    /**
     * Levels 1 and 2 have their own drawables; any other value, including 0, uses the third.
     */
    private fun showStaticPacket(packetType: Int) {
        binding.packetEffectStaticView.show()
        val resId = when (packetType) {
            1 -> R.drawable.gift_packet_1
            2 -> R.drawable.gift_packet_2
            else -> R.drawable.gift_packet_3
        }
        binding.packetEffectStaticView.setImageResource(resId)
    }

    /**
     * A null packet hides the light and the panel and disables taps; a non-null packet starts the
     * full panel intro.
     */
    private fun updatePackageLayout(packet: TreasurePackageInfo?) {
        if (packet == null) {
            binding.lightIv.hide()
            binding.packetCl.gone()
            binding.packetCl.isClickable = false
        } else {
            showPacketPanel()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Pushed lists take priority over the pulled one; setting hasReceivedNotify makes a late
        // pull result be ignored.
        treasureGiftViewModel.packetListLiveData.observe(viewLifecycleOwner, Observer {
            hasReceivedNotify = true
            onPacketQueueUpdate(it)
        })
    }

    /**
     * Also cancels the timeout when the fragment itself is destroyed, not only its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeClearCurPacketRunnable()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads with hasReceivedNotify reset, so a new pull result can again update the queue.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view goes away, the animations, the video and the timeout are stopped so that
        // no callback touches the released binding.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                binding.grabFingerIv.stopAnimation(clear = false)
                binding.lightIv.animate().cancel()
                binding.packetCl.animate().cancel()
                // The listener is removed before stopPlay so that a restart listener from
                // playPacketVapVideo cannot start a new video on a destroyed view.
                binding.packetEffectView.setAnimListener(null)
                binding.packetEffectView.stopPlay()
                removeClearCurPacketRunnable()
            }
        })
    }
}
