/*
 * Shows the current user's avatar, name, level and progress toward the next level, from the
 * activity-scoped LevelViewModel's userLevelInfoLiveData. On each emission it fills the texts,
 * then sizes the current-progress bar as a fraction of the full bar's width, and finally sets
 * margins that push the experience label back inside the full bar's ends. The two layout steps are
 * chained through post calls because widths and positions are only valid after layout passes.
 */
package com.lanlatix.weparty.level.comp

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.level.databinding.LayoutUserLevelInfoBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import com.lanlatix.weparty.level.viewmodel.LevelViewModelFactory
import resource.ResourceUtils

class UserLevelInfoComp(private val binding: LayoutUserLevelInfoBinding, lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    /**
     * Scoped to the activity's ViewModelStore, so other components of the same activity share this
     * instance; activity must be non-null when this is first read.
     */
    private val levelViewModel by createViewModelLazy(LevelViewModel::class, { activity!!.viewModelStore }, { LevelViewModelFactory() })

    override fun onCreate() {
        super.onCreate()
        // Top padding equal to the status bar height keeps the content below it.
        binding.root.setPadding(0, ScreenUtil.getActivityStatusBarHeight(requireActivity()), 0, 0)
        levelViewModel.userLevelInfoLiveData.observe(viewLifecycleOwner) { data ->
            val userInfo = data.userInfo

            //显示用户信息
            binding.ivAvatar.setImageUrl(userInfo.url)
            binding.tvUserName.setText(userInfo.name)
            binding.tvLevel.setText(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level_2, data.userLevelInfo.level.toString()))

            //显示升级相关数据
            val userLevelInfo = data.userLevelInfo
            // Equal thresholds mean max level; this check also keeps the percent division below
            // from dividing by zero.
            val maxGrade = userLevelInfo.nextLevelExp == userLevelInfo.curLevelExp
            val signStr = if (maxGrade) {
                ResourceUtils.getString(R.string.level_max_tips)
            } else {
                // Remaining experience, e.g. exp 150 and nextLevelExp 200 give 50.
                ResourceUtils.getString(R.string.level_upgrade_desc, userLevelInfo.nextLevelExp - userLevelInfo.exp)
            }
            binding.tvNeedExp.setText(signStr)
            val str = if (maxGrade) {
                ResourceUtils.getString(R.string.level_level_num_2, userLevelInfo.level.toString())
            } else {
                ResourceUtils.getString(R.string.level_level_num_2, userLevelInfo.nextLevel.toString())
            }
            binding.tvUpgradeTo.setText(str)
            val nameText = binding.tvCurExp
            val value = if (maxGrade) {
                ResourceUtils.getString(R.string.level_max)
            } else {
                "${userLevelInfo.exp}/${userLevelInfo.nextLevelExp}"
            }
            nameText.text = value
            val layoutParams = nameText.layoutParams as ConstraintLayout.LayoutParams
            // Clearing earlier adjustments lets the overhang be measured from the label's
            // unshifted position.
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            nameText.layoutParams = layoutParams
            // Share of the current level already earned, e.g. curLevelExp 100, nextLevelExp 200,
            // exp 150 give 0.5; the value is not clamped.
            val percent = if (maxGrade) {
                1.0f
            } else {
                (userLevelInfo.exp - userLevelInfo.curLevelExp) / (userLevelInfo.nextLevelExp - userLevelInfo.curLevelExp).toFloat()
            }
            // 设置文字的位置使其不太靠边
            nameText.post {
                val divider = binding.vCurProgress
                val divider3 = binding.vMaxProgress
                val layoutParams1 = divider.layoutParams as ConstraintLayout.LayoutParams
                // E.g. a 300 px full bar at 0.5 gives a 150 px current bar.
                layoutParams1.width = (divider3.width * percent).toInt()
                divider.layoutParams = layoutParams1
                // Second post reads the label's position only after the resized bar has been laid
                // out.
                divider.post {
                    // left/right: how far the text sticks out past the ends of the full progress bar
                    val left: Int
                    val right: Int
                    val nameLayoutParams = nameText.layoutParams as ConstraintLayout.LayoutParams
                    // In RTL, start is the right side, so the right overhang becomes marginStart
                    // and the left one marginEnd.
                    if (ScreenUtil.isRtlLanguage()) {
                        left = divider3.left - ((divider3.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) - nameText.left
                        right = nameText.right - (divider3.right + ((divider3.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0))
                        nameLayoutParams.marginStart = if (right > 0) right * 2 + ScreenUtil.dpToPx(8) else 0
                        nameLayoutParams.marginEnd = if (left > 0) left * 2 + ScreenUtil.dpToPx(8) else 0
                    } else {
                        left = divider3.left - ((divider3.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) - nameText.left
                        right = nameText.right - (divider3.right + ((divider3.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0))
                        // A positive overhang gives twice its size plus 8 dp, e.g. left 10 px
                        // gives 20 px plus 8 dp.
                        nameLayoutParams.marginStart = if (left > 0) left * 2 + ScreenUtil.dpToPx(8) else 0
                        nameLayoutParams.marginEnd = if (right > 0) right * 2 + ScreenUtil.dpToPx(8) else 0
                    }
                    nameText.layoutParams = nameLayoutParams
                }
            }
        }
    }
}
