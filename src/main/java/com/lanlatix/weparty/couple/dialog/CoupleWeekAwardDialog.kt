/*
 * Shows a centered dialog listing weekly couple rewards in a one-column list. initViews attaches
 * the adapter and layout manager to the RecyclerView and registers WeeklyRewardAdapter for
 * CoupleRewardInfoData rows. loadData observes the view model's reward info and submits one row
 * per detail entry. resetWindowAttributes gives the window a fixed width, a transparent background
 * and a dimmed backdrop. onCreate runs Router.inject so that packageInfo is filled from the
 * fragment arguments.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.Result2
import app.common.base.lazyNone as fastLazy
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleFriendGridItemDecoration
import com.lanlatix.weparty.couple.adapter.WeeklyRewardAdapter
import com.lanlatix.weparty.couple.data.CoupleRewardInfoData
import com.lanlatix.weparty.couple.data.DiffableItem
import com.lanlatix.weparty.couple.databinding.DialogCoupleWeekAwardBinding
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import common.DiffableItemCallback

class CoupleWeekAwardDialog: BaseDialogFragment(R.layout.dialog_couple_week_award) {

    private val binding: DialogCoupleWeekAwardBinding by viewBinding { DialogCoupleWeekAwardBinding.bind(it) }
    var packageInfo: UserPackageInfo?= null
    override val fgTag = "SendPackageGoodDialog"

    /**
     * Rows not registered on this adapter fall to DiffableItemCallback; reward rows get
     * WeeklyRewardAdapter in initViews.
     */
    private val listAdapter by fastLazy { MultiTypeListAdapter<DiffableItem>(DiffableItemCallback()) }

    /**
     * A span count of 1 puts one item on each row, laid out vertically and not reversed.
     */
    private val gridLayoutManager by fastLazy {
        GridLayoutManager(
            context,
            1,
            RecyclerView.VERTICAL,
            false,
        )
    }
    override fun initViews() {
        super.initViews()
        binding.rv.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            addItemDecoration(CoupleFriendGridItemDecoration())
            // With no item animator, each submitted list is redrawn without change animations.
            itemAnimator = null
            // Every CoupleRewardInfoData row submitted in loadData is bound by this
            // WeeklyRewardAdapter.
            listAdapter.register(CoupleRewardInfoData::class.java, WeeklyRewardAdapter().apply { rowCounter = 1 })
        }

        binding.ivBack.setOnClickListener {
            dismiss()
        }
    }

    private val coupleViewModel by viewModels<CoupleViewModel> { CoupleViewModelFactory() }
    override fun loadData() {
        super.loadData()
        // The dialog is the lifecycle owner, so updates stop when it is destroyed; a Failed result
        // leaves the current list unchanged.
        coupleViewModel.getCommonActivityRewardInfo().observe(this) {
            when (it) {
                is Result2.Success -> {
                    // If the inner data is null, nothing is submitted and any earlier rows stay on
                    // screen.
                    val data = it.data.data ?: return@observe
                    val item = mutableListOf<DiffableItem>()
                    // A null detailList adds no rows, so an empty list is submitted and any
                    // previous rows are cleared.
                    data.detailList?.forEach {
                        item.add(CoupleRewardInfoData(it))
                    }
                    listAdapter.submitList(item)
                }
                is Result2.Failed -> {}
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // The width is fixed at 303 dp converted to pixels, and the height follows the
            // content.
            setLayout(ScreenUtil.dpToPx(303f), WindowManager.LayoutParams.WRAP_CONTENT)
            // A transparent window background means only the layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams =
                attributes.apply {
                    gravity = Gravity.CENTER
                    dimAmount = 0.7f
                }
            // Assigning attributes back to the window applies the center gravity and the 0.7 dim.
            attributes = layoutParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This sets packageInfo from the arguments through CoupleWeekAwardDialog_IBinder.
        Router.inject(this)
    }
}
