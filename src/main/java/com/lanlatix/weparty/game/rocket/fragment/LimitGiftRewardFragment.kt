package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil.getScreenWidth
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.databinding.FragmentRocketLimitGiftRewardBinding
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import resource.string as getResString

/**
 * Shows the limited-time gift reward panel and reads its data from the rocket view model that its
 * parent fragment owns.
 */
class LimitGiftRewardFragment : BaseFragment(R.layout.fragment_rocket_limit_gift_reward) {
    private val binding by viewBinding(FragmentRocketLimitGiftRewardBinding::bind)
    /**
     * The view model is scoped to the parent fragment, so this panel and any other child of that
     * parent share one instance and see the same gift data.
     */
    private val rocketViewModel by viewModels<RocketViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { GameViewModelFactory() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // 调整宽度 (27%)
        binding.vReward.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The panel is sized to 27% of screen width and truncated toward zero, e.g. 1080 px
            // gives 291.6, so 291 px.
            width = (getScreenWidth() * 0.27f).toInt()
        }
    }

    override fun loadData() {
        super.loadData()
        // Touch the shared view model so it is created here
        rocketViewModel
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rocketViewModel.roomLimitTimeGiftLiveData.observe(viewLifecycleOwner) {
            // Only the first gift in the list is shown; an empty list passes null, which clears
            // the image and the multiplier text.
            updateLimitGiftInfo(it.firstOrNull())
        }
    }

    private fun updateLimitGiftInfo(data: RoomLimitTimeGiftData?) {
        binding.vReward.rewardIv.setImageUrl(data?.previewUrl)
        binding.vReward.rewardTv.text = getResString(R.string.game_rocket_limit_gift)
        // Null data or a missing multiplier counts as 0, and any value of zero or below blanks the
        // description; a multiplier of 2 is passed as "2" into the formatted string.
        val multiple = data?.expAddMultiple ?: 0L
        if (multiple <= 0) {
            binding.tvLimitGift.text = null
        } else {
            binding.tvLimitGift.text = getResString(R.string.game_rocket_limit_gift_desc, multiple.toString())
        }
    }
}
