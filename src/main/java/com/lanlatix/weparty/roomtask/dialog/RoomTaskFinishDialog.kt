/*
 * Shows a task-completion dialog that lists the rewards from a parcelable argument, then plays an
 * optional video effect followed by staggered reveal animations. initViews reads the argument,
 * dismisses if it is absent, and fills the reward list. loadData asks the view model to check the
 * effect resource, and observeViewModel reacts to blowUpResult. When an effect arrives, it is
 * sized to the screen width, played, and hidden after its duration. Fixed fractions of that
 * duration then time the foreground fade, the content scale-in, and the final step that makes the
 * dialog dismissible. With a null effect, every delay is zero.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.task.RoomTaskRewardItemBinder
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as createFragmentViewBinding
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.roomtask.data.RoomTaskFinishBean
import com.lanlatix.weparty.module.roomtask.data.RoomTaskFinishRewardItem
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.databinding.DialogRoomTaskFinishBinding
import com.lanlatix.weparty.roomtask.dialog.viewmodel.TaskFinishTakeRewardViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import recycler.decoration.EdgeSpacingDecoration
import toast.ToastUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import java.io.File

/**
 * 任务完成对话框
 */
class RoomTaskFinishDialog : BaseDialogFragment(R.layout.dialog_room_task_finish) {

    /**
     * Outside taps cannot close the dialog at first; the last timed step in observeViewModel turns
     * this on once the reveal sequence has run.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    private var taskFinishBean: RoomTaskFinishBean? = null

    private val binding: DialogRoomTaskFinishBinding by createFragmentViewBinding(DialogRoomTaskFinishBinding::bind)

    private val viewModel: TaskFinishTakeRewardViewModel by viewModels()

    private var rewardAdapter: MultiTypeAdapter = MultiTypeAdapter(null)

    override fun initViews() {
        super.initViews()

        // Without the bean there is nothing to show, so the dialog closes and returns before any
        // view is filled.
        taskFinishBean = arguments?.getParcelable("extra_task_finish_bean")
        if (taskFinishBean == null) {
            dismiss()
            return
        }

        binding.tvTaskDesc.text = taskFinishBean?.taskDesc

        // 初始化适配器
        rewardAdapter.register(RoomTaskFinishRewardItem::class.java, RoomTaskRewardItemBinder())
        binding.rvRewards.adapter = rewardAdapter
        binding.rvRewards.layoutManager = LinearLayoutManager(context)
        binding.rvRewards.addItemDecoration(EdgeSpacingDecoration(ScreenUtil.dpToPx(10f), 0, 6))

        // 奖励列表数据
        val rewards = taskFinishBean?.rewards ?: emptyList()
        // The items are replaced as a whole, so the full notifyDataSetChanged is needed to redraw
        // them.
        rewardAdapter.items = rewards
        rewardAdapter.notifyDataSetChanged()
    }

    override fun loadData() {
        super.loadData()
        viewModel.checkEffectResource()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.blowUpResult.observe(this) { effectInfo ->
            if (effectInfo != null) {
                binding.ivForeground.hide()
                binding.vAnimView.show()
                binding.vAnimView.setMute(true)
                binding.vAnimView.autoDismiss(false)
                val screenWidth = ScreenUtil.getScreenWidth()
                // Keeps the video's aspect ratio at full screen width, e.g. width 1080 with a
                // 720x1280 video gives 1080*1280/720 = 1920 px; if either size is missing, it uses
                // the full screen height.
                val mp4Height = effectInfo.let { info ->
                    val width = info.width
                    val height = info.height
                    if (width != null && height != null) {
                        ((screenWidth * height).toFloat() / width).toInt()
                    } else {
                        ScreenUtil.getScreenHeight()
                    }
                }
                // The params are edited and then assigned back, because the new size only takes
                // effect on reassignment.
                val layoutParams = binding.vAnimView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = screenWidth
                layoutParams.height = mp4Height
                binding.vAnimView.layoutParams = layoutParams
                binding.vAnimView.setScaleType(ScaleType.FIT_CENTER)
                val path = effectInfo.localPath.use()
                // If no local path is available, nothing plays, but the hide timer and the reveal
                // steps below are still scheduled.
                if (path != null) {
                    binding.vAnimView.startPlay(File(path))
                }
                // Hides the player once the effect's duration has elapsed, as long as the dialog
                // is still showing.
                binding.vAnimView.postDelayed({
                    if (!isShowing()) return@postDelayed
                    binding.vAnimView.hide()
                }, effectInfo.duration)
            }
            // 前景图逐渐显示
            binding.ivForeground.postDelayed({
                // Each delayed step first checks isShowing(), so it does nothing after the dialog
                // is gone; e.g. a 2000 ms effect runs the fade at 1400 ms, the scale-in at 1600 ms
                // and the final step at 1800 ms.
                if (!isShowing()) return@postDelayed
                binding.ivForeground.show()
                val alphaValues = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
                ObjectAnimator.ofPropertyValuesHolder(binding.ivForeground, alphaValues).apply {
                    duration = 300L
                }.start()
            }, ((effectInfo?.duration ?: 0L) * 0.7f).toLong())
            // 内容区缩放显示
            binding.clContent.postDelayed({
                if (!isShowing()) return@postDelayed
                binding.clContent.show()
                val alphaValues = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f)
                val xValues = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f)
                val yValues = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f)
                ObjectAnimator.ofPropertyValuesHolder(binding.clContent, alphaValues, xValues, yValues).apply {
                    duration = 600L
                }.start()
            }, ((effectInfo?.duration ?: 0L) * 0.8f).toLong())
            // 操作完成
            binding.root.postDelayed({
                if (!isShowing()) return@postDelayed
                ToastUtils.show(com.lanlatix.frame.commonui.R.string.commonui_take_reward_success, 0)
                // Only now can the user close the dialog, either by tapping outside or by clicking
                // anywhere on the root view.
                dialog?.setCanceledOnTouchOutside(true)
                binding.root.setOnClickListener {
                    dismiss()
                }
            }, ((effectInfo?.duration ?: 0L) * 0.9f).toLong())
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window fills the width and 80% of the screen height, e.g. 2400 px becomes 1920 px;
        // the transparent background leaves only the layout's own drawing visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtil.getScreenHeight() * 0.8f).toInt())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private const val TAG = "RoomTaskFinishDialog"
    }
}
