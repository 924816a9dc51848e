/*
 * Shows the result of a red packet grab: who sent it, how many shares and coins were taken, the
 * current user's own share, and a list of grab records followed by one closing summary row.
 * loadData asks redPacketViewModel for the records of one packet. Each successful grabRecordDetail
 * result replaces redPacketInfo and grabRecords, then redraws the sender header, the counts and
 * the list. redPacketInfo, grabRecords and myGrabRecord are shared between the initial setup and
 * that observer. So the header and own-share views are drawn once from the values passed in, and
 * again after the fetch.
 */
package com.lanlatix.weparty.game.redpacket

import redpacket.adapter.RedPacketBottomAdapter
import redpacket.adapter.RedPacketReceiveAdapter
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import app.common.base.Result2
import app.common.base.lazyNone
import databinding.ActivityRedPacketGrabResultBinding
import app.redpacket.data.RedPacketGrabEvent
import app.redpacket.data.RoomRedPacketEvent
import resource.ResourceUtils as StringResources
import statusbar.StatusBarHelper
import toast.ToastUtils as ToastHelper

class RedPacketGrabResultActivity : BaseActivity() {

    private val binding by viewBinding(ActivityRedPacketGrabResultBinding::inflate)

    companion object {
        private const val DEFAULT_INT = 0
    }

    @JvmField
    var sessionId: Long = 0

    @JvmField
    var redPacketId: String? = null

    @JvmField
    var redPacketInfo: RedPacketInfo? = null

    private val redPacketViewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }

    private var grabRecords: List<RedPacketGrabRecord>? = null
    /**
     * Public and kept once set, because updateMyGrabRecord only searches grabRecords while this is
     * still null.
     */
    var myGrabRecord: RedPacketGrabRecord? = null
    private var isFullyGrabbed = false  // 是否被抢完
    /**
     * Starts true and is only rewritten when a fetch result arrives.
     */
    private var isNotGrabbed = true    // 是否未抢

    private val listAdapter by lazyNone {
        MultiTypeAdapter(null)
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun observeViewModel() {
        redPacketViewModel.grabRecordDetail.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    redPacketInfo = result.data.first
                    grabRecords = result.data.second
                    bindSenderInfo()
                    redPacketInfo?.let { info ->
                        binding.tvGrabDetail.text = StringResources.getString(R.string.game_grab_desc, info.grabbedNum, info.maxGrabNum, info.coinGrabbedValue, info.coinValue)
                        // Both flags need maxGrabNum above zero, so a packet with a zero max
                        // counts as neither. For example, max 5 with 5 grabbed is fully grabbed,
                        // while max 5 with 0 grabbed is not grabbed and hides the top spacer.
                        isFullyGrabbed = info.maxGrabNum > 0 && info.grabbedNum == info.maxGrabNum
                        isNotGrabbed = info.maxGrabNum > 0 && info.grabbedNum == 0
                        binding.viewTopSpace.isVisible = !isNotGrabbed
                    }
                    redPacketInfo?.let { info ->
                        val sender = info.sender
                        // The list holds one RedPacketGrabEvent per record, in received order,
                        // then a single RoomRedPacketEvent last; the whole list is replaced on
                        // every result.
                        val items = mutableListOf<Any>()
                        grabRecords?.forEach { items.add(RedPacketGrabEvent(it)) }
                        items.add(RoomRedPacketEvent(sender, isFullyGrabbed))
                        listAdapter.items = items
                        listAdapter.notifyDataSetChanged()
                    }
                    updateMyGrabRecord()
                }
                is Result2.Failed -> ToastHelper.showError(result)
            }
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.transparent(this)
        setContentView(binding.root)

        // The status bar is made transparent above, so the back area is pushed down by the status
        // bar height plus 12dp to sit below it.
        val lp = binding.backClickArea.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = StatusBarHelper.getStatusBarHeight(this) + ScreenUtil.dpToPx(12f)
        binding.backClickArea.layoutParams = lp

        binding.ivArrow.setOnClickListener { finish() }

        // Maps each item class to the adapter that draws it; the observer's list items rely on
        // these two classes being registered.
        listAdapter.register(RedPacketGrabEvent::class.java, RedPacketReceiveAdapter())
        listAdapter.register(RoomRedPacketEvent::class.java, RedPacketBottomAdapter())

        binding.rvRecord.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this@RedPacketGrabResultActivity)
        }
        binding.ivSenderAvatar.setOnClickListener {
            // Only acts when the packet has a sender, and the screen finishes before the profile
            // click is dispatched.
            redPacketInfo?.sender?.let {
                finish()
                SenderProfileClickListener(this).onClick(null)
            }
        }

        // 顶部背景从上方滑入，200ms
        val translationY = ScreenUtil.dpToPx(120f)
        binding.ivTopBg.translationY = -translationY.toFloat()
        binding.ivTopBg.isVisible = true
        binding.ivTopBg.animate()
            .translationY(0f)
            .setDuration(200)
            .start()

        // Draws the header and own share from whatever was present before the fetch; the observer
        // repeats both with fetched data.
        bindSenderInfo()

        updateMyGrabRecord()
    }

    override fun onDestroy() {
        // Stops the header slide animation so it does not keep running on this view after
        // destruction.
        binding.ivTopBg.animate().cancel()
        super.onDestroy()
    }

    override fun loadData() {
        // An explicit redPacketId takes precedence, otherwise the id inside redPacketInfo is used;
        // with neither present nothing is fetched.
        if (redPacketId != null) {
            redPacketViewModel.getRedPacketGrabRecords(sessionId, redPacketId!!)
        } else {
            redPacketInfo?.redPacketId?.let {
                redPacketViewModel.getRedPacketGrabRecords(sessionId, it)
            }
        }
    }

    private fun updateMyGrabRecord() {
        if (myGrabRecord == null) {
            // Matches the record whose grabUid equals the current user's uid; with no match, the
            // count and coin icon stay hidden.
            myGrabRecord = grabRecords?.find { it.grabUid == ProfileModule.getSelfUid() }
        }
        if (myGrabRecord == null) {
            binding.tvGrabNum.isVisible = false
            binding.ivGrabCoin.isVisible = false
        } else {
            binding.tvGrabNum.isVisible = true
            binding.ivGrabCoin.isVisible = true
            // Shows empty text if grabCoin is null.
            binding.tvGrabNum.text = myGrabRecord?.grabCoin ?: ""
        }
    }

    private fun bindSenderInfo() {
        // Does nothing while redPacketInfo is null, leaving the header as the layout defines it.
        redPacketInfo?.let { info ->
            binding.ivSenderAvatar.setImageUrl(info.senderAvatar)
            binding.tvRedPacketFrom.text = StringResources.getString(R.string.game_red_packet_from, info.senderName)
        }
    }

}
