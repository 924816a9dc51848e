/*
 * Shows a full-screen level-up dialog built from a LevelUpgradeNotify read from the fragment
 * arguments. onCreate stores the notify. initViews fills the title and reward tip from it, shows a
 * horizontal reward list only when it has reward items, and picks a medal animation and still
 * image by level. onStart then reshapes the dialog window, and onResume reports a show event. When
 * the notify is missing, the texts get an empty level value and the default medal is shown.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewBindingFactory
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.adapter.LevelUpgradeRewardBinder
import com.lanlatix.weparty.level.stat.LevelWindowStatEvent
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.DialogLevelUpgradeBinding
import dialog.ContentClickListener
import app.effect.dynamic.AnimExtraConfig
import resource.ResourceUtils as StringResources
import app.ui.visibility.hide
import app.ui.visibility.show

/**
 * 等级提升弹窗
 * 有三种状态：
 * 1. 用户升级，有奖励；
 * 2. 用户升级，无奖励；
 * 3. 升级到特殊等级
 * 主要展示：升级后的用户等级、完成等级后的大图标、升级奖励、等级徽章
 */
class LevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_upgrade), ContentClickListener {

    /**
     * Bound to the dialog's view, so it can only be touched while that view exists; the effect
     * listener below checks isViewBindingValid for this reason.
     */
    private val binding: DialogLevelUpgradeBinding by ViewBindingFactory.create(this, DialogLevelUpgradeBinding::bind)

    /**
     * Starts with no items; the reward binder is registered and the items are set in initViews,
     * and only when there are reward items.
     */
    private val listAdapter: MultiTypeAdapter = MultiTypeAdapter(null)

    /**
     * Stays null if the arguments lack the "upgrade_notify" entry; every read below falls back
     * with a safe call.
     */
    private var notify: LevelUpgradeNotify? = null

