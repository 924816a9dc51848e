/*
 * Shows family reward records in a vertical list inside a centered dialog. initViews links the
 * list to an adapter that draws each FamilyRewardRecord with FamilyRewardMyBinder. loadData asks
 * the view model for rewards (argument 2) and fills the list with the detail list when the result
 * succeeds. resetWindowAttributes sets the window size.
 */
package com.lanlatix.weparty.family.help.reward

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.base.Result2
import app.common.base.lazyNone
import family.rank.adapters.FamilyRewardMyBinder
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.DialogFamilyRewardBinding
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import family.factory.FamilyViewModelFactory
import app.family.model.FamilyRewardRecord

class FamilyRewardDialog : BaseDialogFragment(R.layout.dialog_family_reward) {
    private val binding by viewBinding { DialogFamilyRewardBinding.bind(it) }
    /**
     * Created lazily and shared: initViews attaches it to the list and loadData submits records to
     * it.
     */
    private val rewardAdapterDetail: MultiTypeListAdapter<FamilyRewardRecord> by lazyNone {
        MultiTypeListAdapter()
    }


    private val viewModel by viewModels<FamilyRankTreeViewModel> { FamilyViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.recyclerViewReward.apply {
            layoutManager =
                LinearLayoutManager(binding.recyclerViewReward.context, LinearLayoutManager.VERTICAL, false)

            adapter = rewardAdapterDetail
            rewardAdapterDetail.register(
                FamilyRewardRecord::class.java,
                FamilyRewardMyBinder()
            )
        }
        binding.ivRuleCancel.setOnClickListener {
            // The dialog can still close even after its state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The fragment itself is passed as the lifecycle owner for this observation.
        viewModel.getFamilyReward(2).observe(this
        ) {
            // Results other than success are ignored, so the list keeps its earlier contents.
            when (it) {
                is Result2.Success -> {
                    rewardAdapterDetail.submitList(it.data.detailList)
                }
                else -> {}
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        val scrW = ScreenUtil.getScreenWidth()
        val scrH = ScreenUtil.getScreenHeight()
        // Width is 350dp, capped at 98% of the screen width. For example, at density 3 on a
        // 720px-wide screen, 1050px is over 705px, so the width becomes 705.
        var width = ScreenUtil.dpToPx(350)
        var width2 = (scrW * 0.98f).toInt()
        if (width > width2) {
            width = width2
        }
        // Height is 400dp, capped in the same way at 65% of the screen height.
        var ih = ScreenUtil.dpToPx(400)
        var ih2 = (scrH * 0.65f).toInt()
        if (ih > ih2) ih = ih2
        window.setLayout(width, ih)
        // A color of 0 is transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(ColorDrawable(0))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }

}
