/*
 * Shows the result of grabbing a treasure packet: a summary line of grab counts and values, the
 * user's own reward or a finished notice, and the list of everyone's grab records. loadData needs
 * packetId to be set first, and it does nothing while packetId is null. It reuses the manager's
 * last grab result when that result is for the same packet, and otherwise observes a request made
 * through the activity-scoped view model. Both paths end in updateWithGrabRes. That method runs
 * updateGrabbedDesc first because updateGrabbedDesc sets isGrabComplete, which the branch right
 * after it reads.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.setSpanSafely as applySpan
import com.lanlatix.frame.ext.highlightAll
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.databinding.DialogGrabTreasureGiftResultBinding
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.module.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import recycler.decoration.EdgeSpacingDecoration
import resource.ResourceUtils
import app.ui.visibility.applyVerticalGradient
import app.ui.visibility.hide
import app.ui.visibility.show

class GrabTreasureGiftResultDialog : BaseDialogFragment(R.layout.dialog_grab_treasure_gift_result) {

    private val binding: DialogGrabTreasureGiftResultBinding by viewBinding(DialogGrabTreasureGiftResultBinding::bind)

    /**
     * Created lazily and gets its binder in initViews, which must happen before any list is
     * submitted in updateWithGrabRes.
     */
    private val listAdapter by fastLazy {
        MultiTypeListAdapter<PackageGrabRecord>()
    }

    // 是否已经完成领取了
    private var isGrabComplete = false

    override fun getCanceledOnTouchOutside() = false

    /**
     * Owned by the activity, so this dialog gets the same view model instance as anything else in
     * that activity.
     */
    private val treasureGiftViewModel: TreasureGiftViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { DefaultTreasureGiftViewModel() })

    /**
     * Read once in loadData, so it has to be assigned before loadData runs.
     */
    var packetId: String? = null

    override fun initViews() {
        super.initViews()
        binding.titleTv.applyVerticalGradient(listOf(
            ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFF6C9),
            ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFD18A1E)),
            listOf(0f, 1f))
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        listAdapter.register(PackageGrabRecord::class.java, GrabRecordItemBinder())
        binding.grabListRv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(1)))
        }
    }

    override fun loadData() {
        super.loadData()
        val packetId = this.packetId ?: return
        // A cached grab response of this packet is used first, so the network request is made only
        // when none is cached.
        val cachedResponse = getTreasureGiftManager().getLastGrabResult()?.takeIf { it.packetInfo?.packetId == packetId }
        if (cachedResponse != null) {
            updateWithGrabRes(cachedResponse.packetInfo, cachedResponse.grabRecord)
        } else {
            // 为空则从后台获取
            treasureGiftViewModel.getPacketGrabRecord(packetId).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    updateWithGrabRes(result.data.packetInfo, result.data.grabRecord)
                } else if (result is Result2.Failed) {

                }
            }
        }

    }

    /**
     * Compared with each record's grabUid to find the current user's own record.
     */
    private val selfUid by fastLazy { ProfileModule.getSelfUid() }

    private fun updateWithGrabRes(packetInfo: TreasurePackageInfo?, list: List<PackageGrabRecord>?) {
        //更新已领取描述
        updateGrabbedDesc(packetInfo)
        // 取得自身领取的结果
        val selfRecord = list?.find { it.grabUid == selfUid }
        // Elvis binds tighter than ==, so a missing record counts as value 0. For example, no own
        // record on a packet grabbed 5 of 5 shows the finished text, while the same case at 3 of 5
        // shows the reward panel.
        if (selfRecord?.grabbedValue ?: 0 == 0 && isGrabComplete) {
            //完全领取了，显示领取完成
            binding.myRewardCl.hide()
            binding.grabFinishTv.show()
        } else {
            binding.grabFinishTv.hide()
            binding.myRewardCl.show()
            // With no own record, the reward count and image are left as they already are.
            if (selfRecord != null) {
                // 有自身领取记录，更新数量和奖励图
                binding.rewardValueTv.text = "x${selfRecord.grabbedValue}"
                binding.rewardIv.setImageUrl(packetInfo?.rewardImageUrl)
            }
        }
        // Each record gets the packet's reward image URL, or an empty string when packetInfo or
        // its URL is null.
        list?.forEach {
            it.rewardImageUrl = packetInfo?.rewardImageUrl ?: ""
        }
        // A null list submits an empty list, which clears any rows shown before.
        listAdapter.submitList(list ?: emptyList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width with wrapped height, on a transparent background, so only the layout's own
        // shapes are drawn.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.let { wlp ->
            wlp.gravity = Gravity.CENTER
            wlp.dimAmount = 0.7f
            window.attributes = wlp
        }
    }

    private fun updateGrabbedDesc(packetInfo: TreasurePackageInfo?) {
        if (packetInfo == null) return
        // Complete only when maxGrabNum is positive and reached: 5/5 gives true, while 0/0 and 4/5
        // give false.
        isGrabComplete = packetInfo.maxGrabNum > 0 && packetInfo.grabbedNum == packetInfo.maxGrabNum
        // Format arguments in order are grabbedNum, maxGrabNum, grabbedValue and value.
        val msg = ResourceUtils.getString(R.string.gift_treasure_received, packetInfo.grabbedNum, packetInfo.maxGrabNum,
            packetInfo.grabbedValue, packetInfo.value)
        val spanText = SpannableStringBuilder(msg)
        spanText.highlightAll(
            ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)),
            packetInfo.grabbedNum.toString())
        // Matches grabbedValue followed by a slash. With grabbedValue 30 and value 100, "30/" is
        // found, and only the first such match is used.
        val fullValueResult = "${packetInfo.grabbedValue}/".toRegex().find(spanText,0)
        val start = fullValueResult?.range?.first ?: -1
        if (start != -1){
            // The span ends at start plus the digit count of grabbedValue, so for "30/" it covers
            // "30" but not the slash.
            spanText.applySpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_FFFFDC7B)),
                start, start + packetInfo.grabbedValue.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.receiveDetailTv.text = spanText
    }

}
