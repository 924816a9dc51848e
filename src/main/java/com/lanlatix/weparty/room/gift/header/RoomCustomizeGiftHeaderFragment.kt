/*
 * Hosts the header bars for the user's own custom gift and the CP custom gift, driven by one
 * CustomGiftConfig. The config comes from router arguments injected in onCreate, from the gift
 * view model's live data, or through update. Each path stores it and calls updateUI. loadData
 * requests the config only when none is held yet.
 */
package com.lanlatix.weparty.room.gift.header

import android.os.Bundle
import android.view.View
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomGiftType
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.databinding.FragmentCustomizeGiftHeaderBinding

class RoomCustomizeGiftHeaderFragment : BaseFragment(R.layout.fragment_customize_gift_header) {

    var customGiftConfig: CustomGiftConfig? = null

    private val binding by viewBinding(FragmentCustomizeGiftHeaderBinding::bind)

    /**
     * Lazy, so requireActivity runs on first use; a null view model skips the observe and request
     * calls.
     */
    private val giftViewModel by lazy { GiftModule.getGiftViewModel(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before loadData, so a config passed in arguments prevents a request.
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so emissions stop with the view; each emission replaces the
        // held config.
        giftViewModel?.customGiftConfigLiveData?.observe(viewLifecycleOwner) { customGiftConfig ->
            this.customGiftConfig = customGiftConfig as CustomGiftConfig?
            updateUI()
        }
    }

    override fun loadData() {
        super.loadData()
        if (customGiftConfig == null) {
            giftViewModel?.requestCustomGiftConfig()
        } else {
            updateUI()
        }
    }

    private fun updateUI() {
        // With no config the whole header is hidden; otherwise both bars get the same config with
        // their own slot's gift, which may be null.
        val customGiftConfig = customGiftConfig ?: run {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.customGiftBar.updateCustomGift(CustomGiftType.Normal, customGiftConfig.myGiftInfo, customGiftConfig)
        binding.cpCustomGiftBar.updateCustomGift(CustomGiftType.CP, customGiftConfig.cpGiftInfo, customGiftConfig)
    }

    fun update(customGiftConfig: CustomGiftConfig) {
        this.customGiftConfig = customGiftConfig
        updateUI()
    }
}
