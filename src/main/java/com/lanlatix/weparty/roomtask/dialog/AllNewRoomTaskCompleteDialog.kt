/*
 * Shows a full-screen, transparent dialog for when all room-owner tasks are complete. initViews
 * sets the button to open the room task page and starts a pulsing scale animation on it. loadData
 * asks the view model to check for the finish-effect resource. When a non-null result arrives, the
 * observer sizes the background player to the screen width, plays the local file muted and
 * looping, and starts a rotation on the light circle. Both animators are kept in fields so
 * onDestroyView can cancel them.
 */
package com.lanlatix.weparty.roomtask.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.roomtask.R
import com.lanlatix.weparty.roomtask.databinding.DialogNewOwnerRoomTaskCompleteBinding
import com.lanlatix.weparty.roomtask.dialog.viewmodel.TaskFinishTakeRewardViewModel
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import app.ui.visibility.show

/**
 * 房主任务全部完成弹窗
 */
class AllNewRoomTaskCompleteDialog : BaseDialogFragment(R.layout.dialog_new_owner_room_task_complete) {
    private val binding by viewBinding(DialogNewOwnerRoomTaskCompleteBinding::bind)
    private val viewModel by viewModels<TaskFinishTakeRewardViewModel>()
    /**
     * Both animator fields stay null until their animations start, and are cancelled in
     * onDestroyView.
     */
    private var objectLightAnimator: ObjectAnimator? = null
    private var btnAnimatorSet: AnimatorSet? = null

    companion object {
        private const val TAG = "AllNewRoomTaskCompleteDialog"
    }

    override fun initViews() {
        super.initViews()
        // Routing happens only while the fragment still has a context.
        binding.btnGo.setOnClickListener {
            context?.let { Router.createRequest(it, "/roomTask").route() }
        }
        doBtnAnim()
    }

    /**
     * The button's X and Y scale change together between 1 and 1.2. The set's 600 ms duration
     * replaces the duration of each child animator.
     */
    private fun doBtnAnim() {
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
        val anim1 = ObjectAnimator.ofPropertyValuesHolder(binding.btnGo, pvhX, pvhY).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val pvhX1 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f)
        val pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
        val anim2 = ObjectAnimator.ofPropertyValuesHolder(binding.btnGo, pvhX1, pvhY1).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        val animatorSet = AnimatorSet()
        btnAnimatorSet = animatorSet
        animatorSet.apply {
            duration = 600
            playSequentially(anim1, anim2)
            start()
        }
    }

    override fun loadData() {
        super.loadData()
        // The result comes back later through finishResult, which observeViewModel watches.
        viewModel.checkEffectFinishResource()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.finishResult.observe(this) { resourceDate ->
            resourceDate ?: return@observe
            binding.ivBg.show()
            binding.ivBg.apply {
                setMute(true)
                setLoop(Int.MAX_VALUE)

                // 目标宽度：屏幕宽度
                val targetWidth = ScreenUtil.getScreenWidth()
                val width = resourceDate.width
                val height = resourceDate.height
                // Height keeps the source aspect ratio. For example, a 750x1334 source on a
                // 1080-wide screen gives 1334*1080/750 = 1920.96, which truncates to 1920.
                // Multiplying before dividing keeps the fraction until the final toInt.
                val targetHeight = if (width != null && height != null) {
                    // 按比例缩放：targetHeight = targetWidth * (height / width)
                    ((height * targetWidth).toFloat() / width).toInt()
                } else {
                    // 如果没有原始尺寸信息，使用屏幕高度兜底
                    ScreenUtil.getScreenHeight()
                }

                // 更新布局参数
                val lp = layoutParams as ConstraintLayout.LayoutParams
                // Width always matches the screen, but the height may be larger or smaller than
                // the screen; FIT_CENTER then fits the content inside these bounds.
                lp.width = targetWidth.toInt()
                lp.height = targetHeight
                layoutParams = lp

                setScaleType(ScaleType.FIT_CENTER)
                // Playback starts only when use() returns a non-null path.
                resourceDate.localPath.use()?.let { startPlay(File(it)) }

                // 光圈旋转
                objectLightAnimator =
                    ObjectAnimator.ofFloat(binding.lightCircleAnim, "rotation", 0f, 360f).apply {
                        // Each full turn takes 3000 ms. The linear interpolator keeps the speed
                        // constant, so there is no easing pause where one turn joins the next.
                        duration = 3000
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both animators repeat forever, so they are cancelled here to stop them running against
        // destroyed views.
        objectLightAnimator?.cancel()
        btnAnimatorSet?.cancel()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The window fills the screen with a transparent background, so only the layout's own
        // drawing shows.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
