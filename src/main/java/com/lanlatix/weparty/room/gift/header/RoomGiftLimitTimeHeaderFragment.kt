/*
 * Shows how many minutes remain on a limit-time gift and its experience multiple as one line of
 * header text. Both values come from fragment arguments in onCreate and are rendered once in
 * initViews, and later expiry times arrive from the gift view model fetched for the host activity.
 * Every render passes through setDesc.
 */
package com.lanlatix.weparty.room.gift.header

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.room.R
import databinding.FragmentLimitTimeGiftHeaderBinding
import app.common.base.lazyNone as fastLazy
import resource.ResourceUtils
import app.gift.model.GiftViewModel2
import java.util.concurrent.TimeUnit

class RoomGiftLimitTimeHeaderFragment : BaseFragment(R.layout.fragment_limit_time_gift_header) {

    private val binding by viewBinding(FragmentLimitTimeGiftHeaderBinding::bind)

    /**
     * Epoch milliseconds, compared with System.currentTimeMillis; stays 0 unless an argument
     * supplies it.
     */
    var limitTimeGiftExpireTime : Long = 0L

    var expMultiple : Long = 0L

    /**
     * When this is null, observeViewModel registers nothing and the header keeps only its initial
     * text.
     */
    private val giftViewModel: GiftViewModel2? by fastLazy {
        GiftModule.getGiftViewModel(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills limitTimeGiftExpireTime and expMultiple from the arguments
        Router.inject(this)
    }

    private fun getRemainingTimeMinutes(expireTime: Long): String {
        val currentTime = System.currentTimeMillis()
        val remainingTimeInMilliseconds = expireTime - currentTime
        // toMinutes truncates, so an expiry 90,000 ms ahead yields "1" and one 59,000 ms ahead
        // yields "0".
        val remainingTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMilliseconds)
        return remainingTimeInMinutes.toString()
    }

    override fun initViews() {
        super.initViews()
        setDesc(limitTimeGiftExpireTime, expMultiple)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Updated expiry times keep the multiple injected at creation.
        // The gift page posts the limit-time gift's expiry time here as its countdown ticks.
        giftViewModel?.walletRefreshLiveData?.observe(this) { expireTime ->
            (expireTime as? Long)?.let { setDesc(it, expMultiple) }
        }
    }

    fun setDesc(expireTime: Long, multiple: Long) {
        val remainTime = getRemainingTimeMinutes(expireTime)
        val desc = ResourceUtils.getString(R.string.room_limit_time_gift_tips, remainTime, multiple)
        // Skips the assignment when the formatted text matches what is already shown, so repeated
        // updates within the same minute leave the view untouched.
        if (binding.tvContent.text?.toString() ?: "" == desc) {
            return
        }
        binding.tvContent.text = desc
    }
}