    /**
     * Called from onStart, when the DialogFragment's dialog and window exist. The transparent
     * background lets the layout cover the whole screen, while dimAmount 0.8 darkens what lies
     * behind it.
     */
    private fun resetDialogAttributes() {
        dialog?.let { dialog ->
            dialog.window?.let {
                val attributes = it.attributes
                attributes.gravity = Gravity.TOP
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                attributes.dimAmount = 0.8f
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The edited attributes are assigned back to the window so that the gravity, size
                // and dim changes are applied.
                it.attributes = attributes
                dialog.setCanceledOnTouchOutside(false) // 禁止点击空白区域关闭,true-可点击
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in the view setup.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable("upgrade_notify")
    }

    /**
     * Runs on every resume, so a show event is reported again each time the dialog returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        LevelWindowStatEvent(CommonEventValue.Action.SHOW).apply {
            pageInfo.setValue(LevelWindowStatEvent.PAGE.LEVEL_WINDOW)
            report()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()
        binding.tvUpgrades.text = StringResources.getFormattedString(
            R.string.level_upgrades_to_level,
            notify?.curLevel ?: ""
        )
        // 刷新道具推送展示
        if (notify?.rewardItems.isNullOrEmpty()) {
            binding.tvRewardTip.text = StringResources.getFormattedString(
                R.string.level_congratulations_to_unlock,
                notify?.curLevel ?: "",
            )
        } else {
            binding.tvRewardTip.text = StringResources.getFormattedString(
                R.string.level_congratulations_to_unlock_level_gift,
                notify?.curLevel ?: "",
            )
            binding.rvLevelReward.run {
                show()
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // The binder is registered before the items are set, so every RewardDetailData in
            // rewardItems has a binder when the list is bound.
            listAdapter.apply {
                register(RewardDetailData::class.java, LevelUpgradeRewardBinder())
                items = notify?.rewardItems ?: emptyList()
            }.notifyDataSetChanged()
        }
        // 跳转等级详情页
        binding.tvGetIt.setThrottledClickListener(200L) {
            // If the fragment is detached, context is null and the routing is skipped, but dismiss
            // below still runs.
            context?.let {
                Router.createRequest(it, "/levelDetail").apply {
                    intent.putExtra("extra_uid", ProfileModule.getSelfUid())
                }.route()
            }
            dismiss()
        }
        binding.ivClose.setThrottledClickListener(200L) {
            dismiss()
        }
        // 动画展示，若没有则去取默认图标
        val url = when (notify?.curLevel ?: 0) {
            10 -> "/activity/user_level/medal/Level10.mp4"
            20 -> "/activity/user_level/medal/Level20.mp4"
            30 -> "/activity/user_level/medal/Level30.mp4"
            40 -> "/activity/user_level/medal/Level40.mp4"
            50 -> "/activity/user_level/medal/Level50.mp4"
            60 -> "/activity/user_level/medal/Level60.mp4"
            70 -> "/activity/user_level/medal/Level70.mp4"
            80 -> "/activity/user_level/medal/Level80.mp4"
            90 -> "/activity/user_level/medal/Level90.mp4"
            100 -> "/activity/user_level/medal/Level100.mp4"
            110 -> "/activity/user_level/medal/Level110.mp4"
            120 -> "/activity/user_level/medal/Level120.mp4"
            130 -> "/activity/user_level/medal/Level130.mp4"
            140 -> "/activity/user_level/medal/Level140.mp4"
            150 -> "/activity/user_level/medal/Level150.mp4"
            else -> ""
        }
        // ossService.getUrl is only called for a non-empty path.
        val animUrl = if (url.isEmpty()) "" else App.instance.ossService.getUrl(url)
        // mp4路径为空，显示默认徽章
        if (animUrl.isEmpty()) {
            binding.wavMedal.hide()
            binding.ivMedal.hide()
            binding.ivMedalDefault.show()
        } else {
            binding.ivMedalDefault.hide()
            binding.ivMedal.show()
            // 显示播放特效
            binding.wavMedal.show()
            // 展示图标
            val avatarUrl = when (notify?.curLevel ?: 0) {
                10 -> "/activity/user_level/medal/Level10.png"
                20 -> "/activity/user_level/medal/Level20.png"
                30 -> "/activity/user_level/medal/Level30.png"
                40 -> "/activity/user_level/medal/Level40.png"
                50 -> "/activity/user_level/medal/Level50.png"
                60 -> "/activity/user_level/medal/Level60.png"
                70 -> "/activity/user_level/medal/Level70.png"
                80 -> "/activity/user_level/medal/Level80.png"
                90 -> "/activity/user_level/medal/Level90.png"
                100 -> "/activity/user_level/medal/Level100.png"
                110 -> "/activity/user_level/medal/Level110.png"
                120 -> "/activity/user_level/medal/Level120.png"
                130 -> "/activity/user_level/medal/Level130.png"
                140 -> "/activity/user_level/medal/Level140.png"
                150 -> "/activity/user_level/medal/Level150.png"
                else -> ""
            }
            // The still image is shown first and stays visible until the animation starts.
            binding.ivMedal.setImageUrl(if (avatarUrl.isEmpty()) "" else App.instance.ossService.getUrl(avatarUrl))
            // loop -1 with autoPlay makes the medal effect repeat as soon as a URL is set; FIT_XY
            // stretches it to the view's bounds.
            binding.wavMedal.setConfig(
                AnimExtraConfig(
                    loop = -1,
                    autoPlay = true,
                    scaleType = ImageView.ScaleType.FIT_XY
                )
            )
            // When playback begins, the still image is hidden so that only the animation remains.
            // The binding check guards against the callback arriving after the view is destroyed.
            binding.wavMedal.setListener(object : EffectPlayListener {
                override fun onPlayStart() {
                    if (!isViewBindingValid()) return
                    binding.ivMedal.hide()
                }

                override fun onPlayEnd() {
                }
            })
            // The URL is set last, so the config and listener are already in place when autoplay
            // starts.
            binding.wavMedal.setUrl(animUrl)
        }
    }

    /**
     * Delegates to the fragment's show with only the FragmentManager.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    /**
     * Public wrapper that lets callers close the dialog from outside.
     */
    fun dismissDialog() {
        dismiss()
    }
}
