/*
 * Base for gift panel pages. Each time a page resumes, it reports its page type to the view model
 * shared across the activity and then reselects the gift stored for that page type. Subclasses
 * supply the page type and scene value.
 */
package com.lanlatix.weparty.gift.panel

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.data.GiftPageType

abstract class BaseGiftPageFragment(@LayoutRes layoutId: Int): BaseFragment(layoutId) {

    // Scoped to the host activity so every gift page shares one view model.
    val giftViewModel by viewModels<GiftViewModel>(ownerProducer = { requireActivity() }) {
        DefaultTreasureGiftViewModel()
    }

    override fun onResume() {
        super.onResume()
        onResumeSelectPageAndGift()
    }

    /**
     * Called from onResume. The page type is updated before selection so the view model knows
     * which page the selection belongs to. The gift is read from pageGiftMap by page type and
     * passed through unchanged. Subclasses may override this.
     */
    open fun onResumeSelectPageAndGift() {
        giftViewModel.updatePageType(pageType)
        giftViewModel.selectGift(pageType, giftViewModel.pageGiftMap[pageType])
    }

    abstract val pageType: GiftPageType

    abstract val fromScene: Int
}
