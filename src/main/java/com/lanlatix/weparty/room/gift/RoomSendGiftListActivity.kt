/*
 * Activity that inflates its view binding on first use and sets it as content when the base class
 * calls onInitComponents.
 */
package com.lanlatix.weparty.room.gift

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.room.databinding.ActivityRoomSendGiftListBinding
import app.common.base.lazyNone

class RoomSendGiftListActivity : BaseActivity() {

    private val giftViewModel by lazyNone {
        GiftModule.getGiftViewModel(this)
    }

    /**
     * Inflation is deferred until onInitComponents first reads binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRoomSendGiftListBinding.inflate(layoutInflater)
    }

    override fun onInitComponents() {
        setContentView(binding.root)
    }
}
