/*
 * Shows a bottom-aligned dialog with two tab fragments in a content frame, plus a banner that
 * routes the user into a current guarding room. The dialog view model drives the tabs: each count
 * value switches tabs, and each refreshEvent closes the dialog. loadData asks BrileLioViewModel to
 * fetch guarding info, and its LiveData shows or hides the banner. gotoGuardingRoom reads that
 * view model's guardingInfo field directly rather than the LiveData.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.viewmodel.CurrentGuardInfo
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioDialogViewModel
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import databinding.DialogGuardTreasureBinding
import resource.string as getResString
import app.ui.visibility.hide
import app.ui.visibility.show

class BrileLioDialog : BaseDialogFragment(R.layout.dialog_guard_treasure) {

    private val binding by viewBinding { DialogGuardTreasureBinding.bind(it) }
    private val dialogViewModel: BrileLioDialogViewModel by viewModels()
    private val brileLioViewModel: BrileLioViewModel by viewModels()

    /**
     * Tab index restored by initViews. Only 1 selects MyTreasureFragment; 0 and any other value
     * fall to TodayTreasureFragment.
     */
    private var currentTab: Int = 0

    /**
     * A new fragment instance is built on every call, so returning to a tab starts it fresh.
     */
    private fun getFragmentByTab(tab: Int): BaseFragment {
        return when (tab) {
            1 -> MyTreasureFragment()
            else -> TodayTreasureFragment()
        }
    }

    /**
     * The tag mapping must stay in step with getFragmentByTab, or tags will name the wrong
     * fragment.
     */
    private fun getFragmentTagByTab(tab: Int): String {
        return when (tab) {
            1 -> "MyTreasureFragment"
            else -> "TodayTreasureFragment"
        }
    }

    override fun initViews() {
        super.initViews()
        binding.tvGo.setOnClickListener {
            gotoGuardingRoom()
        }
        // Shows the last remembered tab; a later count emission may switch it again.
        switchTo(currentTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.BottomDialog)
    }

    override fun loadData() {
        super.loadData()
        brileLioViewModel.loadCurrentGuardingInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted count is used as the tab index without any range check.
        dialogViewModel.count.observe(viewLifecycleOwner) { count ->
            switchTo(count)
        }

        dialogViewModel.refreshEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        brileLioViewModel.guardingInfoLiveData.observe(viewLifecycleOwner) {
            updateCurrentGuardInfo(it)
        }
    }

    private fun gotoGuardingRoom() {
        // Each guard quietly does nothing: no activity, no loaded info, or a roomId of 0, which
        // counts as no room.
        val ctx = activity ?: return
        val guardingInfo = brileLioViewModel.guardingInfo ?: return
        if (guardingInfo.roomId == 0L) return
        val request = Router.createRequest(ctx, "/room")
        val from = JoinRoomFrom.GUARD_TREASURE_DIALOG.from
        val roomId = guardingInfo.roomId
        request.intent.putExtra("extra_enter_room_info", EnterRoomInfo(roomId, from))
        request.route()
        // Closes the dialog once the room route has been started.
        dismiss()
    }

    private fun updateCurrentGuardInfo(guardInfo: CurrentGuardInfo?) {
        // Null info hides the guarding banner entirely.
        if (guardInfo == null) {
            binding.clGuarding.hide()
        } else {
            binding.clGuarding.show()
            binding.tvGuardingTitle.text = getResString(
                R.string.guarding_title,
                guardInfo.ownerName.formatName()
            )
        }
    }

    private fun switchTo(tab: Int) {
        currentTab = tab
        childFragmentManager.commit {
            // Each call replaces the fragment already in fl_content, so only the chosen tab shows.
            replace(R.id.fl_content, getFragmentByTab(tab), getFragmentTagByTab(tab))
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height scaled from a 375-wide design, capped to the screen height below the status bar
            val dialogHeightOnBaseDesign = (ScreenUtil.getScreenWidth() / 375f * 650f).toInt()
            val maxHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(window)
            if (dialogHeightOnBaseDesign > maxHeight) {
                height = maxHeight
            } else {
                height = dialogHeightOnBaseDesign
            }
            // Dims the content behind the dialog to 70 percent.
            dimAmount = 0.7f
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
