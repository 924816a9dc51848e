package com.lanlatix.weparty.level

import androidx.lifecycle.lifecycleScope
import app.common.base.Result2
import app.level.api.LevelApi
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.weparty.level.databinding.DialogLevelReceiveBinding
import kotlinx.coroutines.launch
import resource.ResourceUtils
import toast.ToastUtils

/**
 * The pop-up for a level reward notify (URI_LEVEL_UP_REWARD_NOTIFY, shown by
 * showLevelUpgradeRewardDialogFragment): the gift bag of the level in the String argument
 * "extra_target_vip_level", and a button that receives that level's reward.
 */
class LevelUpgradeRewardDialogFragment : BaseDialogFragment(R.layout.dialog_level_receive) {

    private val binding by viewBinding(DialogLevelReceiveBinding::bind)

    /** 0 when the argument is missing or not a number. */
    private val targetLevel: Int
        get() = arguments?.getString("extra_target_vip_level")?.toIntOrNull() ?: 0

    override fun initViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = ResourceUtils.getString(R.string.level_gift_bag_title, targetLevel.toString())
        binding.tvGetReward.setOnClickListener { receiveReward() }
    }

    private fun receiveReward() {
        val level = targetLevel
        if (level <= 0) {
            dismiss()
            return
        }
        lifecycleScope.launch {
            when (val result = NetworkService.instance.create(LevelApi::class.java).receiveLevelReward(level)) {
                is Result2.Success -> {
                    ToastUtils.showToast(R.string.level_reward_already_sent)
                    dismiss()
                }
                is Result2.Failed -> ToastUtils.showToast(result)
            }
        }
    }
}
